/*
 * Stand-in for the AMap map SDK's Marker (com.amap.api:3dmap, served but native): a marker the map
 * holds, with the icon, title and position it was given.
 */
package com.amap.api.maps.model;

public final class Marker {

    private LatLng position;
    private BitmapDescriptor icon;
    private String title;

    public Marker(MarkerOptions options) {
        position = options.getPosition();
        icon = options.getIcon();
        title = options.getTitle();
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    private int pixelX;
    private int pixelY;
    private boolean pinnedToScreen;

    /** Pins the marker to a screen position (it then stays there while the camera moves). */
    public void setPositionByPixels(int x, int y) {
        pixelX = x;
        pixelY = y;
        pinnedToScreen = true;
    }

    private boolean clickable = true;

    public boolean isClickable() {
        return clickable;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }
}
