package com.android.business.entity;

import android.content.Context;

/**
 * 视频平台客户端的运行环境：客户端类型、MAC、推送 ID、项目、是否 https、平台地址，以及心跳刷新后的 restToken
 */
public class EnvironmentInfo {

    /**
     * Android 6 起应用读到的 WLAN MAC 都是这个固定值；未设置 MAC 时以它作为客户端 MAC。
     */
    private static final String PLATFORM_MAC = "02:00:00:00:00:00";

    public Context application;
    /**
     * host is public and getServerIp reads it directly, so assigning host changes what getServerIp
     * returns.
     */
    public String host;
    private String clientType;
    private String clientMac;
    private String clientPushId;
    private String project;
    private String versionName;
    private String language;
    private boolean https;
    /**
     * restToken is null until setRestToken is first called, so read it only after a successful
     * heartbeat.
     */
    private String restToken;

    public Context getApplication() {
        return application;
    }

    public void setApplication(Context application) {
        this.application = application;
    }

    public String getClientType() {
        return clientType;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public String getClientMac() {
        // Only null and "" fall back to the fixed MAC. A value of " " is not empty, so it is
        // returned as it is.
        return clientMac == null || clientMac.isEmpty() ? PLATFORM_MAC : clientMac;
    }

    public String getClientPushId() {
        return clientPushId;
    }

    public String getProject() {
        return project;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public boolean isHttps() {
        return https;
    }

    public void setHttps(boolean https) {
        this.https = https;
    }

    /**
     * 平台地址（host）
     */
    public String getServerIp() {
        return host;
    }

    public String getRestToken() {
        return restToken;
    }

    public void setRestToken(String restToken) {
        this.restToken = restToken;
    }
}
