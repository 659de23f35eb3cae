/*
 * Hosts the administrator home page: a pull-to-refresh container with a header column for the
 * weather and reservoir table views and an item column for all other widgets. The presenter drives
 * it through the view-interface callbacks. Menus become widget wrappers and addMenuWidget rebuilds
 * both columns. Later data callbacks find header widgets by tag and push data in, skipping the
 * data when the tagged view is absent. Cached head data is shown before a network check. The
 * current area held by the reservoir table view decides which widget data a refresh asks for. The
 * fragment also receives the table view's clicks and the area dialog's confirmation.
 */
package com.telrolia.skmainpage.home.administrator;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.didi.drouter.annotation.Router;
import com.telrolia.skmainpage.R;
import com.telrolia.skmainpage.api.bean.AreaTreeBean;
import com.telrolia.module_shuikumainpage.api.bean.ReservoirValueBean;
import com.telrolia.module_shuikumainpage.api.bean.SkMenusBean;
import com.telrolia.module_shuikumainpage.api.bean.UserInfoBean;
import com.telrolia.module_shuikumainpage.api.bean.WeatherBean;
import com.telrolia.skmainpage.base.BaseMainPageFragment;
import com.telrolia.skmainpage.bean.AdminMainPageDataWrapper;
import com.telrolia.skmainpage.bean.AdminWidgetDataWrapper;
import com.telrolia.skmainpage.reservior.Reservoir3TableView;
import com.telrolia.skmainpage.util.AdminMainPageWidgetCacheUtil;
import com.telrolia.skmainpage.weather.WeatherView;
import com.telrolia.skmainpage.widget.basedialog.AdminMainPageAreaSelectDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

import app.session.TokenStore;

import logging.Logger2;

import router.Router2;

/**
 * The annotation registers this fragment under the given route path so it can be opened by route.
 */
@Router(path = "/skmainpage/newadmin")
public class AdministratorMainPageFragment extends BaseMainPageFragment<AdministratorMainPagePresenter> implements AdministratorMainPageView, OnRefreshListener, Reservoir3TableView.Reservoir3TableViewClickListener, AdminMainPageAreaSelectDialog.AreaSelectConfirmClickListener {

    /**
     * Refresh container: its refresh callback reloads data for the current area, and
     * finishGetWidgetData ends the refresh.
     */
    private SmartRefreshLayout srlItemRoot;

    /**
     * Header column for the weather and reservoir_a widgets; every findViewWithTag lookup in this
     * class searches only here.
     */
    private LinearLayout llHeadRoot;
    /**
     * Item column for every other widget type; it is cleared and rebuilt together with the header
     * on each addMenuWidget call.
     */
    private LinearLayout llItemRoot;

    @Override
    public int getLayoutById() {
        return R.layout.fragment_administrator_main_page;
    }

    @Override
    public void beforeInit() {
        // The presenter is created and attached here; initData and every callback use mPresenter,
        // so it must exist before they run.
        mPresenter = new AdministratorMainPagePresenter();
        mPresenter.attachView(this);
    }

    @Override
    public void initData() {
        super.initData();
        // Loading starts from cached data; updateViewByLocalData then shows it and moves on to the
        // network check.
        mPresenter.getLocalData();
    }

    @Override
    public void initView(View root) {
        initRefreshLayout(root);
        initContentView(root);
    }

    private void initRefreshLayout(View root) {
        srlItemRoot = root.findViewById(R.id.srlItemRoot);
        srlItemRoot.setEnableRefresh(true);
        // Over-scroll drag is enabled here and enabled again in finishGetWidgetData after each
        // refresh ends.
        srlItemRoot.setEnableOverScrollDrag(true);
        srlItemRoot.setOnRefreshListener(this); // 设置刷新回调
    }

    private void initContentView(View root) {
        llHeadRoot = root.findViewById(R.id.llHeadRoot);
        llItemRoot = root.findViewById(R.id.llItemRoot);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Pull-to-refresh passes false as showLoading, whereas confirming a new area passes true.
        refreshData(false);
    }

    private void refreshData(Boolean showLoading) {
        // Location is requested on every refresh, and its success callback fetches weather and the
        // nearby reservoir. Widget data is requested only when the reservoir_a view exists and
        // already has a current area; otherwise only location is requested.
        requestLocation();
        Reservoir3TableView reservoirView = (Reservoir3TableView) llHeadRoot.findViewWithTag("reservoir_a");
        if (reservoirView != null) {
            AreaTreeBean.DataBean currentAreaData = reservoirView.getCurrentAreaData();
            if (currentAreaData != null) {
                String areaCode = currentAreaData.getAreaCode();
                mPresenter.requestSubWidgetData(areaCode, showLoading);
            }
        }
    }

    @Override
    public void initMenusView(List<SkMenusBean.DataBean.MenusBean> menus) {
        mPresenter.parseMenuItems(menus);
    }

    @Override
    public void addMenuWidget(List<AdminWidgetDataWrapper> menuData) {
        // getContext() is null when the fragment is not attached; then nothing is rebuilt and the
        // existing widgets stay.
        Context menuContext = getContext();
        if (menuContext != null) {
            AdminWidgetInstanceUtils utils = new AdminWidgetInstanceUtils(menuContext);
            // 清空View
            llHeadRoot.removeAllViews();
            // Both columns are cleared first, so repeated calls replace widgets rather than
            // append. The order of menuData sets the display order, and a viewType matching no
            // branch is skipped.
            llItemRoot.removeAllViews();
            for (AdminWidgetDataWrapper menu : menuData) {
                // Only weather and reservoir_a go to the header. If a type appears twice, the
                // later tag lookups find the first matching view in the header.
                if ("weather".equals(menu.getViewType())) {
                    // 初始化天气
                    llHeadRoot.addView(utils.initWeatherView(menu));
                } else if ("reservoir_a".equals(menu.getViewType())) {
                    // 初始化水库单元
                    llHeadRoot.addView(utils.initReservoirView(menu, AdministratorMainPageFragment.this));
                } else if ("reservoir_info".equals(menu.getViewType())) {
                    //水库概况
                    llItemRoot.addView(utils.initReservoirOverview(menu));
                } else if ("waterOrRain".equals(menu.getViewType())) {
                    //雨水情监测
                    llItemRoot.addView(utils.initRainAndWaterSurvey(menu));
                } else if ("damInfo".equals(menu.getViewType())) {
                    //大坝安全监测
                    llItemRoot.addView(utils.initReservoirDamMonitor(menu));
                } else if ("reservoirInspect".equals(menu.getViewType())) {
                    //水库巡查
                    llItemRoot.addView(utils.initReservoirInspectCount(menu));
                } else if ("implementInfo".equals(menu.getViewType())) {
                    //实施动态信息
                    llItemRoot.addView(utils.initImplementationDynamics(menu));
                } else if ("stcdInfo".equals(menu.getViewType())) {
                    //测站情况
                    llItemRoot.addView(utils.initStationSituation(menu));
                } else if ("dailyWork".equals(menu.getViewType())) {
                    //日常工作
                    llItemRoot.addView(utils.initDailyWork(menu));
                } else if ("workSummary".equals(menu.getViewType())) {
                    //工作汇总
                    llItemRoot.addView(utils.initWorkSummary(menu));
                } else if ("inspectOverview".equals(menu.getViewType())) {
                    //巡检概览
                    llItemRoot.addView(utils.initInspectOverview(menu));
                } else if ("memberInfo".equals(menu.getViewType())) {
                    //成员信息
                    llItemRoot.addView(utils.initMemberInfo(menu));
                }
            }
        }
    }

    @Override
    public void setWeatherData(WeatherBean weatherData) {
        // Weather data that arrives before the widget exists, or when the menus include no weather
        // entry, is dropped.
        WeatherView weatherView = (WeatherView) llHeadRoot.findViewWithTag("weather");
        if (weatherView != null) {
            weatherView.setWeatherData(weatherData);
        }
    }

    @Override
    public void updateFollowData(ReservoirValueBean reservoirValueBean) {
        // A null bean is ignored; otherwise its data list is passed to the table view as is.
        Reservoir3TableView reservoirView = (Reservoir3TableView) llHeadRoot.findViewWithTag("reservoir_a");
        if (reservoirView != null) {
            if (reservoirValueBean != null) {
                List<ReservoirValueBean.DataBean> data = reservoirValueBean.getData();
                reservoirView.addSubItem(data);
            }
        }
    }

    @Override
    public void getLocateDataSuccess(double lat, double lng) {
        // The coordinates become strings by concatenation for the weather check, e.g. 30.5 becomes
        // "30.5"; the reservoir lookup takes the raw doubles.
        mPresenter.checkRequestWeatherData(lat + "", lng + "");
        mPresenter.locateToCloseInReservoir(lat, lng);
    }

    @Override
    public void getMainPageHeadDataSuccess(AdminMainPageDataWrapper data) {
        // Requires the reservoir_a view that addMenuWidget creates; if it is absent, the user and
        // area data are discarded.
        Reservoir3TableView reservoirView = (Reservoir3TableView) llHeadRoot.findViewWithTag("reservoir_a");
        if (reservoirView != null) {
            UserInfoBean userInfo = data.getUserInfo();
            AreaTreeBean areaTree = data.getAreaTree();
            // 设置用户信息
            if (userInfo != null) {
                reservoirView.setUserInfoData(userInfo.getData());
            }
            // 设置区划
            if (areaTree != null) {
                List<AreaTreeBean.DataBean> menuAreaList = areaTree.getData();
                if (menuAreaList != null && !menuAreaList.isEmpty()) {
                    reservoirView.setAreaData(menuAreaList);
                    // The first area in the list becomes current on every call, replacing any area
                    // chosen earlier, and its code is saved to the cache. A null or empty list
                    // leaves the area state unchanged.
                    AreaTreeBean.DataBean currentAreaData = menuAreaList.get(0);
                    reservoirView.setCurrentAreaData(currentAreaData);
                    // 存储区划代码
                    AdminMainPageWidgetCacheUtil.INSTANCE.saveAreaCode(currentAreaData.getAreaCode());
                }
            }
        }
    }

    @Override
    public void getMainPageHeadDataFailed() {
        // Failure is only logged; the header keeps whatever data it already shows.
        Logger2.e("获取头部数据失败！");
    }

    @Override
    public void locateToCloseInReservoirFailed() {
        showToast(getString(R.string.skmainpage_locate_close_reservoir_failed_text));
    }

    @Override
    public void onClickUser() {
        FragmentActivity activity = getActivity();
        // The click does anything only when the host activity implements TokenStore; otherwise it
        // is ignored.
        if (activity instanceof TokenStore) {
            ((TokenStore) activity).setToken("/usercenter/entry");
        }
    }

    @Override
    public void onClickArea(AreaTreeBean.DataBean nowArea) {
        Reservoir3TableView reservoirView = (Reservoir3TableView) llHeadRoot.findViewWithTag("reservoir_a");
        if (reservoirView != null) {
            AreaTreeBean.DataBean currentAreaData = reservoirView.getCurrentAreaData();
            String currentAreaCode = null;
            if (currentAreaData != null) {
                currentAreaCode = currentAreaData.getAreaCode();
            }
            // The dialog receives the current area code, which is null when no area is set, and
            // the table view's full area list. Confirming calls back onAreaConfirmSelected here.
            AdminMainPageAreaSelectDialog areaSelectDialog = AdminMainPageAreaSelectDialog.getInstance(currentAreaCode, reservoirView.getAllAreaDataList());
            areaSelectDialog.setConfirmAreaClickListener(AdministratorMainPageFragment.this);
            areaSelectDialog.show(getChildFragmentManager());
        }
    }

    @Override
    public void onSubItemClick(ReservoirValueBean.DataBean context) {
        Bundle options = new Bundle();
        if (context != null) {
            String title = context.getShowText();
            String url = context.getUrl();
            String route = context.getRoute();
            // Navigation needs both url and route: e.g. a set url with an empty route returns
            // without navigating. The title is optional and added only when non-empty, and a null
            // item does nothing.
            if (TextUtils.isEmpty(url) || TextUtils.isEmpty(route)) {
                return;
            }
            if (!TextUtils.isEmpty(title)) {
                options.putString("title", title);
            }
            options.putString("url", url);
            Router2.build(route).putExtras(options).start();
        }
    }

    @Override
    public void onAreaConfirmSelected(AreaTreeBean.DataBean areaData) {
        Reservoir3TableView reservoirView = (Reservoir3TableView) llHeadRoot.findViewWithTag("reservoir_a");
        if (reservoirView != null) {
            // The area is set on the view and its code persisted before refreshData runs, so the
            // request that follows reads the new area code; showLoading is true here.
            reservoirView.setCurrentAreaData(areaData);
            AdminMainPageWidgetCacheUtil.INSTANCE.saveAreaCode(areaData.getAreaCode());
            refreshData(true);
        }
    }

    @Override
    public void updateViewByLocalData(AdminMainPageDataWrapper data) {
        if (data != null) {
            // Cached data, if any, fills the header first; the network check runs even when there
            // is no cache.
            getMainPageHeadDataSuccess(data);
        }
        mPresenter.checkRequestMainPageHeadDataFromNet();
    }

    @Override
    public void finishGetWidgetData(boolean success) {
        // Ends the refresh header with the success flag and re-enables over-scroll drag.
        srlItemRoot.finishRefresh(success);
        srlItemRoot.setEnableOverScrollDrag(true);
    }
}
