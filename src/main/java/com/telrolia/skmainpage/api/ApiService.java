package com.telrolia.skmainpage.api;

import com.telrolia.skmainpage.api.bean.AreaTreeBean;
import com.telrolia.skmainpage.api.bean.CareReservoirBean;
import com.telrolia.skmainpage.api.bean.CountDataBean;
import com.telrolia.skmainpage.api.bean.CountTypeBean;
import com.telrolia.skmainpage.api.bean.ImplementationDynamicsResponse;
import com.telrolia.skmainpage.api.bean.InspectBean;
import com.telrolia.skmainpage.api.bean.MainPageValueBean;
import com.telrolia.module_shuikumainpage.api.bean.NeedInspectBean;
import com.telrolia.skmainpage.api.bean.PersonBean;
import com.telrolia.skmainpage.api.bean.ReservoirDamMonitorResponse;
import com.telrolia.skmainpage.api.bean.ReservoirInspectCountResponse;
import com.telrolia.skmainpage.api.bean.ReservoirOverviewResponse;
import com.telrolia.module_shuikumainpage.api.bean.ReservoirTreeBean;
import com.telrolia.module_shuikumainpage.api.bean.ReservoirValueBean;
import com.telrolia.module_shuikumainpage.api.bean.SkMenusBean;
import com.telrolia.skmainpage.api.bean.SkTimeConfigBean;
import com.telrolia.skmainpage.api.bean.StationSituationResponse;
import com.telrolia.module_shuikumainpage.api.bean.ToDoProgramBean;
import com.telrolia.module_shuikumainpage.api.bean.UserInfoBean;
import com.telrolia.skmainpage.api.bean.WaterSurveyResponse;
import com.telrolia.module_shuikumainpage.api.bean.WeatherBean;
import com.telrolia.skmainpage.base.RainSurveyResponse;

import okhttp3.RequestBody;

import io.reactivex.Flowable;

import java.util.HashMap;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * 水库，小工程目录项目Api
 */

public interface ApiService {

    /**
     * 首页值
     *
     * @param url url
     * @return {@link MainPageValueBean}
     */
    @POST
    Flowable<MainPageValueBean> getMainPageValueData(@Url String url, @Body RequestBody body);

    /**
     * 个人信息
     *
     * @param url url
     * @param lat 纬度
     * @param lng 经度
     * @return {@link UserInfoBean}
     */
    @GET
    Flowable<UserInfoBean> getUserInfoData(@Url String url, @Query("lat") String lat,
                                             @Query("lng") String lng);

    /**
     * 默认图标列表
     *
     * @param url url
     * @return {@link SkTimeConfigBean}
     */
    @GET
    Flowable<SkTimeConfigBean> getTimeConfigData(@Url String url);

    /**
     * 默认首页合集
     *
     * @param url url
     * @return {@link SkMenusBean}
     */
    @GET
    Flowable<SkMenusBean> getMainPageMenusData(@Url String url);

    /**
     * 需要我巡查的数量
     *
     * @param url url
     * @return {@link NeedInspectBean}
     */
    @GET
    Flowable<NeedInspectBean> getNeedInspectData(@Url String url);

    /**
     * 获取巡查数
     *
     * @param url url
     * @return {@link CountDataBean}
     */
    @POST
    Flowable<CountDataBean> getAllCount(@Url String url, @Body RequestBody body);

    /**
     * 获取巡查数分类
     *
     * @param url    url
     * @param signId 类型标识
     * @return {@link CountTypeBean}
     */
    @GET
    Flowable<CountTypeBean> getCountTypeData(@Url String url, @Query("signId") String signId);

    /**
     * 获取巡查员
     *
     * @param url       url
     * @param projectId 工程id
     * @return {@link InspectBean}
     */
    @GET
    Flowable<InspectBean> getInspectProjData(@Url String url, @Query("projectId") String projectId);

    /**
     * 通过区域code获取到水库列表及数量
     *
     * @param url url
     * @return ReservoirTreeBean
     */
    @POST
    Flowable<ReservoirTreeBean> getReservoirDataByCode(@Url String url, @Body RequestBody body);

    /**
     * 获取关注模块树形结构
     *
     * @param url url
     * @return {@link AreaTreeBean}
     */
    @POST
    Flowable<AreaTreeBean> getArea(@Url String url, @Body RequestBody body);

    /**
     * 人员信息
     *
     * @param url url
     * @return {@link PersonBean}
     */
    @GET
    Flowable<PersonBean> getPersonInfo(@Url String url, @QueryMap HashMap<String, Object> paramsMap);

    /**
     * 获取关注的水库信息
     *
     * @param url      url
     * @param paramsMp paramsMp
     * @return {@link CareReservoirBean}
     */
    @GET
    Flowable<CareReservoirBean> getCareReservoirData(@Url String url, @QueryMap HashMap<String, Object> paramsMp);

    /**
     * 获取关注的水库列表
     *
     * @param url       url
     * @param paramsMap paramsMap
     * @return {@link CareReservoirBean}
     */
    @GET
    Flowable<CareReservoirBean> getFollowReservoirList(@Url String url, @QueryMap HashMap<String, Object> paramsMap);

    /**
     * 获取所有的水库信息
     *
     * @param url url
     * @param kwd kwd
     * @return {@link CareReservoirBean}
     */
    @GET
    Flowable<CareReservoirBean> querySearchData(@Url String url, @Query("keyWord") String kwd);

    /**
     * 获取水库基本信息
     *
     * @param url url
     * @return {@link ReservoirValueBean}
     */
    @GET
    Flowable<ReservoirValueBean> getReservoirValue(@Url String url, @Query("areaCode") String areaCode);

    /**
     * 代办事宜方案
     *
     * @param url url
     * @param requestBody requestBody
     * @return {@link ToDoProgramBean}
     */
    @POST
    Flowable<ToDoProgramBean> getToDoProgram(@Url String url, @Body RequestBody requestBody);

    /**
     * 水库总览
     *
     * @param url url
     * @param requestBody requestBody
     * @return {@link ReservoirOverviewResponse}
     */
    @POST
    Flowable<ReservoirOverviewResponse> getReservoirOverview(@Url String url, @Body RequestBody requestBody);

    /**
     * 获取天气信息
     *
     * @param url url
     * @param requestBody requestBody
     * @return {@link WeatherBean}
     */
    @POST
    Flowable<WeatherBean> getWeatherData(@Url String url, @Body RequestBody requestBody);

    /**
     * 巡查任务 特巡数据
     *
     * @param url url
     * @param projectId 工程id
     * @return {@link InspectBean}
     */
    @POST
    Flowable<InspectBean> getTemporaryInspectRelation(@Url String url, @Query("projectId") String projectId);

    /**
     * 获取在线状况
     *
     * @param url  url
     * @param body body
     * @return {@link StationSituationResponse}
     */
    @POST
    Flowable<StationSituationResponse> getStationSitutation(@Url String url, @Body RequestBody body);

    /**
     * 获取实施动态
     *
     * @param url  url
     * @param body body
     * @return {@link ImplementationDynamicsResponse}
     */
    @POST
    Flowable<ImplementationDynamicsResponse> getImplementationDynamics(@Url String url, @Body RequestBody body);

    /**
     * 获取大坝概览
     *
     * @param url  url
     * @param body body
     * @return {@link ReservoirDamMonitorResponse}
     */
    @POST
    Flowable<ReservoirDamMonitorResponse> getReservoirDamMonitor(@Url String url, @Body RequestBody body);

    /**
     * 雨水情监测
     *
     * @param url  url
     * @param body body
     * @return {@link RainSurveyResponse}
     */
    @POST
    Flowable<RainSurveyResponse> getRainSurvey(@Url String url, @Body RequestBody body);


    /**
     * 获取水情监测
     *
     * @param url  url
     * @param body body
     * @return {@link WaterSurveyResponse}
     */
    @POST
    Flowable<WaterSurveyResponse> getWaterSurvey(@Url String url, @Body RequestBody body);

    /**
     * 获取重点水库巡查统计
     *
     * @param url  url
     * @param body body
     * @return {@link ReservoirInspectCountResponse}
     */
    @POST
    Flowable<ReservoirInspectCountResponse> getReservoirInspectCount(@Url String url, @Body RequestBody body);
}
