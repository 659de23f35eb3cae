/*
 * Base activity for screens that hold an AMap map. A subclass assigns aMap and then calls initMap,
 * which sets the map's UI options and animates the camera to MapDefaults.getDefaultLatLng() at
 * DEFAULT_ZOOM. moveCameraTo lets callers pick between a 500 ms animated camera change and an
 * instant jump.
 */
package com.telrolia.module_shuikumainpage.base;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.LatLng;
import com.telrolia.ecloudbase.base.BaseActivity;
import com.telrolia.ecloudbase.mvp.presenter.BasePresenter;
import com.telrolia.module_shuikumainpage.util.MapDefaults;

public abstract class BaseAMapActivity<T extends BasePresenter> extends BaseActivity<T> {

    /**
     * Public, static and not final, so any change applies to zoomToLatLng in every subclass from
     * then on.
     */
    public static int DEFAULT_ZOOM = 12;

    protected AMap aMap;

    protected UiSettings uiSettings;

    /**
     * The callback is only passed to the animated path; with animate false the camera jumps and
     * callBack is never invoked.
     */
    public void moveCameraTo(CameraUpdate cameraUpdate, AMap.CancelableCallback callBack, boolean
            animate) {
        if (animate) {
            aMap.animateCamera(cameraUpdate, 500, callBack);
        } else {
            aMap.moveCamera(cameraUpdate);
        }
    }

    protected void zoomToLatLng(LatLng latLng) {
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(latLng, DEFAULT_ZOOM);
        aMap.animateCamera(cameraUpdate);
    }

    protected void initMap() {
        // Precondition: the subclass must have set aMap first; if it is null nothing happens and
        // uiSettings stays null.
        if (aMap != null) {
            uiSettings = aMap.getUiSettings();
            uiSettings.setZoomPosition(1);
            // 比例尺
            uiSettings.setScaleControlsEnabled(true);
            // 隐藏缩放按钮
            uiSettings.setZoomControlsEnabled(false);
            // 禁止地图旋转手势
            uiSettings.setRotateGesturesEnabled(false);
            // 禁止俯视
            uiSettings.setTiltGesturesEnabled(false);
            // Runs after the UI settings, so the first camera move already has gestures and
            // controls configured.
            zoomToLatLng(MapDefaults.getDefaultLatLng());
        }
    }

}
