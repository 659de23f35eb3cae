package com.android.dahua.dhplaycomponent.camera.RTCamera;

import com.android.dahua.dhplaycomponent.camera.inner.Camera;

/**
 * Live camera of a cloud platform. The field name is the JSON key of the parameters.
 */
public class CloudBaseRTCamera extends Camera {
    /**
     * The field name is the JSON key, so it stays CloudBaseRTCamera; the constructor stores param
     * as given.
     */
    private CloudBaseRTCameraParam CloudBaseRTCamera;

    public CloudBaseRTCamera(CloudBaseRTCameraParam param) {
        className = "CloudBaseRTCamera";
        this.CloudBaseRTCamera = param;
    }

    public CloudBaseRTCameraParam getCameraParam() {
        return CloudBaseRTCamera;
    }
}
