/*
 * Drives the administrator home screen. initMenusView builds a vertical stack of panels from a
 * server-supplied menu list and tags each panel with its module key. Every later callback finds
 * its panel with findViewWithTag and skips the update when that panel is absent. initData first
 * shows cached data, then starts an auto-refresh. A non-local result then chains the area tree,
 * the first area's reservoir tree and a one-time problem count. mProjectId and mAreaCode hold the
 * current selection that each refresh reuses.
 */
package com.telrolia.skmainpage.home.administrator;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.didi.drouter.annotation.Router;
import com.telrolia.skmainpage.R;
import com.telrolia.skmainpage.api.bean.AreaTreeBean;
import com.telrolia.skmainpage.api.bean.CareReservoirBean;
import com.telrolia.skmainpage.api.bean.CountDataBean;
import com.telrolia.skmainpage.api.bean.CountTypeBean;
import com.telrolia.module_shuikumainpage.api.bean.NeedInspectBean;
import com.telrolia.module_shuikumainpage.api.bean.ReservoirTreeBean;
import com.telrolia.module_shuikumainpage.api.bean.ReservoirValueBean;
import com.telrolia.module_shuikumainpage.api.bean.SkMenusBean;
import com.telrolia.module_shuikumainpage.api.bean.ToDoProgramBean;
import com.telrolia.module_shuikumainpage.api.bean.UserInfoBean;
import com.telrolia.module_shuikumainpage.api.bean.WeatherBean;
import com.telrolia.skmainpage.base.BaseMainPageFragment;
import com.telrolia.skmainpage.countchart.CountChartView;
import com.telrolia.skmainpage.countchart.OnCountChartClickListener;
import com.telrolia.skmainpage.inspect.InspectListActivity;
import com.telrolia.skmainpage.inspect.needinspect.NeedInspectView;
import com.telrolia.skmainpage.moretodo.MoreToDoView;
import com.telrolia.skmainpage.reservior.ReservoirTableView;
import com.telrolia.skmainpage.weather.WeatherView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import app.core2.AppContext;

import app.event.BusEvent;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import prefs.PreferenceUtils;

/**
 * 管理员首页
 */
@Router(path = "/skmainpage/admin")
public class AdminMainPageFragment extends BaseMainPageFragment<AdminMainPagePresenter> implements AdminMainPageView, OnRefreshListener, ReservoirTableView.OnReservoirViewClickListener, OnCountChartClickListener, NeedInspectView.OnNeedInspectClickListener {

    /**
     * Pull-to-refresh container; its refresh listener is this fragment, so both a user pull and
     * autoRefresh() end up in onRefresh.
     */
    private SmartRefreshLayout mPullToRefreshLayout;
    //第一次启动标志位
    private boolean isLaunching = false;
    /**
     * Stays true until the first reservoir-tree success finds a countChart panel and issues the
     * count request, so the automatic count runs once per fragment instance.
     */
    private boolean isAutoCount = true;
    private LinearLayout mLlMenusLayout;

    /**
     * mLlMenusLayout is assigned in initView, so the menus are cleared even when they were never
     * built.
     */
    @Override
    public void onDestroyView() {
        // The EventBus unregister here balances the register in beforeInit, so no refresh events
        // reach a destroyed view.
        super.onDestroyView();
        BusEvent.unregister(this);
        //清除掉界面上所有的控件
        mLlMenusLayout.removeAllViews();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public int getLayoutById() {
        return R.layout.skmainpage_fragment_admin_main;
    }

    @Override
    public void beforeInit() {
        // Registration comes before the presenter is built; the presenter attached here is the one
        // every later callback and click handler calls into.
        BusEvent.register(this);
        mPresenter = new AdminMainPagePresenter();
        mPresenter.attachView(this);
    }

    @Override
    public void initView(View root) {
        // Both lookups go through mView, the inflated root, not the root parameter.
        mPullToRefreshLayout = mView.findViewById(R.id.rfLayout);
        mPullToRefreshLayout.setOnRefreshListener(this);
        mLlMenusLayout = mView.findViewById(R.id.llMenusLayout);
    }


    @Override
    public void initData() {
        // Order matters: the cached bean is shown first so the panels are not empty while
        // autoRefresh() fetches fresh data through onRefresh.
        super.initData();
        //先加载本地数据
        mPresenter.getLastMainPageData();
        //自动刷新
        mPullToRefreshLayout.autoRefresh();
        // Count types are fetched separately from the main data; getCountTypeDataSuccess fills
        // them into the countChart panel if that panel exists.
        mPresenter.getCountTypeData();
    }

    @Override
    public void getMainPageDataFailed() {
        // Only stops the refresh animation; whatever data is already on screen, cached or earlier,
        // stays as it was.
        mPullToRefreshLayout.finishRefresh();
    }

    @Override
    public void setMainPageData(AdminMainPageModel.MainPageBean mainPageBean, boolean isLocal) {
        // Cached data (isLocal true) only fills the panels; only a network result stops the
        // refresh animation and starts the area-tree request chain.
        if (!isLocal) {
            //首先获取行政区划列表数据
            mPresenter.getAreaTreeData();
            //停止刷新
            mPullToRefreshLayout.finishRefresh();
        }
        //设置天气数据
        setWeatherData(mainPageBean.weatherBean);
        //水库数据
        setMainPageValueData(mainPageBean);
    }

    @Override
    public void setWeatherData(WeatherBean weatherBean) {
        // Null when the menu config has no weather module, in which case weather data is dropped.
        WeatherView weatherView = mLlMenusLayout.findViewWithTag("weather");
        if (weatherView != null) {
            weatherView.setWeatherData(weatherBean);
        }
    }

    /**
     * infoBean is checked for null before saving the flag, and setUserInfoData below also
     * skips a missing user info bean.
     */
    private void setMainPageValueData(AdminMainPageModel.MainPageBean mainPageBean) {
        UserInfoBean infoBean = mainPageBean.userInfoBean;
        if (infoBean != null) {
            UserInfoBean.DataBean dataBean = infoBean.getData();
            if (dataBean != null) {
                //保存increasePatrol标志
                PreferenceUtils.put(AppContext.getApplication(), "increasePatrol", dataBean.getIncreasePatrol());
            }
        }
        //用户信息设置
        setUserInfoData(mainPageBean.userInfoBean);
        //更新我管辖的水库列表
        updateReservoirTable(mainPageBean.reservoirValueBean);
        //更新待办事项
        updateMoreToDo(mainPageBean.toDoProgramBean);
    }

    private void setUserInfoData(UserInfoBean userInfoBean) {
        // User info only goes to the reservoir table panel; both a missing panel and a missing
        // bean skip the update.
        ReservoirTableView reservoirTableView = mLlMenusLayout.findViewWithTag("reservoir_a");
        if (reservoirTableView != null && userInfoBean != null) {
            reservoirTableView.setUserInfoData(userInfoBean.getData());
        }
    }

    private void updateReservoirTable(ReservoirValueBean reservoirValueBean) {
        ReservoirTableView reservoirTableView = mLlMenusLayout.findViewWithTag("reservoir_a");
        if (reservoirTableView != null && reservoirValueBean != null) {
            reservoirTableView.setReservoirWaterData(reservoirValueBean.getData());
        }
    }

    private void updateMoreToDo(ToDoProgramBean toDoProgramBean) {
        MoreToDoView moreToDoView = mLlMenusLayout.findViewWithTag("moreToDo");
        if (moreToDoView != null) {
            moreToDoView.setToDoData(toDoProgramBean);
        }
    }

    @Override
    public void getAreaTreeDataSuccess(List<AreaTreeBean.DataBean> areaTreeList) {
        // The area list is handed to the panel even when it is null or empty.
        ReservoirTableView reservoirTableView = mLlMenusLayout.findViewWithTag("reservoir_a");
        if (reservoirTableView != null) {
            reservoirTableView.setAreaData(areaTreeList);
        }
        // Only the first area's code is used, e.g. a list of three areas requests the reservoir
        // tree of areaList.get(0) only; an empty or null list ends the chain here.
        if (areaTreeList != null && !areaTreeList.isEmpty()) {
            //加载水库 请求行政区划下所有水库列表
            mPresenter.getReservoirTreeDataByAreaCode(areaTreeList.get(0).getAreaCode());
        }
    }

    @Override
    public void getTreeReservoirDataSuccess(List<ReservoirTreeBean.DataBean> treeReservoirList) {
        // Each success resets the panel's time range to the current month before any count is
        // requested, so the count uses that range.
        ReservoirTableView reservoirTableView = mLlMenusLayout.findViewWithTag("reservoir_a");
        if (reservoirTableView != null) {
            reservoirTableView.setTreeReservoirData(treeReservoirList);
            //设置初始时间
            reservoirTableView.setTimeData("month", "本月");
            // If countChart is missing, isAutoCount stays true and the next reservoir-tree success
            // tries again.
            if (isAutoCount) {
                //查询问题统计
                CountChartView countChartView = mLlMenusLayout.findViewWithTag("countChart");
                if (countChartView != null) {
                    mPresenter.getAllCount(reservoirTableView.getStartTime(), reservoirTableView.getEndTime(), countChartView.getCurCountType(), reservoirTableView.getResType(), reservoirTableView.getCheckReservoirId(), reservoirTableView.getCheckAreaCode());
                    isAutoCount = false;
                }
            }
        }
    }

    @Override
    public void getTreeReservoirDataFailed() {
        // The time range is still set on failure so later count requests have a start and end
        // time.
        ReservoirTableView reservoirTableView = mLlMenusLayout.findViewWithTag("reservoir_a");
        if (reservoirTableView != null) {
            //设置初始时间
            reservoirTableView.setTimeData("month", "本月");
        }
        showToast("获取数据失败！");
    }

    @Override
    public void getSearchReservoirListSuccess(List<CareReservoirBean.DataBean> searchList) {
        ReservoirTableView reservoirTableView = mLlMenusLayout.findViewWithTag("reservoir_a");
        if (reservoirTableView != null) {
            reservoirTableView.setSearchReservoirList(searchList);
        }
    }

    @Override
    public void getLocateDataSuccess(double lat, double lon) {
        //根据经纬度加载天气
        mPresenter.getWeatherData(lat + "", lon + "");
        //定位获取附近水库并加载相关数据
        mPresenter.locateToCloseInReservoir(lat, lon);
    }


    private void getMainPageDataByIdAndCode(String projectId, String areaCode) {
        mPresenter.getMainPageData(projectId, areaCode);
    }

    private void setLocateReservoirAndRequestMainData(CareReservoirBean.DataBean mainPageReservoir) {
        getMainPageDataByIdAndCode(mainPageReservoir.getProjectId(), mainPageReservoir.getAreaCode());
    }

    @Override
    public void queryReservoirDataByCode(String areaCode, boolean isMainPage) {
        // Selecting an area clears the project selection, so the next onRefresh requests main data
        // by this area code with project id "-1".
        this.mAreaCode = areaCode;
        this.mProjectId = "-1";
        //请求行政区划下所有水库列表
        mPresenter.getReservoirListByAreaCode(mAreaCode, isMainPage);
    }

    @Override
    public void queryReservoirDataByName(String keywords) {
        //查询关注水库名称
        mPresenter.queryReservoirDataByName(keywords);
    }

    @Override
    public void setReservoirListData(List<ReservoirTreeBean.DataBean> treeReservoirList) {
        ReservoirTableView reservoirTableView = mLlMenusLayout.findViewWithTag("reservoir_a");
        // A null list leaves the panel's current reservoir choices untouched.
        if (reservoirTableView != null && treeReservoirList != null) {
            reservoirTableView.setReservoirByCheckArea(treeReservoirList);
        }
    }

    @Override
    public void queryAllCountData(String areaCode, String projectId, String inspectObject, String startTime, String endTime) {
        //网络请求问题统计
        CountChartView countChartView = mLlMenusLayout.findViewWithTag("countChart");
        // The count type comes from the chart panel; the other five filters come from the caller.
        if (countChartView != null) {
            mPresenter.getAllCount(startTime, endTime, countChartView.getCurCountType(), inspectObject, projectId, areaCode);
        }
    }

    @Override
    public void onCountTypeItemClick(String countType) {
        //网络请求问题统计
        ReservoirTableView reservoirTableView = mLlMenusLayout.findViewWithTag("reservoir_a");
        // The clicked count type replaces the chart's current one, while time range, reservoir
        // type, reservoir and area come from the reservoir table panel.
        if (reservoirTableView != null) {
            mPresenter.getAllCount(reservoirTableView.getStartTime(), reservoirTableView.getEndTime(), countType, reservoirTableView.getResType(), reservoirTableView.getCheckReservoirId(), reservoirTableView.getCheckAreaCode());
        }
    }

    @Override
    public void getAllCountDataSuccess(CountDataBean countDataBean) {
        //更新问题统计
        updateAllCount(countDataBean);
    }

    private CountChartView initCountChartView() {
        // The chart reports type clicks back to this fragment through onCountTypeItemClick; the
        // "countChart" tag is how every update finds it.
        CountChartView countChartView = new CountChartView(getContext());
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //添加监听
        countChartView.setOnCountChartClickListener(this);
        countChartView.setTag("countChart");
        countChartView.setLayoutParams(layoutParams);
        return countChartView;
    }

    private void updateAllCount(CountDataBean countDataBean) {
        CountChartView countChartView = mLlMenusLayout.findViewWithTag("countChart");
        // A null response bean leaves the chart showing its previous data.
        if (countChartView != null && countDataBean != null) {
            countChartView.setCountChartData(countDataBean.getData());
        }
    }

    private ReservoirTableView initReservoirView() {
        ReservoirTableView reservoirTableView = new ReservoirTableView(getContext());
        reservoirTableView.setFragmentManager(getChildFragmentManager());
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        reservoirTableView.setTag("reservoir_a");
        reservoirTableView.setLayoutParams(layoutParams);
        // The panel starts from the selection held at build time, so it reflects whatever
        // mProjectId, mAreaCode and mProjectName are when the menus arrive.
        reservoirTableView.initTimeAndReservoirData(mProjectId, mAreaCode, mProjectName);
        reservoirTableView.setOnViewClickListener(this);
        return reservoirTableView;
    }

    private WeatherView initWeatherView(String route, String routeData) {
        WeatherView weatherView = new WeatherView(getContext());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        weatherView.setTag("weather");
        weatherView.setLayoutParams(layoutParams);
        weatherView.setRouteData(route, routeData);
        return weatherView;
    }

    private MoreToDoView initMoreToDoView(String moduleName, String route, String routeData) {
        MoreToDoView moreToDoView = new MoreToDoView(getContext());
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        moreToDoView.setTag("moreToDo");
        moreToDoView.setRouteData(moduleName, route, routeData);
        moreToDoView.setLayoutParams(layoutParams);
        return moreToDoView;
    }

    private NeedInspectView initNeedInspectView(String moduleName) {
        NeedInspectView needInspectView = new NeedInspectView(getContext());
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        needInspectView.setOnNeedInspectClickListener(this);
        needInspectView.setTitle(moduleName);
        needInspectView.setTag("needInspect");
        needInspectView.setLayoutParams(layoutParams);
        //获取我需巡检数据
        mPresenter.getNeedInspectData(false);
        return needInspectView;
    }

    @Override
    public void initMenusView(List<SkMenusBean.DataBean.MenusBean> menusBeanList) {
        // Looked up again rather than relying on initView, then emptied so a repeated menu load
        // replaces the panels instead of appending duplicates.
        mLlMenusLayout = mView.findViewById(R.id.llMenusLayout);
        //清除界面上所有的View
        mLlMenusLayout.removeAllViews();
        //根据后台的配置添加相关类别的控件
        for (SkMenusBean.DataBean.MenusBean menusBean : menusBeanList) {
            // Module keys not matched below produce no view and are skipped; if a key appears
            // twice, both views are added but tag lookups return only the first.
            View view = null;
            if ("weather".equals(menusBean.getModuleKey())) {
                view = initWeatherView(menusBean.getRoute(), menusBean.getUrl());
            } else if ("reservoir_a".equals(menusBean.getModuleKey())) {
                view = initReservoirView();
            } else if ("countChart".equals(menusBean.getModuleKey())) {
                view = initCountChartView();
            } else if ("moreToDo".equals(menusBean.getModuleKey())) {
                view = initMoreToDoView(menusBean.getModuleName(), menusBean.getRoute(), menusBean.getUrl());
            } else if ("needInspect".equals(menusBean.getModuleKey())) {
                view = initNeedInspectView(menusBean.getModuleName());
            }
            if (view != null) {
                mLlMenusLayout.addView(view);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHandleMessage(BusEvent event) {
        // Only the "skmainpage_home_refresh" key is handled; it reuses the same autoRefresh path
        // as a user pull.
        if (event.getKey().equals("skmainpage_home_refresh")) {
            mPullToRefreshLayout.autoRefresh();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Every refresh re-requests main data for the current mProjectId and mAreaCode.
        getMainPageDataByIdAndCode(mProjectId, mAreaCode);
        // The first refresh skips queryOtherData because at launch the need-inspect data comes
        // from initNeedInspectView and the count from getTreeReservoirDataSuccess; only later
        // refreshes request them here.
        if (isLaunching) {
            queryOtherData();
        }
        isLaunching = true;
    }

    /**
     * 获取其他数据
     */
    private void queryOtherData() {
        //获取我需巡检数据
        mPresenter.getNeedInspectData(false);
        ReservoirTableView reservoirTableView = mLlMenusLayout.findViewWithTag("reservoir_a");
        if (reservoirTableView != null) {
            //查询问题统计
            CountChartView countChartView = mLlMenusLayout.findViewWithTag("countChart");
            if (countChartView != null) {
                // Count filters come from the reservoir table and the chart; the count is
                // requested only when both panels exist.
                mPresenter.getAllCount(reservoirTableView.getStartTime(), reservoirTableView.getEndTime(), countChartView.getCurCountType(), reservoirTableView.getResType(), reservoirTableView.getCheckReservoirId(), reservoirTableView.getCheckAreaCode());
            }
        }
    }

    @Override
    public void getNeedInspectDataSuccess(List<NeedInspectBean.DataBean> dataBeanList) {
        NeedInspectView needInspectView = mLlMenusLayout.findViewWithTag("needInspect");
        if (needInspectView != null) {
            needInspectView.setInspectData(dataBeanList);
        }
    }

    @Override
    public void getCountTypeDataSuccess(CountTypeBean countType) {
        CountChartView countChartView = mLlMenusLayout.findViewWithTag("countChart");
        // The chart is updated only when the response and its data list are both present.
        if (countChartView != null && countType != null && countType.getData() != null) {
            countChartView.setCountType(countType.getData());
        }
    }

    /**
     * 需巡检点击事件
     */
    private final ActivityResultLauncher<Intent> mNeedInspectActivityResultLauncher;

    {
        // Registered from an instance initializer so it runs during construction, since AndroidX
        // requires registerForActivityResult before the fragment is created.
        mNeedInspectActivityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            //判断结果是否是需要的
            if (result.getResultCode() != Activity.RESULT_OK) {
                return;
            }
            //更新需巡检
            mPresenter.getNeedInspectData(true);
        });
    }

    @Override
    public void onNeedInspectClick() {
        Bundle bundle = new Bundle();
        //跳转到需巡检列表界面
        Intent intent = new Intent(getContext(), InspectListActivity.class);
        // The extras bundle is empty; the list screen is opened with no arguments and its result
        // is handled by the launcher above.
        intent.putExtras(bundle);
        mNeedInspectActivityResultLauncher.launch(intent);
    }
}
