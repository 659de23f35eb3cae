/*
 * Serializable bean for a device-and-channel stream: device id, channel number, an encryption key
 * and a token, each set and read through plain accessors without checks.
 */
package com.android.dahua.dhplaycomponent.camera.inner;

import java.io.Serializable;

public class LCBaseCameraParam implements Serializable {
    /**
     * 设备实体id
     */
    private String deviceID; // 设备 ID
    /**
     * 通道号
     */
    private int channelID; // 通道号

    private String encryptKey; // 加密密钥
    /**
     * 鉴权参数
     */
    private String token;

    public LCBaseCameraParam() {
    }

    /**
     * Returns 0 when no channel was set.
     */
    public int getChannelID() {
        return this.channelID;
    }

    public String getDeviceID() {
        return this.deviceID;
    }

    public String getEncryptKey() {
        return this.encryptKey;
    }

    /**
     * Returns null, not an empty string, until setToken is called.
     */
    public String getToken() {
        return this.token;
    }

    public void setChannelID(int channelID) {
        this.channelID = channelID;
    }

    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }

    public void setEncryptKey(String encryptKey) {
        this.encryptKey = encryptKey;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
