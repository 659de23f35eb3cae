/*
 * Stand-in for the AMap map SDK's PolygonHoleOptions (com.amap.api:3dmap, served but native): the
 * points of a hole cut out of a polygon.
 */
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class PolygonHoleOptions {

    private final List<LatLng> points = new ArrayList<>();

    public PolygonHoleOptions addAll(Iterable<LatLng> points) {
        for (LatLng point : points) {
            this.points.add(point);
        }
        return this;
    }
}
