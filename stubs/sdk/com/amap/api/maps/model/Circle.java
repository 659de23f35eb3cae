/*
 * Stand-in for the AMap map SDK's Circle (com.amap.api:3dmap, served but native): a circle the map
 * holds; contains() tests a point against its centre and radius on the sphere.
 */
package com.amap.api.maps.model;

import com.amap.api.maps.AMapUtils;

public final class Circle {

    private final LatLng center;
    private final double radius;

    public Circle(CircleOptions options) {
        center = options.center;
        radius = options.radius;
    }

    public LatLng getCenter() {
        return center;
    }

    public double getRadius() {
        return radius;
    }

    public boolean contains(LatLng point) {
        if (center == null || point == null) {
            return false;
        }
        return AMapUtils.calculateLineDistance(center, point) <= radius;
    }
}
