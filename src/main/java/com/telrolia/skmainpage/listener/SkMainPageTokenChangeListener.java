/*
 * Module bridge listener whose only active hook clears cached main page data when the action state
 * becomes 6 or 8. Every location, timer, screen-lock and keep-alive hook either does nothing or
 * returns false or null.
 */
package com.telrolia.skmainpage.listener;

import androidx.fragment.app.FragmentActivity;

import com.telrolia.module_location.bridge.ModuleBridge;
import com.telrolia.skmainpage.common.SPKey;
import com.telrolia.skmainpage.util.AdminMainPageWidgetCacheUtil;

import prefs.PreferenceUtils;

import logging.Logger2;

import app.core2.AppContext;
import app.core2.WebPreferences;

import app.location.filter.AMapLocationWrapper;
import app.location.filter.PointFilterConfig;

/**
 * Token改变 Listener
 */
public class SkMainPageTokenChangeListener implements ModuleBridge {

    @Override
    public void onMainActivityStateChange(int state) {

    }

    @Override
    public void onActionStateChange(int state) {
        // Any other state value leaves the cached data untouched.
        if (state == 6 || state == 8) {
            clearData();
        }
    }

    /**
     * The menu, time and user info entries are overwritten with empty strings rather than removed.
     * The reservoir selection key is emptied in WebPreferences and also removed from
     * PreferenceUtils storage. The admin widget cache is cleared last.
     */
    private void clearData() {
        Logger2.log("清空首页sp数据");
        PreferenceUtils.put(AppContext.getApplication(), SPKey.KEY_sk_menu_data, "");
        PreferenceUtils.put(AppContext.getApplication(), SPKey.KEY_sk_time_data, "");
        new WebPreferences().put(AppContext.getApplication(), "skeg_select_reservoir_data", "");
        PreferenceUtils.remove(AppContext.getApplication(), "skeg_select_reservoir_data");
        PreferenceUtils.put(AppContext.getApplication(), SPKey.KEY_user_info_data, "");
        AdminMainPageWidgetCacheUtil.INSTANCE.clearWidgetCache();
    }

    @Override
    public boolean isLocationEnable() {
        return false;
    }

    @Override
    public void locationChange(AMapLocationWrapper location) {

    }

    @Override
    public PointFilterConfig pointFilterConfig() {
        return null;
    }

    @Override
    public boolean isTimerEnable() {
        return false;
    }

    @Override
    public void timerTick(long millis) {

    }

    @Override
    public Class<FragmentActivity> screenLockActivity() {
        return null;
    }

    @Override
    public void aliveServiceOnCreated() {

    }

    @Override
    public void aliveServiceDestroyed() {

    }
}
