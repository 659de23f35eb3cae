/*
 * Collects the finance-cloud stream request values: device and stream identifiers, stream and
 * protocol types, REST token, server host and port, an HTTPS flag, transcoding settings, a channel
 * sequence number and an encryption flag. It is a Serializable holder whose accessors copy values
 * in and out without checks.
 */
package com.android.dahua.dhplaycomponent.camera.RTCamera;

import com.android.dahua.dhplaycomponent.camera.inner.TransCodecInfo;

import java.io.Serializable;

/**
 * 金融云实体
 */
public class FinanceCloudRTCameraParam implements Serializable {

    private String deviceId;
    private String streamKey;
    private int streamType;
    /**
     * A String, not an int code like streamType, so its value is passed through exactly as given.
     */
    private String protocolType;
    private String dpRestToken;
    private String server_ip;
    private int server_port;
    private int isUseHttps;
    /**
     * An int switch that sits beside the transCodec object. This class does not check that
     * transCodec is set when this value is nonzero, or cleared when it is 0.
     */
    private int needTransCodec;
    /**
     * Held by reference; Java serialization of this class needs it to be Serializable or null.
     */
    private TransCodecInfo transCodec;
    /**
     * Defaults to 0 when never set, which cannot be told apart from an explicit 0.
     */
    private int channelSeq;
    private boolean isEncrypt;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getStreamKey() {
        return streamKey;
    }

    public void setStreamKey(String streamKey) {
        this.streamKey = streamKey;
    }

    public int getStreamType() {
        return streamType;
    }

    public void setStreamType(int streamType) {
        this.streamType = streamType;
    }

    public String getProtocolType() {
        return protocolType;
    }

    public void setProtocolType(String protocolType) {
        this.protocolType = protocolType;
    }

    public String getDpRestToken() {
        return dpRestToken;
    }

    public void setDpRestToken(String dpRestToken) {
        this.dpRestToken = dpRestToken;
    }

    public String getServer_ip() {
        return server_ip;
    }

    public void setServer_ip(String server_ip) {
        this.server_ip = server_ip;
    }

    public int getServer_port() {
        return server_port;
    }

    public void setServer_port(int server_port) {
        this.server_port = server_port;
    }

    public int getIsUseHttps() {
        return isUseHttps;
    }

    public void setIsUseHttps(int isUseHttps) {
        this.isUseHttps = isUseHttps;
    }

    public int getNeedTransCodec() {
        return needTransCodec;
    }

    public void setNeedTransCodec(int needTransCodec) {
        this.needTransCodec = needTransCodec;
    }

    public TransCodecInfo getTransCodec() {
        return transCodec;
    }

    public void setTransCodec(TransCodecInfo transCodec) {
        this.transCodec = transCodec;
    }

    public int getChannelSeq() {
        return channelSeq;
    }

    public void setChannelSeq(int channelSeq) {
        this.channelSeq = channelSeq;
    }

    public boolean isEncrypt() {
        return isEncrypt;
    }

    public void setEncrypt(boolean encrypt) {
        isEncrypt = encrypt;
    }
}
