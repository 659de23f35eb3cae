package com.android.dahua.dhplaycomponent.camera.RTCamera;

import com.android.dahua.dhplaycomponent.camera.inner.Camera;

/**
 * Live camera of a DPS platform.
 */
public class DPSRTCamera extends Camera {

    public DPSRTCamera() {
        // className matches this class's simple name, as its siblings do.
        className = "DPSRTCamera";
    }
}
