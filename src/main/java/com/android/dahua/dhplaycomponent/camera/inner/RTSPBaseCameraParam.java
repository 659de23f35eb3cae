/*
 * Serializable bean of RTSP pull settings: URL, connection type, user agent, a password with its
 * encrypt flag and psk, user name and request id. Values pass through setters and getters
 * unchanged.
 */
package com.android.dahua.dhplaycomponent.camera.inner;

import com.google.gson.annotations.SerializedName;

import extinfo.RtspExtInfo;

import java.io.Serializable;

public class RTSPBaseCameraParam implements Serializable {
    /**
     * connType is an int left at 0 when not set; no allowed values are checked here.
     */
    private int connType;
    /**
     * Gson reads and writes this field under the JSON key user-agent instead of userAgent; the
     * other fields keep their Java names as keys, since they carry no such annotation.
     */
    @SerializedName("user-agent")
    private String userAgent; // 用户代理

    private boolean isEncrypt; // 输入的密码是否做过加密
    private String psk; // 当加密时传入的密钥
    private String pwd; //  用户密码
    // 取流地址
    private String rtspURL;

    private RtspExtInfo rtspExtInfo;
    // 请求 id
    private String requestId;
    // 用户名
    private String userName;

    public RTSPBaseCameraParam() {
    }

    public int getConnType() {
        return this.connType;
    }

    public String getPsk() {
        return this.psk;
    }

    public String getPwd() {
        return this.pwd;
    }

    public String getRequestId() {
        return this.requestId;
    }

    // 始终返回 null
    public RtspExtInfo getRtspExtInfo() {
        return null;
    }

    public String getRtspURL() {
        return this.rtspURL;
    }

    public String getUserAgent() {
        return this.userAgent;
    }

    public String getUserName() {
        return this.userName;
    }

    public boolean isEncrypt() {
        return this.isEncrypt;
    }

    public void setConnType(int connType) {
        this.connType = connType;
    }

    /**
     * Sets only the flag; psk is set by its own call, so the two must be kept consistent by the
     * caller.
     */
    public void setEncrypt(boolean encrypt) {
        this.isEncrypt = encrypt;
    }

    public void setPsk(String psk) {
        this.psk = psk;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    // 传入的值被忽略
    public void setRtspExtInfo(RtspExtInfo rtspExtInfo) {
    }

    /**
     * Stored with no format check; a null or empty URL is kept as given.
     */
    public void setRtspURL(String rtspURL) {
        this.rtspURL = rtspURL;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
