/*
 * Builds the inspector home-page network requests and the local reservoir storage calls that the
 * presenter combines. Each request method joins a fixed path to `SKMainPageUtil.getBaseUrl()` and
 * returns an RxJava `Flowable` from the shared `ApiService`. Some requests send JSON bodies and
 * one sends a parameter map. Stored coordinates come from preferences, and reservoir lists go
 * through `ReservoirHelper`, keyed by account and area code.
 */
package com.telrolia.skmainpage.home.inspector;

import com.telrolia.skmainpage.api.ApiService;
import com.telrolia.skmainpage.api.bean.CareReservoirBean;
import com.telrolia.skmainpage.api.bean.MainPageValueBean;
import com.telrolia.module_shuikumainpage.api.bean.UserInfoBean;
import com.telrolia.module_shuikumainpage.api.bean.WeatherBean;
import com.telrolia.skmainpage.db.helper.ReservoirHelper;
import com.telrolia.skmainpage.db.model.Reservoir;
import com.telrolia.skmainpage.util.SKMainPageUtil;

import prefs.PreferenceUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.List;

import app.base.Destroyable;

import org.json.JSONException;
import org.json.JSONObject;

import network.ApiManager;

import app.core2.AppContext;

public class InspectMainPageModel extends Destroyable {

    /**
     * Groups the three responses that make up one main-page load. The fields are package-private
     * so the fragment can read them directly.
     */
    public static class MainPageBean {
        WeatherBean weatherBean;
        MainPageValueBean mainPageValueBean;
        UserInfoBean userInfoBean;
    }

    /**
     * Posts projectId and projectName as a JSON body. If building the JSON fails, the error is
     * printed and the body is sent with whatever fields were added.
     */
    public Flowable<MainPageValueBean> getMainPageValueData(String projectId, String projectName) {
        String mainPageUrl = SKMainPageUtil.getBaseUrl() + "/api/v1/patrol/home/inspector";
        RequestBody requestBody = null;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("projectId", projectId);
            jsonObject.put("projectName", projectName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        return ApiManager.getInstance().create(ApiService.class).getMainPageValueData(mainPageUrl, requestBody);
    }

    /**
     * 获取所有的水库列表
     */
    public Flowable<CareReservoirBean> getReservoirDataWithLocate(double lat, double lon) {
        // Coordinates are sent as numbers with task fixed to "0", as a map instead of a JSON body.
        HashMap<String, Object> map = new HashMap<>();
        map.put("lat", lat);
        map.put("lon", lon);
        map.put("task", "0");
        String getFollowReservoirUrl = SKMainPageUtil.getBaseUrl() + "/api/v1/patrol/project/getFollowRes";
        return ApiManager.getInstance().create(ApiService.class).getFollowReservoirList(getFollowReservoirUrl, map);

    }

    /**
     * 调用接口，请求UserInfoBean
     */
    public Flowable<UserInfoBean> getUserInfoData() {
        String getUserInfoUrl = SKMainPageUtil.getBaseUrl() + "/api/app/v1/system/user/getSysUserInfoJurisdiction";
        // Sends the coordinates stored in preferences, not a fresh location fix.
        return ApiManager.getInstance().create(ApiService.class).getUserInfoData(getUserInfoUrl, getLat(), getLng());
    }

    public Flowable<WeatherBean> getWeather(String lat, String lng) {
        String getWeatherUrl = SKMainPageUtil.getBaseUrl() + "/api/v1/app/basics/weather/getForecastArea";
        RequestBody requestBody = null;
        JSONObject jsonObject = new JSONObject();
        try {
            // Note the key order and names: `lon` takes the lng argument. Both are sent as
            // strings.
            jsonObject.put("lon", lng);
            jsonObject.put("lat", lat);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        return ApiManager.getInstance().create(ApiService.class).getWeatherData(getWeatherUrl, requestBody);
    }

    /**
     * 从SP中获取坐标
     */
    public String getLat() {
        // Returns "0f" when nothing is stored. The cast expects the stored value to be a String.
        return (String) PreferenceUtils.get(AppContext.getApplication(), "lat", "0f");
    }

    public String getLng() {
        return (String) PreferenceUtils.get(AppContext.getApplication(), "lng", "0f");
    }


    public List<Reservoir> getReservoirList(String accountId, String areaCode) {
        // Reads the locally saved reservoirs for this account and area, which is what the offline
        // nearest-reservoir lookup can draw on.
        return ReservoirHelper.getReservoirList(accountId, areaCode);
    }

    public void saveReservoirList(String accountId, String areaCode, List<Reservoir> reservoirList) {
        ReservoirHelper.saveReservoirList(accountId, areaCode, reservoirList);
    }
}
