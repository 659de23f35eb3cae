package com.android.dahua.dhplaycomponent.camera.PBCamera;

import com.android.dahua.dhplaycomponent.camera.inner.Camera;

/**
 * Playback camera of the Express video platform.
 */
public class ExpressPbCamera extends Camera {

    public ExpressPbCamera() {
        // className matches the simple class name, the same rule as other cameras.
        className = "ExpressPbCamera";
    }
}
