/*
 * Builds and feeds the reservoir administrator home page. parseMenuItems turns the menu items into
 * widget wrappers, pairing each with a data helper chosen by its module key, and records whether a
 * weather widget and a region head widget are configured. Those flags gate checkRequestWeatherData
 * and checkRequestMainPageHeadDataFromNet, so parseMenuItems has to run first. The head request
 * zips user info with the area tree, caches the result, and then passes the first area code to
 * requestSubWidgetData, which runs every helper's request alongside the follow data and reports
 * one combined success flag. getLocalData fills the widgets from cache first, and
 * locateToCloseInReservoir separately stores reservoir records for the current position.
 */
package com.telrolia.skmainpage.home.administrator;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.telrolia.ecloudbase.mvp.presenter.BasePresenter;
import com.telrolia.skmainpage.api.bean.AreaTreeBean;
import com.telrolia.skmainpage.api.bean.CareReservoirBean;
import com.telrolia.module_shuikumainpage.api.bean.ReservoirValueBean;
import com.telrolia.module_shuikumainpage.api.bean.SkMenusBean;
import com.telrolia.module_shuikumainpage.api.bean.UserInfoBean;
import com.telrolia.module_shuikumainpage.api.bean.WeatherBean;
import com.telrolia.skmainpage.bean.AdminMainPageDataWrapper;
import com.telrolia.skmainpage.bean.AdminWidgetDataWrapper;
import com.telrolia.skmainpage.db.model.Reservoir;
import com.telrolia.skmainpage.home.widget.base.BaseAdminWidgetHelper;
import com.telrolia.skmainpage.home.widget.helper.AdminHeadHelper;
import com.telrolia.skmainpage.home.widget.helper.DailyWorkHelper;
import com.telrolia.skmainpage.home.widget.helper.ImplementationDynamicsHelper;
import com.telrolia.skmainpage.home.widget.helper.InspectOverviewHelper;
import com.telrolia.skmainpage.home.widget.helper.MemberInfoHelper;
import com.telrolia.skmainpage.home.widget.helper.RainAndWaterSurveyHelper;
import com.telrolia.skmainpage.home.widget.helper.ReservoirDamMonitorHelper;
import com.telrolia.skmainpage.home.widget.helper.ReservoirInspectCountHelper;
import com.telrolia.skmainpage.home.widget.helper.ReservoirOverviewHelper;
import com.telrolia.skmainpage.home.widget.helper.StationSituationHelper;
import com.telrolia.skmainpage.home.widget.helper.WeatherHelper;
import com.telrolia.skmainpage.home.widget.helper.WorkSummaryHelper;
import com.telrolia.skmainpage.util.AdminMainPageWidgetCacheUtil;
import com.telrolia.skmainpage.util.SKMainPageUtil;

import prefs.PreferenceUtils;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;

import logging.Logger2;

import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import app.core2.AppContext;
import app.core2.WebPreferences;

import io.reactivex.disposables.Disposable;
import org.reactivestreams.Publisher;
import app.retry.DataTransformer;
import scheduler.RxSchedulers;

/**
 * 水库管理员首页Presenter
 * <p>
 */
public class AdministratorMainPagePresenter extends BasePresenter<AdministratorMainPageView, AdministratorMainPageModel> {

    /**
     * Model instance built in the constructor and handed out by getModel; the request code itself
     * goes through mModel.
     */
    private AdministratorMainPageModel administratorMainPageModel;
    /**
     * Filled by parseMenuItems and read by requestSubWidgetData, getLocalData and onDestroy; the
     * view and getAdminWidgetDataWrapperList receive this same list instance.
     */
    private final List<AdminWidgetDataWrapper> adminWidgetDataWrapperList;

    /**
     * Shared for every cache read and write, all of which are JSON strings in
     * AdminMainPageWidgetCacheUtil.
     */
    private final Gson gson;
    /**
     * The follow-data map step runs on a background scheduler, so its view update is posted
     * through this main-looper handler.
     */
    private final Handler mainHandler;

    //是否存在天气&区域选择
    private boolean existWeather;
    /**
     * parseMenuItems only ever sets these flags to true, so once a menu list has contained the
     * key, the flag stays true for the rest of this presenter's life.
     */
    private boolean existAdminHead;

    public AdministratorMainPagePresenter() {
        super();
        adminWidgetDataWrapperList = new ArrayList<>();
        administratorMainPageModel = new AdministratorMainPageModel();

        gson = new Gson();
        mainHandler = new Handler(Looper.getMainLooper());

        existWeather = false;
        existAdminHead = false;
    }

    //tag与对应的helper映射，管理员widget数据助手
    private BaseAdminWidgetHelper<?> getWidgetHelper(String tag) {
        // Any tag not matched below leaves the helper null; such wrappers are still shown but are
        // skipped by data requests, local filling and onDestroy.
        BaseAdminWidgetHelper<?> baseWidgetHelper = null;
        switch (tag) {
            case "reservoir_a":
                baseWidgetHelper = new AdminHeadHelper();
                break;
            case "dailyWork":
                baseWidgetHelper = new DailyWorkHelper();
                break;
            case "reservoir_info":
                baseWidgetHelper = new ReservoirOverviewHelper();
                break;
            case "implementInfo":
                baseWidgetHelper = new ImplementationDynamicsHelper();
                break;
            case "workSummary":
                baseWidgetHelper = new WorkSummaryHelper();
                break;
            case "waterOrRain":
                baseWidgetHelper = new RainAndWaterSurveyHelper();
                break;
            case "stcdInfo":
                baseWidgetHelper = new StationSituationHelper();
                break;
            case "memberInfo":
                baseWidgetHelper = new MemberInfoHelper();
                break;
            case "weather":
                baseWidgetHelper = new WeatherHelper();
                break;
            case "inspectOverview":
                baseWidgetHelper = new InspectOverviewHelper();
                break;
            case "reservoirInspect":
                baseWidgetHelper = new ReservoirInspectCountHelper();
                break;
            case "damInfo":
                baseWidgetHelper = new ReservoirDamMonitorHelper();
                break;
            default:
                break;
        }
        return baseWidgetHelper;
    }

    /**
     * 解析menuItem菜单项(将数据和widget绑定并显示)
     */
    public void parseMenuItems(List<SkMenusBean.DataBean.MenusBean> menuItemList) {
        // Clearing first lets repeated calls rebuild the list instead of appending duplicates.
        adminWidgetDataWrapperList.clear();

        String moduleKey;
        for (SkMenusBean.DataBean.MenusBean menuItem : menuItemList) {
            moduleKey = menuItem.getModuleKey();
            // Items with a null or empty module key get no wrapper at all.
            if (TextUtils.isEmpty(moduleKey)) {
                continue;
            }
            if ("weather".equals(moduleKey)) {
                existWeather = true;
            } else if ("reservoir_a".equals(moduleKey)) {
                existAdminHead = true;
            }

            //管理员首页widget数据包装类
            AdminWidgetDataWrapper widgetDataWrapper = new AdminWidgetDataWrapper(moduleKey, menuItem, getWidgetHelper(moduleKey));
            adminWidgetDataWrapperList.add(widgetDataWrapper);
        }

        Logger2.info("当前首页menu接口配置天气:" + existWeather + ",配置区划选择:" + existAdminHead);

        //校验完数据并绑定即可开始widget显示
        mView.addMenuWidget(adminWidgetDataWrapperList);
    }

    /**
     * 检验是否在有效可绑定的区划中寻找本地离自己最近的水库
     *
     * @param latitude  纬度
     * @param longitude 经度
     */
    public void locateToCloseInReservoir(final double latitude, final double longitude) {
        // The request subscribes on the work scheduler and later steps run on the IO scheduler:
        // the response is flattened into single entries, each is turned into a Reservoir, and the
        // results are collected into one list, saved, and reduced to the first item.
        final Disposable disposable = mModel.getReservoirDataWithLocate(latitude, longitude)
                .subscribeOn(RxSchedulers.getWorkScheduler())
                .observeOn(RxSchedulers.getIoScheduler())
                .flatMap(new Function<CareReservoirBean, Publisher<CareReservoirBean.DataBean>>() {
                    @Override
                    public Publisher<CareReservoirBean.DataBean> apply(CareReservoirBean careReservoirBean) throws Exception {
                        List<CareReservoirBean.DataBean> dataList = careReservoirBean.getData();
                        // A missing data list is treated as empty, so the flatten step emits
                        // nothing instead of throwing.
                        if (dataList == null) {
                            dataList = new ArrayList<>();
                        }
                        if (dataList.size() > 0) {
                            // Only the first entry is written to preferences, as JSON, under the
                            // same key in both WebPreferences and PreferenceUtils.
                            CareReservoirBean.DataBean reservoirData = dataList.get(0);
                            String firstReservoirData = new Gson().toJson(reservoirData);
                            new WebPreferences().put(AppContext.getApplication(),
                                    "skeg_select_reservoir_data",
                                    firstReservoirData);

                            PreferenceUtils.put(AppContext.getApplication(), "skeg_select_reservoir_data",
                                    firstReservoirData);
                        }
                        return Flowable.fromIterable(dataList);
                    }
                })
                .map(new Function<CareReservoirBean.DataBean, Reservoir>() {
                    @Override
                    public Reservoir apply(CareReservoirBean.DataBean dataBean) throws Exception {
                        Reservoir reservoir = new Reservoir();
                        // Every record is tagged with the current user id and system id so
                        // saveReservoirList can store it per user and organisation.
                        reservoir.setUserId(SKMainPageUtil.getUserId());
                        reservoir.setOrgId(SKMainPageUtil.getSysId());

                        reservoir.setEnableDistance(dataBean.getEnableDistance());
                        reservoir.setLat(dataBean.getLat());
                        reservoir.setLon(dataBean.getLon());
                        reservoir.setResLoc(dataBean.getResLoc());
                        reservoir.setAreaCode(dataBean.getAreaCode());
                        reservoir.setAreaName(dataBean.getAreaName());
                        reservoir.setResName(dataBean.getResName());
                        reservoir.setResType(dataBean.getResType());
                        reservoir.setResTypeName(dataBean.getResTypeName());
                        reservoir.setFilePath(dataBean.getFilePath());
                        reservoir.setProjectId(dataBean.getProjectId());
                        reservoir.setRoute(dataBean.getRoute());
                        reservoir.setUrl(dataBean.getUrl());
                        reservoir.setResCode(dataBean.getResCode());
                        return reservoir;
                    }
                }).toList().map(new Function<List<Reservoir>, Reservoir>() {
                    @Override
                    public Reservoir apply(List<Reservoir> reservoirList) throws Exception {
                        //保存到数据库
                        mModel.saveReservoirList(SKMainPageUtil.getSysId(), SKMainPageUtil.getUserId(), reservoirList);
                        return reservoirList.get(0);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Reservoir>() {
                    @Override
                    public void accept(Reservoir reservoir) throws Exception {
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Network errors, mapping errors and the empty-list case all end up here.
                        mView.locateToCloseInReservoirFailed();
                        throwable.printStackTrace();
                    }
                });
        // Tracked with the other subscriptions in mCompositeDisposable.
        mCompositeDisposable.add(disposable);
    }

    /**
     * 获取首页顶部数据（区划树&个人信息）
     */
    public void checkRequestMainPageHeadDataFromNet() {
        // Progress is shown before the branch; every path below either hides it or leaves that to
        // requestSubWidgetData.
        mView.showProgress();
        //仅在包含区划选择时才能绑定widget并请求子数据
        if (existAdminHead) {
            // Each source falls back on error to its part of the cached head wrapper, or to an
            // empty bean, so a failed request on its own does not fail the zip.
            Disposable disposable = Flowable.zip(
                    mModel.getUserInfoData()
                            .onErrorReturn(new Function<Throwable, UserInfoBean>() {
                                @Override
                                public UserInfoBean apply(Throwable throwable) throws Exception {
                                    String cacheStr = AdminMainPageWidgetCacheUtil.INSTANCE.getSaveWidgetCache("adminMainPageHeadData");
                                    // Gson returns null for a null or empty cache string, which
                                    // the null check below handles as having no cache.
                                    AdminMainPageDataWrapper wrapper = gson.fromJson(cacheStr, AdminMainPageDataWrapper.class);
                                    if (wrapper != null) {
                                        UserInfoBean userInfoBean = wrapper.getUserInfo();
                                        if (userInfoBean != null) return userInfoBean;
                                    }
                                    return new UserInfoBean();
                                }
                            }),
                    mModel.getArea()
                            .onErrorReturn(new Function<Throwable, AreaTreeBean>() {
                                @Override
                                public AreaTreeBean apply(Throwable throwable) throws Exception {
                                    String cacheStr = AdminMainPageWidgetCacheUtil.INSTANCE.getSaveWidgetCache("adminMainPageHeadData");
                                    AdminMainPageDataWrapper wrapper = gson.fromJson(cacheStr, AdminMainPageDataWrapper.class);
                                    if (wrapper != null) {
                                        AreaTreeBean areaTreeBean = wrapper.getAreaTree();
                                        if (areaTreeBean != null) return areaTreeBean;
                                    }
                                    return new AreaTreeBean();
                                }
                            }),
                    new BiFunction<UserInfoBean, AreaTreeBean, AdminMainPageDataWrapper>() {
                        @Override
                        public AdminMainPageDataWrapper apply(UserInfoBean userInfoBean, AreaTreeBean areaTreeBean) throws Exception {
                            // The user's increasePatrol value is stored in preferences whenever
                            // user data is present.
                            if (userInfoBean != null) {
                                UserInfoBean.DataBean dataBean = userInfoBean.getData();
                                if (dataBean != null) {
                                    PreferenceUtils.put(AppContext.getApplication(), "increasePatrol", dataBean.getIncreasePatrol());
                                }
                            }
                            // The cache is rewritten even when both values came from the
                            // fallbacks.
                            AdminMainPageDataWrapper wrapper = new AdminMainPageDataWrapper(userInfoBean, areaTreeBean);
                            //保存本地缓存
                            AdminMainPageWidgetCacheUtil.INSTANCE.saveWidgetCache("adminMainPageHeadData",
                                    gson.toJson(wrapper));

                            return wrapper;
                        }
                    })
                    .subscribeOn(RxSchedulers.getIoScheduler())
                    .flatMap(new Function<AdminMainPageDataWrapper, Publisher<AdminMainPageDataWrapper>>() {
                        @Override
                        public Publisher<AdminMainPageDataWrapper> apply(AdminMainPageDataWrapper adminMainPageDataWrapper) throws Exception {
                            AreaTreeBean areaTreeBean = adminMainPageDataWrapper.getAreaTree();
                            if (areaTreeBean != null && areaTreeBean.getData() != null) {
                                return Flowable.just(adminMainPageDataWrapper);
                            } else {
                                String exceptionInfo = "区划数据获取异常！";
                                Logger2.info(exceptionInfo);
                                return Flowable.error(new IllegalArgumentException(""));
                            }
                        }
                    })
                    .compose(DataTransformer.<AdminMainPageDataWrapper>create())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<AdminMainPageDataWrapper>() {
                        @Override
                        public void accept(AdminMainPageDataWrapper adminMainPageDataWrapper) throws Exception {
                            // Head data goes to the view first; progress stays visible while the
                            // sub-widget requests run, and requestSubWidgetData hides it when they
                            // finish.
                            mView.getMainPageHeadDataSuccess(adminMainPageDataWrapper);
                            //开始获取区划子数据
                            AreaTreeBean areaTreeBean = adminMainPageDataWrapper.getAreaTree();
                            String areaCode = "";
                            if (areaTreeBean != null) {
                                List<AreaTreeBean.DataBean> areaTreeDataList = areaTreeBean.getData();
                                // Only the first area in the tree is used. An empty list skips the
                                // sub-data request and just hides progress, while an empty area
                                // code is handled inside requestSubWidgetData.
                                if (areaTreeDataList != null && !areaTreeDataList.isEmpty()) {
                                    areaCode = areaTreeDataList.get(0).getAreaCode();
                                    requestSubWidgetData(areaCode, false);
                                    return;
                                }
                            }
                            mView.hideProgress();
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            throwable.printStackTrace();
                            mView.hideProgress();
                            mView.getMainPageHeadDataFailed();
                        }
                    });
            mCompositeDisposable.add(disposable);
        } else {
            // Without a region head widget, no head or sub-widget data is requested.
            mView.hideProgress();
        }
    }

    /**
     * 请求子widget获权限后才存在的数据
     */
    public void requestSubWidgetData(String areaCode, Boolean isSwitchArea) {
        // A null or empty area code stops here and reports an overall failure to the view.
        if (TextUtils.isEmpty(areaCode)) {
            mView.hideProgress();
            mView.finishGetWidgetData(false);
            Logger2.info("areaCode为空！");
            return;
        }
        // isSwitchArea is unboxed, so it must not be null. The initial call from the head request
        // already shows progress, so only an area switch shows it again.
        if (isSwitchArea) {
            mView.showProgress();
        }
        // The follow-data source falls back on error to the cached ReservoirValueBean, or to an
        // empty one. It then re-caches the value, posts it to the view, and emits true only when
        // the data list is non-empty.
        Flowable<Boolean> followFlowable = mModel.getReservoirValue(areaCode)
                .onErrorReturn(new Function<Throwable, ReservoirValueBean>() {
                    @Override
                    public ReservoirValueBean apply(Throwable e) throws Exception {
                        String cacheStr = AdminMainPageWidgetCacheUtil.INSTANCE.getSaveWidgetCache("adminMainPageFollowData");
                        ReservoirValueBean wrapper = gson.fromJson(cacheStr, ReservoirValueBean.class);
                        if (wrapper != null) {
                            return wrapper;
                        }
                        return new ReservoirValueBean();
                    }
                })
                .map(new Function<ReservoirValueBean, Boolean>() {
                    @Override
                    public Boolean apply(final ReservoirValueBean reservoirValueBean) throws Exception {
                        //保存本地缓存
                        AdminMainPageWidgetCacheUtil.INSTANCE.saveWidgetCache("adminMainPageFollowData",
                                gson.toJson(reservoirValueBean));
                        //刷新底部管理员跟随页面数据
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                mView.updateFollowData(reservoirValueBean);
                            }
                        });

                        // An empty or null data list yields false, which turns the final combined
                        // result into false even if every widget succeeded.
                        return reservoirValueBean.getData() != null && !reservoirValueBean.getData().isEmpty();
                    }
                });

        //收集所有widget的请求Flowable
        List<Flowable<Boolean>> widgetDataFlowableList = new ArrayList<>();
        // Every helper is asked for data for the same area code, and the requests run together
        // through the zip below.
        for (AdminWidgetDataWrapper adminWidgetDataWrapper : adminWidgetDataWrapperList) {
            BaseAdminWidgetHelper<?> helper = adminWidgetDataWrapper.getHelper();
            if (helper != null) {
                //同时调用所有helper的Flowable
                widgetDataFlowableList.add(helper.getFlowable(areaCode));
            }
        }

        //当所有的请求flowable都走完没有异常(即成功的时候)才算成功
        Disposable disposable = Flowable.zip(widgetDataFlowableList, new Function<Object[], Boolean>() {
            @Override
            public Boolean apply(Object[] objects) throws Exception {
                // Only Boolean results count, and the first false ends the loop. For example,
                // results [true, false, true] give false, and a non-Boolean result is ignored.
                boolean success = true;
                for (Object obj : objects) {
                    if (obj instanceof Boolean) {
                        success = (boolean) obj;
                        if (!success) break;
                    }
                }
                return success;
            }
        })
                .zipWith(followFlowable, new BiFunction<Boolean, Boolean, Boolean>() {
                    @Override
                    public Boolean apply(Boolean allWidgetDataSuccess, Boolean followIsSuccess) throws Exception {
                        // Both flags are unboxed and combined, so the result is true only when
                        // widgets and follow data both succeeded.
                        return allWidgetDataSuccess & followIsSuccess;
                    }
                })
                .subscribeOn(RxSchedulers.getIoScheduler())
                .compose(DataTransformer.<Boolean>create())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean allWidgetDataSuccess) throws Exception {
                        // Progress is hidden before the result is reported, both here and in the
                        // error consumer.
                        mView.hideProgress();
                        Logger2.info("所有的widget和followData数据请求结束，是否全部成功:" + allWidgetDataSuccess);
                        mView.finishGetWidgetData(allWidgetDataSuccess);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.hideProgress();
                        Logger2.info("widget和followData请求数据出现错误");
                        throwable.printStackTrace();
                        mView.finishGetWidgetData(false);
                    }
                });
        mCompositeDisposable.add(disposable);
    }

    /**
     * 移除所有widget的helper操作
     */
    @Override
    public void onDestroy() {
        // The base cleanup runs first, then each non-null helper is cleared.
        super.onDestroy();
        for (AdminWidgetDataWrapper adminWidgetDataWrapper : adminWidgetDataWrapperList) {
            BaseAdminWidgetHelper<?> helper = adminWidgetDataWrapper.getHelper();
            if (helper != null) {
                helper.clear();
            }
        }
    }

    /**
     * 获取当前天气信息
     */
    public void checkRequestWeatherData(String lat, String lon) {
        //仅在当前menu接口配置存在天气才进行请求
        if (existWeather) {
            // The request subscribes on the work scheduler, and results are delivered on the main
            // thread.
            Disposable disposable = mModel.getWeather(lat, lon)
                    .subscribeOn(RxSchedulers.getWorkScheduler())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<WeatherBean>() {
                        @Override
                        public void accept(WeatherBean weatherBean) throws Exception {
                            //保存本地缓存
                            AdminMainPageWidgetCacheUtil.INSTANCE.saveWidgetCache("adminMainPageWeather",
                                    gson.toJson(weatherBean));
                            mView.setWeatherData(weatherBean);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            throwable.printStackTrace();
                            String cacheStr = AdminMainPageWidgetCacheUtil.INSTANCE.getSaveWidgetCache("adminMainPageWeather");
                            // With no cached weather, Gson returns null and the view receives null
                            // weather data.
                            WeatherBean weatherBean = gson.fromJson(cacheStr, WeatherBean.class);
                            mView.setWeatherData(weatherBean);
                        }
                    });
            mCompositeDisposable.add(disposable);
        }
    }

    /**
     * 获取本地缓存数据更新UI
     */
    public void getLocalData() {
        // Parse errors are swallowed, so a corrupt or missing cache leaves the wrapper null.
        String saveMainPageDataWrapperCache = AdminMainPageWidgetCacheUtil.INSTANCE.getSaveWidgetCache("adminMainPageHeadData");
        AdminMainPageDataWrapper adminMainPageDataWrapper = null;
        //拿到MainPageHeadData的缓存先更新widgetUI
        if (!TextUtils.isEmpty(saveMainPageDataWrapperCache)) {
            try {
                adminMainPageDataWrapper = gson.fromJson(saveMainPageDataWrapperCache, AdminMainPageDataWrapper.class);
            } catch (Exception ignored) {
            }
            if (adminMainPageDataWrapper != null) {
                AreaTreeBean areaTreeBean = adminMainPageDataWrapper.getAreaTree();
                if (areaTreeBean != null) {
                    List<AreaTreeBean.DataBean> areaTreeDataList = areaTreeBean.getData();
                    if (areaTreeDataList != null && !areaTreeDataList.isEmpty()) {
                        // Helpers fill their views from local data for the first cached area, the
                        // same area the network path uses.
                        String areaCode = areaTreeDataList.get(0).getAreaCode();
                        for (AdminWidgetDataWrapper dataWrapper : adminWidgetDataWrapperList) {
                            BaseAdminWidgetHelper<?> helper = dataWrapper.getHelper();
                            if (helper != null) {
                                helper.useLocalDataFillView(areaCode);
                            }
                        }
                    }
                }
            }
        }
        //通知View更新head后，在请求刷新各个widget
        mView.updateViewByLocalData(adminMainPageDataWrapper);
    }

    @Override
    public AdministratorMainPageModel getModel() {
        // Returns the instance created in the constructor.
        return administratorMainPageModel;
    }

    public List<AdminWidgetDataWrapper> getAdminWidgetDataWrapperList() {
        // Returns the live list, so changes made through it affect later requests and onDestroy.
        return adminWidgetDataWrapperList;
    }
}
