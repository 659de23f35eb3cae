/*
 * Gives map screens shared AMap camera and UI setup on top of the presenter-based activity base. A
 * subclass assigns mAmap and then calls initMap. initMap reads the map's UiSettings into
 * mUiSetting, turns off rotate and tilt gestures and the zoom buttons, and animates to a default
 * point at the SCALE zoom. The mapMovePoint overloads all build a newLatLngZoom update,
 * buildBounds fits the camera to a list of points, and changeCamera picks an animated or an
 * instant move. All of these use mAmap directly, so it must be set first. isServiceExisted is a
 * static helper that does not touch the map.
 */
package com.telrolia.skmainpage.base;

import android.app.ActivityManager;
import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.telrolia.ecloudbase.base.BaseActivity;
import com.telrolia.ecloudbase.mvp.presenter.IPresenter;
import com.telrolia.skmainpage.util.SKMainPageUtil;

import java.util.List;

public abstract  class BaseAMapActivity <T extends IPresenter> extends BaseActivity<T>{

    protected AMap mAmap;
    protected UiSettings mUiSetting;

    /**
     * Zoom level used by the mapMovePoint overloads that take no scale, including the first move
     * made in initMap.
     */
    public static int SCALE = 12;

    /**
     * 判断service 是否启动
     *
     * @param context
     * @param serviceName
     * @return
     */
    public static boolean isServiceExisted(Context context, String serviceName) {
        ActivityManager activityManager = (ActivityManager)
                context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> serviceList
                = activityManager.getRunningServices(Integer.MAX_VALUE);

        if (serviceList.size() <= 0) {
            return false;
        }
        for (int i = serviceList.size() - 1; i >= 0; i--) {
            // Matches by exact class name, so serviceName must be the fully qualified name of the
            // service class; the scan runs from the end of the list and returns true on the first
            // match.
            if (serviceList.get(i).service.getClassName().equals(serviceName) == true) {
                return true;
            }
        }
        return false;
    }

    /**
     * 不用担心点的顺序，Builder类内部会自动计算。
     *
     * @param point
     * @param padding
     */
    public void buildBounds(List<LatLng> point, int padding) {
        // An empty list returns without moving the camera.
        if (point.size() <= 0) return;
        LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
        for (LatLng item : point) {
            boundsBuilder.include(item);
        }
        LatLngBounds bounds = boundsBuilder.build();
        mAmap.animateCamera(CameraUpdateFactory.newLatLngBounds(
                bounds, padding));
    }

    public void changeCamera(CameraUpdate update, AMap.CancelableCallback callback, boolean isMoveWithAnim) {

        if (isMoveWithAnim) {
            // Animates over 500 ms and reports finish or cancel through callback; the instant
            // branch below never invokes callback.
            mAmap.animateCamera(update, 500, callback);
        } else {
            mAmap.moveCamera(update);
        }
    }

    public void initMap() {
        // Without a map there is nothing to configure, so the UI setup and the default move are
        // both skipped.
        if (mAmap == null) return;

        mUiSetting = mAmap.getUiSettings();
        mUiSetting.setZoomPosition(1);
        mUiSetting.setScaleControlsEnabled(true);
        mUiSetting.setZoomControlsEnabled(false);
        mUiSetting.setRotateGesturesEnabled(false);
        mUiSetting.setTiltGesturesEnabled(false);

        mapMovePoint(SKMainPageUtil.getDefLatLng());
    }

    public void mapMovePoint(double lat, double lon, float scale) {
        mapMovePoint(new LatLng(lat, lon), scale);
    }

    public void mapMovePoint(LatLng latLng, float scale) {
        CameraUpdate cameraUpdate = CameraUpdateFactory
                .newLatLngZoom(latLng, scale);
        mAmap.animateCamera(cameraUpdate);
    }

    /**
     * 以默认缩放级别移动到指定坐标
     */
    public void mapMovePoint(double lat, double lon) {
        mapMovePoint(new LatLng(lat, lon));
    }

    public void mapMovePoint(LatLng latLng) {
        CameraUpdate update = CameraUpdateFactory
                .newLatLngZoom(latLng, SCALE);
        mAmap.animateCamera(update);
    }
}
