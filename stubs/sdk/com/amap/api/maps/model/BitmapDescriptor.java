/*
 * Stand-in for the AMap map SDK's BitmapDescriptor (com.amap.api:3dmap, served but native): the
 * bitmap a marker is drawn with.
 */
package com.amap.api.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {

    private final Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
