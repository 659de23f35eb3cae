package com.android.business.entity;

/**
 * 门禁报警记录
 */
public class DoorQueryAlarmInfo {
    /**
     * Setters only. alarmDate and handleDate are longs and stay 0 until set. handleStatus stays
     * null until setHandleStatus is called.
     */
    private String alarmId;
    private String alarmCode;
    private long alarmDate;
    private int alarmGrade;
    private int alarmStatus;
    private int alarmType;
    private String channelId;
    private String channelName;
    private String deviceCode;
    private String deviceName;
    private long handleDate;
    private String handleMessage;
    private HandleStatus handleStatus;
    private String handleUser;
    private String mailReceivers;
    private String picture;
    /**
     * pictureSize is a String, not a number, so any arithmetic needs parsing first.
     */
    private String pictureSize;

    public void setAlarmId(String alarmId) {
        this.alarmId = alarmId;
    }

    public void setAlarmCode(String alarmCode) {
        this.alarmCode = alarmCode;
    }

    public void setAlarmDate(long alarmDate) {
        this.alarmDate = alarmDate;
    }

    public void setAlarmGrade(int alarmGrade) {
        this.alarmGrade = alarmGrade;
    }

    public void setAlarmStatus(int alarmStatus) {
        this.alarmStatus = alarmStatus;
    }

    public void setAlarmType(int alarmType) {
        this.alarmType = alarmType;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setDeviceCode(String deviceCode) {
        this.deviceCode = deviceCode;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setHandleDate(long handleDate) {
        this.handleDate = handleDate;
    }

    public void setHandleMessage(String handleMessage) {
        this.handleMessage = handleMessage;
    }

    public void setHandleStatus(HandleStatus handleStatus) {
        this.handleStatus = handleStatus;
    }

    public void setHandleUser(String handleUser) {
        this.handleUser = handleUser;
    }

    public void setMailReceivers(String mailReceivers) {
        this.mailReceivers = mailReceivers;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public void setPictureSize(String pictureSize) {
        this.pictureSize = pictureSize;
    }

    /**
     * Constants are declared in the order shown. Inserting one in the middle changes the ordinal()
     * of every constant after it.
     */
    public enum HandleStatus {
        UnHandled,
        Handling,
        Handled,
        Misinformation,
        Ignore
    }
}
