package com.android.dahua.dhplaycomponent.camera.PBCamera;

import com.android.dahua.dhplaycomponent.camera.inner.Camera;

/**
 * Playback camera reached by an RTSP address.
 */
public class RTSPPBCamera extends Camera {

    public RTSPPBCamera() {
        // className is this class's simple name, as in every camera subclass.
        className = "RTSPPBCamera";
    }
}
