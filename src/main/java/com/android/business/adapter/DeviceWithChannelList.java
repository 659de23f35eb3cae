package com.android.business.adapter;

import java.util.List;

/**
 * 设备及其通道的列表
 */
public class DeviceWithChannelList {
    /**
     * Stays null until set; the getter returns this list itself, not a copy.
     */
    private List<DeviceWithChannelListBean> devWithChannelList;

    public List<DeviceWithChannelListBean> getDevWithChannelList() {
        return devWithChannelList;
    }

    public void setDevWithChannelList(List<DeviceWithChannelListBean> devWithChannelList) {
        this.devWithChannelList = devWithChannelList;
    }
}
