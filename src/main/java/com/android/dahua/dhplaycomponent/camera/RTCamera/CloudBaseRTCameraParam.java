/*
 * Holds, as a plain Serializable bean, the values needed to request a public-cloud stream. These
 * are the camera, user, tenant and region IDs, the stream type, the REST token, an optional
 * operate code and name, the server address and port, and the HTTPS, key, decryption and routing
 * settings. Each field is set and read only through its own accessor pair. No setter checks or
 * converts its input, and unset fields keep Java defaults (null, 0 or false).
 */
package com.android.dahua.dhplaycomponent.camera.RTCamera;

import java.io.Serializable;

/**
 * 公有云URL参数
 */
public class CloudBaseRTCameraParam implements Serializable {
    private String cameraID;                //相机Id
    private String userId;                  //用户ID
    private int streamType;                 //码流类型
    private String domainId;                //租户ID
    private String location;                //地域ID
    private String dpRestToken;          //X-DP-RestToken

    // 云播放sdk拼的url不一定带参数x-operateCode，x-operateName。
    private String XOperateCode;
    private String XOperateName;

    /**
     * Stored as an int, not a boolean, so callers pass a number here; an instance where it was
     * never set reports 0.
     */
    private int isUseHttps;                 //是否启用Https
    private String psk;
    /**
     * Kept as a String, and its reader isEncrypt() returns that String, unlike the boolean
     * isEncrypt in the other param classes of this package.
     */
    private String isEncrypt;               //标识云录放是否解密
    private String regionId;

    public String getServerIp() {
        return server_ip;
    }

    public void setServerIp(String server_ip) {
        this.server_ip = server_ip;
    }

    private String server_ip;                  //播放地址

    public int getServerPort() {
        return server_port;
    }

    public void setServerPort(int server_port) {
        this.server_port = server_port;
    }

    private int server_port;                  //播放端口

    public boolean isRoute() {
        return isroute;
    }

    public void setRoute(boolean isroute) {
        this.isroute = isroute;
    }

    /**
     * Defaults to false until setRoute is called.
     */
    private boolean isroute;


    public CloudBaseRTCameraParam() {
    }

    public String getXOperateCode() {
        return XOperateCode;
    }

    public void setXOperateCode(String XOperateCode) {
        this.XOperateCode = XOperateCode;
    }

    public String getXOperateName() {
        return XOperateName;
    }

    public void setXOperateName(String XOperateName) {
        this.XOperateName = XOperateName;
    }

    public String isEncrypt() {
        return isEncrypt;
    }

    public void setEncrypt(String encrypt) {
        isEncrypt = encrypt;
    }

    public String getPsk() {
        return psk;
    }

    public void setPsk(String psk) {
        this.psk = psk;
    }

    public String getCameraID() {
        return cameraID;
    }

    public void setCameraID(String cameraID) {
        this.cameraID = cameraID;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getStreamType() {
        return streamType;
    }

    public void setStreamType(int streamType) {
        this.streamType = streamType;
    }

    public String getDomainId() {
        return domainId;
    }

    public void setDomainId(String domainId) {
        this.domainId = domainId;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getDpRestToken() {
        return dpRestToken;
    }

    public void setDpRestToken(String dpRestToken) {
        this.dpRestToken = dpRestToken;
    }

    public int isUseHttps() {
        return isUseHttps;
    }

    public void setUseHttps(int useHttps) {
        this.isUseHttps = useHttps;
    }

    public String getRegionId() {
        return regionId;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }
}
