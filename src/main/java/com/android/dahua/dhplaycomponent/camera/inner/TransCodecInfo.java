/*
 * Transcoding settings layered on BaseCameraParam: audio and video bit rates and encode types, a
 * video frame rate and a resolution type, each stored and returned as set.
 */
package com.android.dahua.dhplaycomponent.camera.inner;

import com.android.dahua.dhplaycomponent.camera.RTCamera.BaseCameraParam;

public class TransCodecInfo extends BaseCameraParam {
    public int getAudioBitRate() {
        return this.audioBitRate;
    }

    public String getAudioEncodeType() {
        return this.audioEncodeType;
    }

    public int getVideoBitRate() {
        return this.videoBitRate;
    }

    public String getVideoEncodeType() {
        return this.videoEncodeType;
    }

    /**
     * No range check: 0 or a negative frame rate is returned as stored.
     */
    public int getVideoFrameRate() {
        return this.videoFrameRate;
    }

    /**
     * The resolution is kept as a String, unlike the int rates, so it is passed on as text.
     */
    public String getVideoResType() {
        return this.videoResType;
    }

    public void setAudioBitRate(int audioBitRate) {
        this.audioBitRate = audioBitRate;
    }

    public void setAudioEncodeType(String audioEncodeType) {
        this.audioEncodeType = audioEncodeType;
    }

    public void setVideoBitRate(int videoBitRate) {
        this.videoBitRate = videoBitRate;
    }

    public void setVideoEncodeType(String videoEncodeType) {
        this.videoEncodeType = videoEncodeType;
    }

    public void setVideoFrameRate(int videoFrameRate) {
        this.videoFrameRate = videoFrameRate;
    }

    public void setVideoResType(String videoResType) {
        this.videoResType = videoResType;
    }


    /**
     * Declared after the accessors, which Java allows; ints start at 0 and strings at null until
     * set.
     */
    private int audioBitRate;
    private String audioEncodeType;
    private int videoBitRate;
    private String videoEncodeType;
    private int videoFrameRate;
    private String videoResType;
}
