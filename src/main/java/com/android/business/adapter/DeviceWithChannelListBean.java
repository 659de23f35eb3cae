/*
 * Holds one device together with the channels bound to it; the constructor starts both fields
 * non-null, as an empty DeviceInfo and an empty ArrayList.
 */
package com.android.business.adapter;

import com.android.business.entity.ChannelInfo;
import com.android.business.entity.DeviceInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Description : 设备（绑定了多个通道） bean
 */
public class DeviceWithChannelListBean {
    DeviceInfo deviceInfo;
    List<ChannelInfo> channelList;

    public DeviceWithChannelListBean() {
        deviceInfo = new DeviceInfo();
        channelList = new ArrayList<>();
    }

    public List<ChannelInfo> getChannelList() {
        return channelList;
    }

    public DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    /**
     * Stores the given list reference itself, so later changes the caller makes show through
     * getChannelList, and null is accepted.
     */
    public void setChannelList(List<ChannelInfo> channelList) {
        this.channelList = channelList;
    }

    public void setDeviceInfo(DeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }
}
