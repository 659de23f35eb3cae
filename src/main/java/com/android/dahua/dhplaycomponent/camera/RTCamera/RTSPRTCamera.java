package com.android.dahua.dhplaycomponent.camera.RTCamera;

import com.android.dahua.dhplaycomponent.camera.inner.Camera;

/**
 * Live camera reached by an RTSP address.
 */
public class RTSPRTCamera extends Camera {

    public RTSPRTCamera() {
        // className holds the simple class name, the same as other cameras.
        className = "RTSPRTCamera";
    }
}
