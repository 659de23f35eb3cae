/*
 * Serializable bean of direct-connection login settings for one channel: login handle, user name,
 * password, an encrypt flag with its psk, request id and stream type. Callers fill it through
 * setters and read the same values back through getters.
 */
package com.android.dahua.dhplaycomponent.camera.inner;

import extinfo.BasePresenter;

import java.io.Serializable;

public class DirectBaseCameraParam implements Serializable {
    // 通道号
    private int channelId;
    // 登录句柄
    private String loginHandle;
    // 用户名
    private String userName;
    //密码
    private String pwd;
    // 是否加密
    private boolean isEncrypt;
    // psk 解密的key
    private String psk;
    private BasePresenter loginExtInfo;
    // 请求 id
    private String requestId;
    // 码流类型
    private int streamType;

    public DirectBaseCameraParam() {
    }

    /**
     * Returns 0 when setChannelId was never called, the same as an explicit channel 0.
     */
    public int getChannelId() {
        return this.channelId;
    }

    // 始终返回 null，登录扩展信息不对外提供
    public BasePresenter getLoginExtInfo() {
        return null;
    }

    public String getLoginHandle() {
        return this.loginHandle;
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

    /**
     * streamType is an int with no check against a set of allowed values; any int stored is
     * returned.
     */
    public int getStreamType() {
        return this.streamType;
    }

    public String getUserName() {
        return this.userName;
    }

    public boolean isEncrypt() {
        return this.isEncrypt;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    /**
     * The flag and psk are set by separate calls, so a true flag can exist with a null psk;
     * callers must set both.
     */
    public void setEncrypt(boolean encrypt) {
        this.isEncrypt = encrypt;
    }

    // 传入的值被忽略
    public void setLoginExtInfo(BasePresenter loginExtInfo) {
    }

    public void setLoginHandle(String loginHandle) {
        this.loginHandle = loginHandle;
    }

    public void setPsk(String psk) {
        this.psk = psk;
    }

    /**
     * Stored exactly as given; whether it is already encrypted is told only by isEncrypt.
     */
    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setStreamType(int streamType) {
        this.streamType = streamType;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
