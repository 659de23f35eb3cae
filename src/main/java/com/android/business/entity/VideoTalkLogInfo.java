package com.android.business.entity;

/**
 * 对讲（VTO 呼叫）报警日志中的一条
 */
public class VideoTalkLogInfo {
    /**
     * Public String fields, including time, so any date handling must parse the text.
     */
    public String channelId;
    public String channelName;
    public String time;
    public String eventType;
    public String subeventType;
    public String deviceName;
    public String alarmCode;
}
