package com.android.dahua.dhplaycomponent.camera.PBCamera;

import com.android.dahua.dhplaycomponent.camera.inner.Camera;

/**
 * Playback camera of the open cloud (LCOpenSDK) record files. The field name is the JSON key of the parameters.
 */
public class LCPBCamera extends Camera {
    /**
     * The field name is the JSON key, so renaming it changes the serialized parameters.
     */
    private LCPBCameraParam LCPBCamera;

    public LCPBCamera(LCPBCameraParam param) {
        className = "LCPBCamera";
        this.LCPBCamera = param;
    }

    public LCPBCameraParam getCameraParam() {
        return LCPBCamera;
    }
}
