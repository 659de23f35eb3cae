package com.android.business.entity;

import java.util.List;

/**
 * 设备（资源树 tree/devices 中的一台设备）
 */
public class DeviceInfo extends DataInfo {
    /**
     * Only name, state and type have getters; the other fields can only be set from outside.
     */
    private String name;
    private String snCode;
    private String gbSNCode;
    private String groupUuid;
    private String callNumber;
    private String deviceModelStr;
    private List<String> vthRelatedConfirmVTOSipId;
    /**
     * state and type stay null until they are set, so getState and getType can return null.
     */
    private DeviceState state;
    private DeviceType type;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSnCode(String snCode) {
        this.snCode = snCode;
    }

    public void setGbSNCode(String gbSNCode) {
        this.gbSNCode = gbSNCode;
    }

    public void setGroupUuid(String groupUuid) {
        this.groupUuid = groupUuid;
    }

    public void setCallNumber(String callNumber) {
        this.callNumber = callNumber;
    }

    public void setDeviceModelStr(String deviceModelStr) {
        this.deviceModelStr = deviceModelStr;
    }

    public void setVthRelatedConfirmVTOSipId(List<String> vthRelatedConfirmVTOSipId) {
        this.vthRelatedConfirmVTOSipId = vthRelatedConfirmVTOSipId;
    }

    public DeviceState getState() {
        return state;
    }

    public void setState(DeviceState state) {
        this.state = state;
    }

    public DeviceType getType() {
        return type;
    }

    public void setType(DeviceType type) {
        this.type = type;
    }

    public enum DeviceState {
        Online,
        Offline
    }
}
