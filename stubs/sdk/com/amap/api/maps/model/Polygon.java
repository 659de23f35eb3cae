/*
 * Stand-in for the AMap map SDK's Polygon (com.amap.api:3dmap, served but native): an area the map
 * holds; nothing is drawn.
 */
package com.amap.api.maps.model;

public final class Polygon {

    private boolean visible = true;

    public Polygon(PolygonOptions options) {
    }

    public boolean isVisible() {
        return visible;
    }

    public void remove() {
        visible = false;
    }
}
