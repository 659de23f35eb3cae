/*
 * Stand-in for the AMap map SDK's CameraUpdate (com.amap.api:3dmap, served but native): a change of the
 * camera's target and zoom, applied to the camera the map holds.
 */
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;

public final class CameraUpdate {

    interface Change {
        CameraPosition apply(CameraPosition current);
    }

    final Change change;

    CameraUpdate(Change change) {
        this.change = change;
    }
}
