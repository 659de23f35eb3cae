package com.telrolia.skmainpage.util;

import android.os.Bundle;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.model.LatLng;

import app.core2.AccountConfigHelper;
import app.core2.AppContext;
import prefs.PreferenceUtils;
import app.util.UrlHelper;
import router.Router2;

/**
 * 水库首页模块的账号与服务地址
 * The reservoir home page reads the signed-in user from the selected organisation and its server
 * address from the inspection section (ECloudInspect) of the account config.
 */
public class SKMainPageUtil {

    /**
     * The module's server address without a trailing '/', so paths starting with '/' can be
     * appended; empty when the config has none.
     */
    public static String getBaseUrl() {
        String baseUrl = UrlHelper.getBaseUrl();
        if (TextUtils.isEmpty(baseUrl)) {
            return "";
        }
        // Strips every trailing slash: "host//" becomes "host".
        while (baseUrl.endsWith("/")) {
            baseUrl = baseUrl.substring(0, baseUrl.length() - 1);
        }
        return baseUrl;
    }

    public static String getPhone() {
        return AccountConfigHelper.getPhone();
    }

    public static String getUserId() {
        return AccountConfigHelper.getUserId();
    }

    public static String getSysId() {
        return AccountConfigHelper.getSysId();
    }

    /**
     * 跳转到路由对应的页面
     */
    public static void goToNextActivity(String route, Bundle bundle) {
        // A null or empty route does nothing.
        if (TextUtils.isEmpty(route)) {
            return;
        }
        // A null bundle is replaced by an empty one.
        Router2.build(route).putExtras(bundle == null ? new Bundle() : bundle).start();
    }

    /**
     * 地图默认中心点：首页保存的当前位置("lat"/"lng")，没有时用最近一次定位，都没有时为(0,0)
     */
    public static LatLng getDefLatLng() {
        String lat = (String) PreferenceUtils.get(AppContext.getApplication(), "lat", "");
        String lng = (String) PreferenceUtils.get(AppContext.getApplication(), "lng", "");
        try {
            // Both values must be present. An unparsable number falls through to the last known
            // location.
            if (!TextUtils.isEmpty(lat) && !TextUtils.isEmpty(lng)) {
                return new LatLng(Double.parseDouble(lat), Double.parseDouble(lng));
            }
        } catch (NumberFormatException ignored) {
        }
        // A new client is made on each call. When no fix is known, the result falls back to (0,0).
        AMapLocation last = new AMapLocationClient(AppContext.getApplication()).getLastKnownLocation();
        if (last != null) {
            return new LatLng(last.getLatitude(), last.getLongitude());
        }
        return new LatLng(0, 0);
    }
}
