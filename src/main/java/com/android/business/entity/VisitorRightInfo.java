package com.android.business.entity;

import java.util.List;

/**
 * 访客的通行权限
 */
public class VisitorRightInfo {
    /**
     * The same three lists as in the visitor config, stored by reference and not copied.
     */
    private List<String> acsChannelIds;
    private List<String> entranceDeviceCodes;
    private List<String> vtoChannelIds;

    public List<String> getAcsChannelIds() {
        return acsChannelIds;
    }

    public void setAcsChannelIds(List<String> acsChannelIds) {
        this.acsChannelIds = acsChannelIds;
    }

    public List<String> getEntranceDeviceCodes() {
        return entranceDeviceCodes;
    }

    public void setEntranceDeviceCodes(List<String> entranceDeviceCodes) {
        this.entranceDeviceCodes = entranceDeviceCodes;
    }

    public List<String> getVtoChannelIds() {
        return vtoChannelIds;
    }

    public void setVtoChannelIds(List<String> vtoChannelIds) {
        this.vtoChannelIds = vtoChannelIds;
    }
}
