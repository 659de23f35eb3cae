package com.android.dahua.dhplaycomponent.camera.RTCamera;

import com.android.dahua.dhplaycomponent.camera.inner.Camera;

/**
 * Live camera of the cloud platform.
 */
public class CloudRTCamera extends Camera {

    public CloudRTCamera() {
        // className is set to the simple class name, like the other cameras.
        className = "CloudRTCamera";
    }
}
