/*
 * Carries the connection parameters for a community-cloud or B2C stream request. These are the
 * channel and client identity, stream and device types, server host and port, P2P and HTTPS flags,
 * a time offset, the user agent, REST token, connection type, community code and version. It is a
 * Serializable bean whose fields are read and written only through plain accessors with no
 * validation, so unset ints read as 0 and unset strings as null.
 */
package com.android.dahua.dhplaycomponent.camera.RTCamera;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Message:社区云、B2C URL参数 实体
 */
public class CommunityCloudRTCameraParam implements Serializable {

    /* 平台通道ID */
    private String channelId;

    /* 建立连接id */
    private int clientId;

    /* 终端类型 */
    private int clientType;

    /* 通道码流类型 */
    private int streamType;

    /* 平台域名 */
    private String server_ip;

    /* 平台端口号 */
    private int server_port;

    /* 是否为点对点对讲通道 */
    private int isP2P;

    /* 设备类型 */
    private int deviceType;

    /**
     * Plain int with no unit or range enforced here; it defaults to 0.
     */
    private int timeOffset;

    /**
     * Gson reads and writes this field under the key user-agent, which cannot be a Java
     * identifier. The other fields take their JSON keys from their field names under Gson's naming
     * policy, so renaming one such as server_ip can change its key.
     */
    @SerializedName("user-agent")
    private String userAgent;

    private String dpRestToken;          //X-DP-RestToken

    /**
     * Kept as an int flag. Unlike CloudBaseRTCameraParam and ExpressRTCameraParam, its accessors
     * here are getIsUseHttps and setIsUseHttps.
     */
    private int isUseHttps;                 //是否启用Https

    private int connType;

    private String communityCode;

    private String version;

    public int getIsUseHttps() {
        return isUseHttps;
    }

    public void setIsUseHttps(int isUseHttps) {
        this.isUseHttps = isUseHttps;
    }

    /**
     * The accessor names keep the field's underscore, so bean-style introspection sees a property
     * named server_ip.
     */
    public String getServer_ip() {
        return server_ip;
    }

    public void setServer_ip(String server_ip) {
        this.server_ip = server_ip;
    }

    public int getServer_port() {
        return server_port;
    }

    public void setServer_port(int server_port) {
        this.server_port = server_port;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public int getClientId() {
        return clientId;
    }

    public void setClientId(int clientId) {
        this.clientId = clientId;
    }

    public int getClientType() {
        return clientType;
    }

    public void setClientType(int clientType) {
        this.clientType = clientType;
    }

    public int getStreamType() {
        return streamType;
    }

    public void setStreamType(int streamType) {
        this.streamType = streamType;
    }

    public int getIsP2P() {
        return isP2P;
    }

    public void setIsP2P(int isP2P) {
        this.isP2P = isP2P;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public int getTimeOffset() {
        return timeOffset;
    }

    public void setTimeOffset(int timeOffset) {
        this.timeOffset = timeOffset;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    public int getConnType() {
        return connType;
    }

    public void setConnType(int connType) {
        this.connType = connType;
    }

    public String getCommunityCode() {
        return communityCode;
    }

    public void setCommunityCode(String communityCode) {
        this.communityCode = communityCode;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getDpRestToken() {
        return dpRestToken;
    }

    public void setDpRestToken(String dpRestToken) {
        this.dpRestToken = dpRestToken;
    }
}
