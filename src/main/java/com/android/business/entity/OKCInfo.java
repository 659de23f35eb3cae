/*
 * Holds a one-key control entry: an id, a device uuid, a name, an on/off status and a list of
 * ChannelInfo objects, each with a plain getter and setter.
 */
package com.android.business.entity;

import java.util.ArrayList;

public class OKCInfo extends DataInfo {

    /**
     * Because this enum is nested in OKCInfo, OKCInfo.OKCStatus is a different type from the
     * same-named enum in OneKeyCtrlInfo, and values of one cannot be passed where the other is
     * expected.
     */
    public enum OKCStatus {
        ON ,OFF
    }

    private String id;
    private String devUuid;
    private String name;
    private OKCStatus status;

    private ArrayList<ChannelInfo> channelInfos;

    public ArrayList<ChannelInfo> getChannels() {
        return channelInfos;
    }

    public String getDevUuid() {
        return devUuid;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public OKCStatus getStatus() {
        return status;
    }

    public void setChannels(ArrayList<ChannelInfo> channelInfos) {
        this.channelInfos = channelInfos;
    }

    public void setDevUuid(String devUuid) {
        this.devUuid = devUuid;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStatus(OKCStatus status) {
        this.status = status;
    }
}
