/*
 * Stand-in for the AMap map SDK's Projection (com.amap.api:3dmap, served but native): screen pixels
 * of a point in Web Mercator at the camera's zoom (256 px tiles), measured from the camera target,
 * which sits at the origin (there is no rendered view to offset against).
 */
package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public final class Projection {

    private final CameraPosition camera;

    Projection(CameraPosition camera) {
        this.camera = camera;
    }

    /**
     * Origin is the camera target here; AMap uses the view's top-left.
     */
    public Point toScreenLocation(LatLng latLng) {
        double scale = 256 * Math.pow(2, camera.zoom);
        double x = (mercatorX(latLng) - mercatorX(camera.target)) * scale;
        double y = (mercatorY(latLng) - mercatorY(camera.target)) * scale;
        return new Point((int) Math.round(x), (int) Math.round(y));
    }

    private static double mercatorX(LatLng latLng) {
        return (latLng.longitude + 180) / 360;
    }

    private static double mercatorY(LatLng latLng) {
        double sin = Math.sin(Math.toRadians(latLng.latitude));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }
}
