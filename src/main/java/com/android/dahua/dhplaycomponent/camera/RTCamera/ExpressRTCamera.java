package com.android.dahua.dhplaycomponent.camera.RTCamera;

import com.android.dahua.dhplaycomponent.camera.inner.Camera;

/**
 * Live camera of the Express video platform. The field name is the JSON key of the parameters.
 */
public class ExpressRTCamera extends Camera {
    /**
     * The field name is the JSON key, so it stays ExpressRTCamera; the constructor stores param as
     * given.
     */
    private ExpressRTCameraParam ExpressRTCamera;

    public ExpressRTCamera(ExpressRTCameraParam param) {
        className = "ExpressRTCamera";
        this.ExpressRTCamera = param;
    }

    public ExpressRTCameraParam getCameraParam() {
        return ExpressRTCamera;
    }
}
