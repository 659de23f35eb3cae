/*
 * Stand-in for the AMap map SDK's MarkerOptions (com.amap.api:3dmap, served but native): what a
 * marker is drawn with.
 */
package com.amap.api.maps.model;

public final class MarkerOptions {

    private BitmapDescriptor icon;
    private float anchorU = 0.5f;
    private float anchorV = 1f;
    private LatLng position;

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    private float zIndex;

    public MarkerOptions zIndex(float zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    public float getZIndex() {
        return zIndex;
    }

    public MarkerOptions anchor(float u, float v) {
        this.anchorU = u;
        this.anchorV = v;
        return this;
    }

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    private String title;
    private boolean infoWindowEnable = true;

    public MarkerOptions infoWindowEnable(boolean enable) {
        this.infoWindowEnable = enable;
        return this;
    }

    public LatLng getPosition() {
        return position;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }
}
