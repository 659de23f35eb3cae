package com.android.business.entity;

/**
 * 摄像头输入通道的信息
 */
public class ChannelCameraInputInfo {
    /**
     * The field can only be set, since this class declares no getter for cameraType.
     */
    private ChannelInfo.CameraType cameraType;

    public void setCameraType(ChannelInfo.CameraType cameraType) {
        this.cameraType = cameraType;
    }
}
