package com.android.dahua.dhplaycomponent.camera.RTCamera;

import com.android.dahua.dhplaycomponent.camera.inner.Camera;

/**
 * Live camera of the open cloud (LCOpenSDK), played through LCOpenSDK_PlayWindow.playRtspReal. The field name is the JSON key of the parameters.
 */
public class LCRTCamera extends Camera {
    /**
     * The field name is the JSON key, so it stays LCRTCamera; the constructor stores param as
     * given.
     */
    private LCRTCameraParam LCRTCamera;

    public LCRTCamera(LCRTCameraParam param) {
        className = "LCRTCamera";
        this.LCRTCamera = param;
    }

    public LCRTCameraParam getCameraParam() {
        return LCRTCamera;
    }
}
