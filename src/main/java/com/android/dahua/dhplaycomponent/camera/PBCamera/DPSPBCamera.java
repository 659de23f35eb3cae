package com.android.dahua.dhplaycomponent.camera.PBCamera;

import com.android.dahua.dhplaycomponent.camera.inner.Camera;

/**
 * Playback camera of a DPS platform.
 */
public class DPSPBCamera extends Camera {

    public DPSPBCamera() {
        // className is set to this class's own simple name, like its siblings.
        className = "DPSPBCamera";
    }
}
