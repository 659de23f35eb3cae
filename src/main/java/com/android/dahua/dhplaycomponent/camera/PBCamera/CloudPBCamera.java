package com.android.dahua.dhplaycomponent.camera.PBCamera;

import com.android.dahua.dhplaycomponent.camera.inner.Camera;

/**
 * Playback camera of the cloud platform.
 */
public class CloudPBCamera extends Camera {

    public CloudPBCamera() {
        // className holds this class's simple name, like every camera subclass here.
        className = "CloudPBCamera";
    }
}
