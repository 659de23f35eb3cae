package com.android.dahua.dhplaycomponent.camera.PBCamera;

import com.android.dahua.dhplaycomponent.camera.inner.Camera;

/**
 * Playback camera of the finance cloud.
 */
public class FinanceCloudPBCamera extends Camera {

    public FinanceCloudPBCamera() {
        // className is this class's simple name; each camera subclass follows that rule.
        className = "FinanceCloudPBCamera";
    }
}
