/*
 * Stand-in for the AMap map SDK's PolygonOptions (com.amap.api:3dmap, served but native): outline,
 * holes and colours of a polygon on the map.
 */
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class PolygonOptions {

    private final List<LatLng> points = new ArrayList<>();
    private final List<PolygonHoleOptions> holes = new ArrayList<>();
    private int strokeColor = 0xFF000000;
    private int fillColor = 0xFF000000;
    private float strokeWidth = 10f;

    public PolygonOptions addAll(Iterable<LatLng> points) {
        for (LatLng point : points) {
            this.points.add(point);
        }
        return this;
    }

    public PolygonOptions addHoles(PolygonHoleOptions... holes) {
        for (PolygonHoleOptions hole : holes) {
            this.holes.add(hole);
        }
        return this;
    }

    public PolygonOptions strokeColor(int color) {
        this.strokeColor = color;
        return this;
    }

    public PolygonOptions fillColor(int color) {
        this.fillColor = color;
        return this;
    }

    public PolygonOptions strokeWidth(float width) {
        this.strokeWidth = width;
        return this;
    }
}
