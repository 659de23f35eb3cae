/*
 * Reads, fetches and stores the two parts of the main-page config: the user's menu data and a time
 * config held as a JSON array. Cached values come from preferences under SPKey keys and fall back
 * to empty objects when absent, and the time array also when unreadable. The two fetch methods
 * append a path to the module base URL and return Flowables from the API service. The presenter
 * reads the caches first, fetches what is missing and writes results back through the save
 * methods.
 */
package com.telrolia.skmainpage.home;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.telrolia.skmainpage.api.ApiService;
import com.telrolia.module_shuikumainpage.api.bean.SkMenusBean;
import com.telrolia.skmainpage.api.bean.SkTimeConfigBean;
import com.telrolia.skmainpage.common.SPKey;
import com.telrolia.skmainpage.util.SKMainPageUtil;

import prefs.PreferenceUtils;

import io.reactivex.Flowable;

import app.base.Destroyable;

import org.json.JSONArray;
import org.json.JSONException;

import app.core2.AppContext;
import app.core2.WebPreferences;

import io.reactivex.functions.Function;

import network.ApiManager;

public class MainPageModel extends Destroyable {

    /**
     * Separate preference store for the selected reservoir, written here only by
     * saveMainPageConfig.
     */
    private final WebPreferences eCloudWebSPUtil = new WebPreferences();

    public SkMenusBean.DataBean getMainPageConfig() {
        String config = (String) PreferenceUtils.get(AppContext.getApplication(), SPKey.KEY_sk_menu_data, "");
        SkMenusBean.DataBean dataBean;
        // No cached menu gives a fresh DataBean rather than null; malformed JSON makes Gson throw,
        // and inside the presenter's Flowable that becomes an error.
        if (TextUtils.isEmpty(config)) {
            dataBean = new SkMenusBean.DataBean();
        } else {
            dataBean = new Gson().fromJson(config, SkMenusBean.DataBean.class);
        }
        return dataBean;
    }

    public Flowable<SkMenusBean> getMainPageMenusData() {
        // The service receives the complete URL, built from the base URL plus this fixed path.
        String baseUrl = SKMainPageUtil.getBaseUrl() + "/api/v1/patrol/home/getMenuByUser";
        return ApiManager.getInstance().create(ApiService.class).getMainPageMenusData(baseUrl);
    }

    public JSONArray getTimeConfig() {
        String config = (String) PreferenceUtils.get(AppContext.getApplication(), SPKey.KEY_sk_time_data, "");
        JSONArray dividerArray1;
        if (TextUtils.isEmpty(config)) {
            dividerArray1 = new JSONArray();
        } else {
            // Malformed cached JSON is treated like no cache: the empty array makes the presenter
            // fetch the time config again.
            try {
                dividerArray1 = new JSONArray(config);
            } catch (JSONException e) {
                dividerArray1 = new JSONArray();
            }
        }
        return dividerArray1;
    }
    
    public Flowable<SkTimeConfigBean> getTimeConfigData() {
        String baseUrl = SKMainPageUtil.getBaseUrl() + "/api/v1/pipal/app/ecloud";
        return ApiManager.getInstance().create(ApiService.class).getTimeConfigData(baseUrl)
                .onErrorReturn(new Function<Throwable, SkTimeConfigBean>() {
                    @Override
                    public SkTimeConfigBean apply(Throwable throwable) throws Exception {
                        return new SkTimeConfigBean();
                    }
                });
    }

    /**
     * The menu bean is always rewritten; the reservoir selection is only seeded when none is
     * stored yet and the bean has a reservoir, so an existing selection is never overwritten here.
     */
    public void saveMainPageConfig(SkMenusBean.DataBean dataBean) {
        PreferenceUtils.put(AppContext.getApplication(), SPKey.KEY_sk_menu_data, new Gson().toJson(dataBean));
        if (TextUtils.isEmpty((String) eCloudWebSPUtil.get(AppContext.getApplication(), "skeg_select_reservoir_data", ""))) {
            if (dataBean.getReservoir() != null) {
                String menuKey = new Gson().toJson(dataBean.getReservoir());
                if (!TextUtils.isEmpty(menuKey))
                    eCloudWebSPUtil.put(AppContext.getApplication(), "skeg_select_reservoir_data", menuKey);
            }
        }
    }

    public void saveTimeConfig(JSONArray jsonArray) {
        // An empty array serializes to "[]", which passes this check, so an empty time config is
        // still written and reads back with length 0.
        if (!TextUtils.isEmpty(jsonArray.toString()))
            PreferenceUtils.put(AppContext.getApplication(), SPKey.KEY_sk_time_data, jsonArray.toString());
    }
    
}
