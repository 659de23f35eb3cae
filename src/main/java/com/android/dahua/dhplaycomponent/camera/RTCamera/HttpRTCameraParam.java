/*
 * Carries the parameters for playing a stream from an HTTP address: credentials, request ID, the
 * URL, a handle key, a key string, encryption and TLS flags, extra HTTP info, a shared-link mode
 * and an auth flag. It adds these to whatever BaseCameraParam holds and exposes them only through
 * plain accessors.
 */
package com.android.dahua.dhplaycomponent.camera.RTCamera;

import com.android.dahua.dhplaycomponent.camera.inner.HttpExtInfo;

/**
 * HTTP视频流地址参数
 */

public class HttpRTCameraParam extends BaseCameraParam {

    private String userName;//用户名
    /**
     * Held as a plain String and handed back unchanged by getPwd.
     */
    private String pwd;//密码
    private String requestId;
    private String httpURL;//播放地址
    private String handleKey;
    private String psk;
    private boolean isEncrypt;
    private boolean isTls;
    /**
     * Stored by reference, so later changes to the passed HttpExtInfo object show through
     * getHttpExtInfo.
     */
    private HttpExtInfo httpExtInfo;
    /**
     * Int fields with no range checks; this one and isAuth both read as 0 until set.
     */
    private int sharedLinkMode;
    private int isAuth;

    public String getPsk() {
        return psk;
    }

    public void setPsk(String psk) {
        this.psk = psk;
    }

    public int getIsAuth() {
        return isAuth;
    }

    public void setIsAuth(int isAuth) {
        this.isAuth = isAuth;
    }

    public boolean isEncrypt() {
        return isEncrypt;
    }

    public void setEncrypt(boolean encrypt) {
        isEncrypt = encrypt;
    }

    public boolean isTls() {
        return isTls;
    }

    public void setTls(boolean tls) {
        isTls = tls;
    }

    public HttpExtInfo getHttpExtInfo() {
        return httpExtInfo;
    }

    public void setHttpExtInfo(HttpExtInfo httpExtInfo) {
        this.httpExtInfo = httpExtInfo;
    }

    public int getSharedLinkMode() {
        return sharedLinkMode;
    }

    public void setSharedLinkMode(int sharedLinkMode) {
        this.sharedLinkMode = sharedLinkMode;
    }

    /**
     * Only calls the BaseCameraParam no-argument constructor; the fields declared here start as
     * null, false or 0.
     */
    public HttpRTCameraParam() {
        super();
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public String getHttpURL() {
        return httpURL;
    }

    public void setHttpURL(String httpURL) {
        this.httpURL = httpURL;
    }

    public String getHandleKey() {
        return handleKey;
    }

    public void setHandleKey(String handleKey) {
        this.handleKey = handleKey;
    }

}
