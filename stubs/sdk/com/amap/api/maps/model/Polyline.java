/*
 * Stand-in for the AMap map SDK's Polyline (com.amap.api:3dmap, served but native): a line the map
 * holds, with the points it was given; points can be replaced, the line hidden or removed from the map.
 */
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class Polyline {

    private final List<Polyline> onMap;
    private List<LatLng> points;
    private boolean visible = true;

    public Polyline(PolylineOptions options, List<Polyline> onMap) {
        this.onMap = onMap;
        this.points = new ArrayList<>(options.getPoints());
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public void setPoints(List<LatLng> points) {
        this.points = new ArrayList<>(points);
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void remove() {
        visible = false;
        onMap.remove(this);
    }
}
