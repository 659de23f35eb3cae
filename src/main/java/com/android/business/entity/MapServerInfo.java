package com.android.business.entity;

/**
 * 地图服务地址
 */
public class MapServerInfo {
    private String ip;
    /**
     * The port is kept as a String, so it must be parsed before use as a number.
     */
    private String port;

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getPort() {
        return port;
    }

    public void setPort(String port) {
        this.port = port;
    }
}
