/*
 * Stand-in for the AMap map SDK's UiSettings (com.amap.api:3dmap, served but native): the map controls
 * the app switches, kept as set.
 */
package com.amap.api.maps;

public final class UiSettings {

    private int zoomPosition;
    private boolean scaleControlsEnabled;
    private boolean zoomControlsEnabled = true;
    private boolean rotateGesturesEnabled = true;
    private boolean tiltGesturesEnabled = true;

    public void setZoomPosition(int zoomPosition) {
        this.zoomPosition = zoomPosition;
    }

    public void setScaleControlsEnabled(boolean enabled) {
        scaleControlsEnabled = enabled;
    }

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
    }

    public void setRotateGesturesEnabled(boolean enabled) {
        rotateGesturesEnabled = enabled;
    }

    public void setTiltGesturesEnabled(boolean enabled) {
        tiltGesturesEnabled = enabled;
    }

    public int getZoomPosition() {
        return zoomPosition;
    }

    public boolean isScaleControlsEnabled() {
        return scaleControlsEnabled;
    }

    public boolean isZoomControlsEnabled() {
        return zoomControlsEnabled;
    }

    public boolean isRotateGesturesEnabled() {
        return rotateGesturesEnabled;
    }

    public boolean isTiltGesturesEnabled() {
        return tiltGesturesEnabled;
    }
}
