/*
 * Records one recently viewed channel with its id, name, type and access time, plus an IP and a
 * user name, along with column-name constants for storing it.
 */
package com.android.business.entity;

public class RecentChannel {
    /**
     * Column keys for the stored record. None of them names channelType, so that value has no
     * column constant here.
     */
    public static final String COL_ID = "id";
    public static final String COL_TIME = "time";
    public static final String COL_IP = "ip";
    public static final String COL_CHANNEL_NAME = "channelName";
    public static final String COL_USERNAME = "userName";
    public static final String COL_CHANNEL_ID = "channelId";

    long id;
    private String channelName;

    private String channelId;

    private String ip;

    private String userName;

    private long time;

    private String channelType; //最近访问通道的类型

    public RecentChannel(){
    }

    /**
     * Sets only the channel fields. ip and userName stay null until their setters are called, and
     * no method here assigns id.
     */
    public RecentChannel(String channelId,String channelName,String channelType,long time){
        this.channelId = channelId;
        this.channelName = channelName;
        this.channelType = channelType;
        this.time = time;
    }

    public String getUserName() {
        return userName;
    }

    public String getIp() {
        return ip;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getChannelId() {
        return channelId;
    }

    public long getTime() {
        return time;
    }

    public String getChannelType() {
        return channelType;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
