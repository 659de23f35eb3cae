/*
 * Holds a one-key control entry shaped like OKCInfo, but its list carries ChannelConfigInfo
 * objects instead of ChannelInfo and it declares its own OKCStatus enum.
 */
package com.android.business.entity;

import java.util.ArrayList;

/**
 * 描述：一键控制dto
 */
public class OneKeyCtrlInfo extends DataInfo {
    // 一键控制状态   开/关
    public enum OKCStatus {
        ON ,OFF
    }
    // 一键控制接口id
    private String id;
    // 一键控制接口设备uuid
    private String devUuid;
    // 一键控制接口名称
    private String name;
    // 一键控制状态  开关
    private OKCStatus status;
    // 当前通道状态   电灯状态
    private ArrayList<ChannelConfigInfo> channelConfigInfos;

    /**
     * Returns the stored list itself, possibly null, rather than a copy as GroupInfo does for its
     * lists, so edits to it change this object.
     */
    public ArrayList<ChannelConfigInfo> getChannelConfigInfos() {
        return channelConfigInfos;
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

    /**
     * Keeps the caller's list reference as it is.
     */
    public void setChannelConfigInfos(ArrayList<ChannelConfigInfo> channelInfos) {
        this.channelConfigInfos = channelInfos;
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
