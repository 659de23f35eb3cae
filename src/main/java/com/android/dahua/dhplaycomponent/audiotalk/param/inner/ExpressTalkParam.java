package com.android.dahua.dhplaycomponent.audiotalk.param.inner;

/**
 * Talk parameters of a channel on the Express video platform: the channel, the platform's
 * address and REST token, and the talk and audio format settings.
 */
public class ExpressTalkParam {
    /**
     * The class has only setters. Unset int fields stay 0 and unset strings stay null.
     */
    private String cameraID;
    private String dpRestToken;
    private String serverIp;
    /**
     * serverPort is a plain int with no range check, so values outside 0–65535 are kept as given.
     */
    private int serverPort;
    private int talkType;
    private int transMode;
    /**
     * sampleRate, sampleDepth and encodeType are separate ints, and nothing here checks that they
     * agree with each other.
     */
    private int sampleRate;
    private int sampleDepth;
    private int encodeType;

    public void setCameraID(String cameraID) {
        this.cameraID = cameraID;
    }

    public void setDpRestToken(String dpRestToken) {
        this.dpRestToken = dpRestToken;
    }

    public void setServerIp(String serverIp) {
        this.serverIp = serverIp;
    }

    public void setServerPort(int serverPort) {
        this.serverPort = serverPort;
    }

    public void setTalkType(int talkType) {
        this.talkType = talkType;
    }

    public void setTransMode(int transMode) {
        this.transMode = transMode;
    }

    public void setSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
    }

    public void setSampleDepth(int sampleDepth) {
        this.sampleDepth = sampleDepth;
    }

    public void setEncodeType(int encodeType) {
        this.encodeType = encodeType;
    }
}
