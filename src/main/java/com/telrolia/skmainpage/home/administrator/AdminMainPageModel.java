/*
 * Builds the network requests for the administrator home page and keeps its local cache. Each
 * request method joins SKMainPageUtil.getBaseUrl() with an endpoint path, usually wraps its
 * parameters in a JSON body sent as application/json, and returns the Flowable from an ApiService
 * created through ApiManager. Latitude and longitude are read from preferences for the weather and
 * user-info requests. MainPageBean groups the four home-page responses;
 * saveUserInfoAndMainPageData writes it as JSON and getMainPageDataByLocal reads it back.
 */
package com.telrolia.skmainpage.home.administrator;

import app.base.Destroyable;

import app.core2.AppContext;

import com.google.gson.Gson;
import com.telrolia.skmainpage.api.ApiService;
import com.telrolia.skmainpage.api.bean.AreaTreeBean;
import com.telrolia.skmainpage.api.bean.CareReservoirBean;
import com.telrolia.skmainpage.api.bean.CountDataBean;
import com.telrolia.skmainpage.api.bean.CountTypeBean;
import com.telrolia.module_shuikumainpage.api.bean.NeedInspectBean;
import com.telrolia.module_shuikumainpage.api.bean.ReservoirTreeBean;
import com.telrolia.module_shuikumainpage.api.bean.ReservoirValueBean;
import com.telrolia.module_shuikumainpage.api.bean.ToDoProgramBean;
import com.telrolia.module_shuikumainpage.api.bean.UserInfoBean;
import com.telrolia.module_shuikumainpage.api.bean.WeatherBean;
import com.telrolia.skmainpage.common.SPKey;
import com.telrolia.skmainpage.util.SKMainPageUtil;

import io.reactivex.Flowable;

import java.util.HashMap;

import network.ApiManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import prefs.PreferenceUtils;

public class AdminMainPageModel extends Destroyable {

    /***
     * 按名称查询关注水库
     */
    public Flowable<CareReservoirBean> queryReservoirDataByName(String keywords) {
        String url = SKMainPageUtil.getBaseUrl() + "/api/v1/patrol/project/getFollow";
        // Keywords go straight to the service call as a parameter, without a JSON body.
        return ApiManager.getInstance().create(ApiService.class).querySearchData(url, keywords);
    }


    public Flowable<CareReservoirBean> getReservoirDataWithLocate(double lat, double lon) {
        // This request sends a parameter map rather than a JSON body; lat and lon stay doubles,
        // while task is the string "0".
        HashMap<String, Object> params = new HashMap<>();
        params.put("lat", lat);
        params.put("lon", lon);
        params.put("task", "0");
        String url = SKMainPageUtil.getBaseUrl() + "/api/v1/patrol/project/getFollowRes";
        return ApiManager.getInstance().create(ApiService.class).getFollowReservoirList(url, params);
    }

    public Flowable<ReservoirTreeBean> getReservoirDataByCode(String areaCode) {
        String url = SKMainPageUtil.getBaseUrl() + "/api/v1/patrol/project/getProjectRes";
        JSONObject jsonObject = new JSONObject();
        // A JSONException is only printed, so the request is still sent with whatever fields were
        // put before the failure.
        try {
            jsonObject.put("areaCode", areaCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                jsonObject.toString());
        return ApiManager.getInstance().create(ApiService.class).getReservoirDataByCode(url, body);
    }

    public Flowable<AreaTreeBean> getArea() {
        String url = SKMainPageUtil.getBaseUrl() + "/api/v1/patrol/home/getAreaTreeByAreaCode";
        JSONObject jsonObject = new JSONObject();
        try {
            // The area tree is always requested with an empty areaCode rather than a
            // caller-supplied one.
            jsonObject.put("areaCode", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                jsonObject.toString());
        return ApiManager.getInstance().create(ApiService.class).getArea(url, body);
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
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                jsonObject.toString());
        return ApiManager.getInstance().create(ApiService.class).getWeatherData(url, body);
    }

    /**
     * 首页天气
     */
    public Flowable<WeatherBean> getWeather() {
        // Uses the coordinates last stored in preferences instead of a fresh location fix.
        return getWeather(getLat(), getLng());
    }

    public Flowable<NeedInspectBean> getNeedInspectData() {
        String url = SKMainPageUtil.getBaseUrl() + "/api/v1/patrol/home/getStatisticsByMe";
        return ApiManager.getInstance().create(ApiService.class).getNeedInspectData(url);
    }

    public Flowable<ReservoirValueBean> getReservoirValue(String projectId, String areaCode) {
        String url = SKMainPageUtil.getBaseUrl() + "/api/v1/patrol/suggestion/getJurisdiction";
        // Only projectId reaches the service call.
        return ApiManager.getInstance().create(ApiService.class).getReservoirValue(url, projectId);
    }

    public Flowable<UserInfoBean> getUserInfoData() {
        String url = SKMainPageUtil.getBaseUrl() + "/api/app/v1/system/user/getSysUserInfoJurisdiction";
        // Coordinates go as separate string arguments taken from preferences.
        return ApiManager.getInstance().create(ApiService.class).getUserInfoData(url, getLat(), getLng());
    }

    public Flowable<ToDoProgramBean> getToDoProgram(String projectId, String areaCode) {
        String url = SKMainPageUtil.getBaseUrl() + "/api/v1/patrol/suggestion/getSuggestionByUser";
        JSONObject jsonObject = new JSONObject();
        try {
            // The body carries only paging: page 1 with 3 items, both sent as strings.
            jsonObject.put("pageSize", "3");
            jsonObject.put("pageNum", "1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                jsonObject.toString());
        return ApiManager.getInstance().create(ApiService.class).getToDoProgram(url, body);
    }

    public Flowable<CountDataBean> getAllCount(String inspectObject, String projectId, String countType, String areaCode, String beginDate, String endDate) {
        //请求问题统计
        String url = SKMainPageUtil.getBaseUrl() + "/api/v1/patrol/home/countInspect";
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("startTime", beginDate);
            jsonObject.put("endTime", endDate);
            jsonObject.put("inspectObject", inspectObject);
            // The count type is sent under the key engScal; parameter order here differs from the
            // JSON keys, so callers must pass inspectObject, projectId, countType, areaCode,
            // beginDate, endDate in that order.
            jsonObject.put("engScal", countType);
            jsonObject.put("areaCode", areaCode);
            jsonObject.put("projectId", projectId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                jsonObject.toString());
        return ApiManager.getInstance().create(ApiService.class).getAllCount(url, body);
    }

    public Flowable<CountTypeBean> getCountTypeData(String signId) {
        String url = SKMainPageUtil.getBaseUrl() + "/api/v1/patrol/home/listEnumBySignId";
        return ApiManager.getInstance().create(ApiService.class).getCountTypeData(url, signId);
    }

    private String getLat() {
        // The stored value is cast to String, so it must have been saved as a String.
        return (String) PreferenceUtils.get(AppContext.getApplication(), "lat", "0f");
    }

    private String getLng() {
        return (String) PreferenceUtils.get(AppContext.getApplication(), "lng", "0f");
    }

    public MainPageBean getMainPageDataByLocal() {
        String mainPageData = (String) PreferenceUtils.get(AppContext.getApplication(), SPKey.KEY_admin_main_page_data, "");
        // With no cached data, or cached JSON that Gson cannot parse, an empty bean with all four
        // fields null is returned, so every caller must handle null fields.
        if ("".equals(mainPageData)) {
            return new MainPageBean();
        } else {
            try {
                return new Gson().fromJson(mainPageData, MainPageBean.class);
            } catch (Exception e) {
                return new MainPageBean();
            }
        }
    }

    /**
     * Fields are package-private so the fragment in this package reads them directly; Gson fills
     * and writes them by field name.
     */
    public static class MainPageBean {
        WeatherBean weatherBean;
        UserInfoBean userInfoBean;
        ReservoirValueBean reservoirValueBean;
        ToDoProgramBean toDoProgramBean;
    }

    /**
     * 保存管理员首页数据
     */
    public void saveUserInfoAndMainPageData(UserInfoBean userInfoBean, MainPageBean mainPageBean) {
        //保存个人信息
        PreferenceUtils.put(AppContext.getApplication(), SPKey.KEY_user_info_data, new Gson().toJson(userInfoBean));
        //保存首页信息
        PreferenceUtils.put(AppContext.getApplication(), SPKey.KEY_admin_main_page_data, new Gson().toJson(mainPageBean));
    }

}
