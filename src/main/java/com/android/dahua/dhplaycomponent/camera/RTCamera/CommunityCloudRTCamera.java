package com.android.dahua.dhplaycomponent.camera.RTCamera;

import com.android.dahua.dhplaycomponent.camera.inner.Camera;

/**
 * Live camera of the community cloud.
 */
public class CommunityCloudRTCamera extends Camera {

    public CommunityCloudRTCamera() {
        // className holds this class's simple name, the rule all cameras follow.
        className = "CommunityCloudRTCamera";
    }
}
