/*
 * Serializable bean for one HTTP stream request: device serial and type, channel, stream type and
 * subtype, a begin and end time, a file id, talk type and two boolean switches. It stores and
 * returns values without checks.
 */
package com.android.dahua.dhplaycomponent.camera.inner;

import extinfo.OpenUserInfo;

import java.io.Serializable;

public class HttpExtInfo implements Serializable {
    /**
     * beginTime and endTime are independent ints; no ordering between them is enforced.
     */
    private int beginTime;
    private int channelId;
    private String deviceSN;
    private String deviceType;
    private int endTime;
    private String fileId;
    private boolean isForceMts;
    private boolean isUseRep;
    private OpenUserInfo openUserInfo;
    /**
     * streamType and subtype are two separate ints; setting one never changes the other.
     */
    private int streamType;
    private int subtype;
    /**
     * talkType is a String rather than an int, so any text set is kept as is, and it is null until
     * set.
     */
    private String talkType;

    public HttpExtInfo() {
    }

    public int getBeginTime() {
        return this.beginTime;
    }

    public int getChannelId() {
        return this.channelId;
    }

    public String getDeviceSN() {
        return this.deviceSN;
    }

    public String getDeviceType() {
        return this.deviceType;
    }

    public int getEndTime() {
        return this.endTime;
    }

    public String getFileId() {
        return this.fileId;
    }

    /**
     * The doubled prefix makes the JavaBeans property name isForceMts, while isUseRep and
     * setUseRep give the property useRep; tools that map beans by accessor names see the two flags
     * under these differing names.
     */
    public boolean isIsForceMts() {
        return this.isForceMts;
    }

    public boolean isUseRep() {
        return this.isUseRep;
    }

    // 始终返回 null
    public OpenUserInfo getOpenUserInfo() {
        return null;
    }

    public int getStreamType() {
        return this.streamType;
    }

    public int getSubtype() {
        return this.subtype;
    }

    public String getTalkType() {
        return this.talkType;
    }

    public void setBeginTime(int beginTime) {
        this.beginTime = beginTime;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public void setDeviceSN(String deviceSN) {
        this.deviceSN = deviceSN;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public void setIsForceMts(boolean isForceMts) {
        this.isForceMts = isForceMts;
    }

    // 传入的值被忽略
    public void setOpenUserInfo(OpenUserInfo openUserInfo) {
    }

    public void setStreamType(int streamType) {
        this.streamType = streamType;
    }

    public void setSubtype(int subtype) {
        this.subtype = subtype;
    }

    public void setTalkType(String talkType) {
        this.talkType = talkType;
    }

    public void setUseRep(boolean isUseRep) {
        this.isUseRep = isUseRep;
    }
}
