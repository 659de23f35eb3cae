/*
 * Holds the inputs for requesting an Express video stream address: REST token, camera ID, server
 * host and port, location, stream type, key, and flags for encryption, TLS and HTTPS. All access
 * goes through unvalidated getters and setters, and the two transport flags are independent of
 * each other.
 */
package com.android.dahua.dhplaycomponent.camera.RTCamera;

import java.io.Serializable;

/**
 * Express视频流地址参数
 */
public class ExpressRTCameraParam implements Serializable {

    private String dpRestToken;
    private String cameraID;
    private String server_ip;
    private int server_port;
    private String location;
    private int streamType;
    private String psk;
    private boolean isEncrypt;
    /**
     * Boolean flag kept apart from isUseHttps below. Nothing in this class keeps the two
     * consistent, so callers set each one themselves.
     */
    private boolean isUseTls;

    /**
     * An int rather than a boolean, read through isUseHttps(), which returns that int; it is 0
     * when never set.
     */
    private int isUseHttps;                 //是否启用Https

    public int isUseHttps() {
        return isUseHttps;
    }

    public void setUseHttps(int useHttps) {
        this.isUseHttps = useHttps;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getCameraID() {
        return cameraID;
    }

    public void setCameraID(String cameraID) {
        this.cameraID = cameraID;
    }

    public String getServerIP() {
        return server_ip;
    }

    public void setServerIP(String server_ip) {
        this.server_ip = server_ip;
    }

    public int getServerPort() {
        return server_port;
    }

    public void setServerPort(int server_port) {
        this.server_port = server_port;
    }

    public int getStreamType() {
        return streamType;
    }

    public void setStreamType(int streamType) {
        this.streamType = streamType;
    }

    public String getDpRestToken() {
        return dpRestToken;
    }

    public void setDpRestToken(String dpRestToken) {
        this.dpRestToken = dpRestToken;
    }

    public String getPsk() {
        return psk;
    }

    public void setPsk(String psk) {
        this.psk = psk;
    }

    public boolean isEncrypt() {
        return isEncrypt;
    }

    public void setEncrypt(boolean encrypt) {
        isEncrypt = encrypt;
    }

    public boolean isUseTls() {
        return isUseTls;
    }

    public void setUseTls(boolean useTls) {
        isUseTls = useTls;
    }
}
