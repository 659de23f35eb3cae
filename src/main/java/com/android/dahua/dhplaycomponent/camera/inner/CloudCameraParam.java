/*
 * Mutable serializable holder of cloud playback settings: an m3u URL, slice prefix, request id,
 * iProtoType, speed, start time and timeout. Each setter stores its argument unchanged and each
 * getter returns it, so the class does no validation of its own.
 */
package com.android.dahua.dhplaycomponent.camera.inner;

import java.io.Serializable;

public class CloudCameraParam implements Serializable {
    private int iProtoType;
    private String m3uUrl;
    private String requestId;
    private String slicePrefix;
    /**
     * speed, startTime and timeout are plain ints with no range enforced here; a caller that never
     * sets them leaves them at 0, which cannot be told apart from an explicit 0.
     */
    private int speed;
    private int startTime;
    /**
     * A negative timeout is stored and returned as given.
     */
    private int timeout;

    public CloudCameraParam() {
    }

    public int getIProtoType() {
        return this.iProtoType;
    }

    public String getM3uUrl() {
        return this.m3uUrl;
    }

    public String getRequestId() {
        return this.requestId;
    }

    public String getSlicePrefix() {
        return this.slicePrefix;
    }

    public int getSpeed() {
        return this.speed;
    }

    public int getStartTime() {
        return this.startTime;
    }

    public int getTimeout() {
        return this.timeout;
    }

    public void setIProtoType(int iProtoType) {
        this.iProtoType = iProtoType;
    }

    public void setM3uUrl(String m3uUrl) {
        this.m3uUrl = m3uUrl;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setSlicePrefix(String slicePrefix) {
        this.slicePrefix = slicePrefix;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }
}
