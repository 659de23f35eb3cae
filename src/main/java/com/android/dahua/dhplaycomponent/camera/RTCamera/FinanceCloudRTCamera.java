package com.android.dahua.dhplaycomponent.camera.RTCamera;

import com.android.dahua.dhplaycomponent.camera.inner.Camera;

/**
 * Live camera of the finance cloud.
 */
public class FinanceCloudRTCamera extends Camera {

    public FinanceCloudRTCamera() {
        // className is this class's simple name, like every camera subclass here.
        className = "FinanceCloudRTCamera";
    }
}
