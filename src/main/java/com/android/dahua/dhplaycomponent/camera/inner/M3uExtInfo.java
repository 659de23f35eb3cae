/*
 * Serializable bean of values tied to one recording: device serial, channel, record id, path, type
 * and region. It holds them for callers with no logic; unset strings read as null and channelId as
 * 0.
 */
package com.android.dahua.dhplaycomponent.camera.inner;

import java.io.Serializable;

public class M3uExtInfo implements Serializable {

    private int channelId;

    private String deviceSN;

    private String recordId;

    private String recordPath;

    /**
     * recordType is a free String, so any value set is kept; nothing restricts it to a fixed list.
     */
    private String recordType;

    /**
     * region is stored and returned unchanged, with no format check.
     */
    private String region;

    public M3uExtInfo() {
    }

    public int getChannelId() {
        return this.channelId;
    }

    public String getDeviceSN() {
        return this.deviceSN;
    }

    public String getRecordId() {
        return this.recordId;
    }

    public String getRecordPath() {
        return this.recordPath;
    }

    public String getRecordType() {
        return this.recordType;
    }

    public String getRegion() {
        return this.region;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public void setDeviceSN(String deviceSN) {
        this.deviceSN = deviceSN;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public void setRecordPath(String recordPath) {
        this.recordPath = recordPath;
    }

    public void setRecordType(String recordType) {
        this.recordType = recordType;
    }

    public void setRegion(String region) {
        this.region = region;
    }
}
