/*
 * Bundles what is needed to ask DPS for a video stream address: the camera ID, a DP handle, a
 * RealInfo object, a key string and a boolean encryption flag, each exposed through a plain getter
 * and setter.
 */
package com.android.dahua.dhplaycomponent.camera.RTCamera;

import com.android.dahua.dhplaycomponent.camera.inner.RealInfo;

import java.io.Serializable;

/**
 * 获取DPS视频流地址参数
 */
public class DPSRTCameraParam implements Serializable {

    private String psk;

    private String cameraID;

    private String dpHandle;

    /**
     * Stored by reference. For Java serialization of this class to succeed, the object held here
     * must be Serializable or null.
     */
    private RealInfo realInfo;

    private boolean isEncrypt;

    public void setDpHandle(String dpHandle) {
        this.dpHandle = dpHandle;
    }

    public String getCameraID() {
        return cameraID;
    }

    public void setCameraID(String cameraID) {
        this.cameraID = cameraID;
    }

    public RealInfo getRealInfo() {
        return realInfo;
    }

    public void setRealInfo(RealInfo realInfo) {
        this.realInfo = realInfo;
    }

    public String getDpHandle() {
        return dpHandle;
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
}
