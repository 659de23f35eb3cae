/*
 * Wraps the administrator home page's network requests and one local save. Each request method
 * joins SKMainPageUtil's base URL with a fixed path and returns the Flowable from an ApiService
 * created through ApiManager, leaving subscription to the caller. Area and weather requests send
 * UTF-8 application/json bodies built with JSONObject. The reservoir lookup passes a parameter map
 * instead, and user info sends coordinates read from preferences.
 */
package com.telrolia.skmainpage.home.administrator;

import com.telrolia.skmainpage.api.ApiService;
import com.telrolia.skmainpage.api.bean.AreaTreeBean;
import com.telrolia.skmainpage.api.bean.CareReservoirBean;
import com.telrolia.module_shuikumainpage.api.bean.ReservoirValueBean;
import com.telrolia.module_shuikumainpage.api.bean.UserInfoBean;
import com.telrolia.module_shuikumainpage.api.bean.WeatherBean;
import com.telrolia.skmainpage.db.helper.ReservoirHelper;
import com.telrolia.skmainpage.db.model.Reservoir;
import com.telrolia.skmainpage.util.SKMainPageUtil;

import prefs.PreferenceUtils;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.List;

import app.base.Destroyable;

import org.json.JSONException;
import org.json.JSONObject;

import app.core2.AppContext;

import network.ApiManager;

public class AdministratorMainPageModel extends Destroyable {

    public Flowable<UserInfoBean> getUserInfoData() {
        String url = SKMainPageUtil.getBaseUrl() + "/api/app/v1/system/user/getSysUserInfoJurisdiction";
        // The stored lat and lng from preferences are sent, not coordinates passed in by the
        // caller.
        return ApiManager.getInstance().create(ApiService.class).getUserInfoData(url, getLat(), getLng());
    }

    public Flowable<AreaTreeBean> getArea() {
        String url = SKMainPageUtil.getBaseUrl() + "/api/v1/patrol/home/getAreaTreeByAreaCode";
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("areaCode", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Same JSON request form as getWeather: the object is serialized to a string and sent as
        // the body.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        return ApiManager.getInstance().create(ApiService.class).getArea(url, requestBody);
    }

    public Flowable<ReservoirValueBean> getReservoirValue(String areaCode) {
        String url = SKMainPageUtil.getBaseUrl() + "/api/v1/patrol/suggestion/getJurisdiction";
        return ApiManager.getInstance().create(ApiService.class).getReservoirValue(url, areaCode);
    }

    public Flowable<WeatherBean> getWeather(String lat, String lon) {
        String url = SKMainPageUtil.getBaseUrl() + "/api/v1/app/basics/weather/getForecastArea";
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("lat", lat);
            jsonObject.put("lon", lon);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        return ApiManager.getInstance().create(ApiService.class).getWeatherData(url, requestBody);
    }

    /**
     * 获取用户定位
     */
    private String getLng() {
        // Reads the stored string and falls back to "0f" when no value is saved; the cast requires
        // the stored value to be a String.
        return (String) PreferenceUtils.get(AppContext.getApplication(), "lng", "0f");
    }

    /**
     * 获取用户定位
     */
    private String getLat() {
        return (String) PreferenceUtils.get(AppContext.getApplication(), "lat", "0f");
    }

    public Flowable<CareReservoirBean> getReservoirDataWithLocate(double lat, double lon) {
        HashMap<String, Object> params = new HashMap<>();
        // Unlike getWeather, the coordinates go as doubles in a parameter map rather than in a
        // JSON body.
        params.put("lat", lat);
        params.put("lon", lon);
        params.put("task", "0");
        String url = SKMainPageUtil.getBaseUrl() + "/api/v1/patrol/project/getFollowRes";
        return ApiManager.getInstance().create(ApiService.class).getFollowReservoirList(url, params);
    }

    /**
     * 保存水库到本地数据库
     */
    public void saveReservoirList(String orgCode, String userGuid, List<Reservoir> jsonResult) {
        // Storage is handed entirely to ReservoirHelper with the org code and user GUID that key
        // the list.
        ReservoirHelper.saveReservoirList(orgCode, userGuid, jsonResult);
    }
}
