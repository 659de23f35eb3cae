package com.android.dahua.dhplaycomponent.camera.RTCamera;

import com.android.dahua.dhplaycomponent.camera.inner.LCBaseCameraParam;

/**
 * Live stream parameters of an open cloud camera: the device fields and the stream (bate) mode.
 */
public class LCRTCameraParam extends LCBaseCameraParam {
    /**
     * bateMode is a plain int; the setter stores any value without a range check.
     */
    private int bateMode;

    public int getBateMode() {
        return bateMode;
    }

    public void setBateMode(int bateMode) {
        this.bateMode = bateMode;
    }
}
