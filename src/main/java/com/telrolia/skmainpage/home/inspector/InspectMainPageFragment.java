/*
 * Drives the inspector home screen by building its modules and filling them with data that comes
 * back from the presenter. `initMenusView` turns the server menu list into child views keyed by
 * module key, and tags each child so later callbacks can find it with `findViewWithTag`.
 * Pull-to-refresh, location fixes and the two activity-result launchers all funnel into presenter
 * requests for the current project, and results return through the view callbacks. The shared
 * state is the current project fields (`mAreaCode`, `mProjectId`, `mProjectName`) and the tagged
 * children. Most callbacks expect the `"reservoir_i"`, `"weather"` and `"notification"` views to
 * have been built already.
 */
package com.telrolia.skmainpage.home.inspector;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.didi.drouter.annotation.Router;
import com.google.gson.Gson;
import com.telrolia.skmainpage.R;
import com.telrolia.skmainpage.api.bean.CareReservoirBean;
import com.telrolia.skmainpage.api.bean.MainPageValueBean;
import com.telrolia.module_shuikumainpage.api.bean.SkMenusBean;
import com.telrolia.module_shuikumainpage.api.bean.UserInfoBean;
import com.telrolia.module_shuikumainpage.api.bean.WeatherBean;
import com.telrolia.skmainpage.base.BaseMainPageFragment;
import com.telrolia.skmainpage.db.model.Reservoir;
import com.telrolia.skmainpage.inspect.InspectListActivity;
import com.telrolia.skmainpage.locate.ReservoirLocateActivity;
import com.telrolia.skmainpage.notification.NotificationView;
import com.telrolia.skmainpage.reservior.Reservoir2TableView;
import com.telrolia.skmainpage.util.NetWorkUtil;
import com.telrolia.skmainpage.util.SKMainPageUtil;
import com.telrolia.skmainpage.weather.WeatherView;
import com.telrolia.widget.view.AlphaTextView;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import app.event.BusEvent;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.core2.AMapLocateUtil;
import app.core2.AppContext;

import prefs.PreferenceUtils;

import router.Router2;

/**
 * Registered under this router path so the host can create the fragment by path instead of by
 * class.
 */
@Router(path = "/skmainpage/inspector")
public class InspectMainPageFragment extends BaseMainPageFragment<InspectMainPagePresenter> implements InspectMainPageView, Reservoir2TableView.OnReservoirViewClickListener, OnRefreshListener, InspectorRecAdapter.OnInspectorRecItemClickListener {
    private LinearLayout mLlMenusLayout;
    private InspectorRecAdapter mInspectorRecAdapter;
    private SmartRefreshLayout mPullToRefreshLayout;
    private AlphaTextView btnWarningPrompt;
    private AlphaTextView btnTemporaryList;

    /**
     * Latest warning summary from the main-page data, kept so the warning button's click handler
     * can open its page.
     */
    private MainPageValueBean.DataBean.WarnObj warnObj = null;

    /**
     * Owns the location request started by `onReLocateItemClick`, and is released in
     * `onDestroyView`.
     */
    private final AMapLocateUtil aMapLocateUtil = new AMapLocateUtil();
    /**
     * Opens the reservoir picker and receives the chosen reservoir back as a JSON string.
     */
    private final ActivityResultLauncher<Intent> mLocateForResultLauncher;
    /**
     * Opens the inspection list and receives a Parcelable reservoir plus an `isStateChanged` flag.
     */
    private ActivityResultLauncher<Intent> mInspectActivityResultLauncher;

    @Override
    public void beforeInit() {
        // Registered here and unregistered in `onDestroyView`, so `onHandleMessage` only receives
        // events while a view exists.
        BusEvent.register(this);
        mPresenter = new InspectMainPagePresenter();
        mPresenter.attachView(this);
    }

    @Override
    public void initData() {
        super.initData();
        // Loads the last stored main-page data first. `autoRefreshAnimationOnly` just shows the
        // spinner without firing `onRefresh`, so no second request is started here.
        mPresenter.getLastMainPageData();
        mPullToRefreshLayout.autoRefreshAnimationOnly();
    }

    @Override
    public void initView(View view) {
        mPullToRefreshLayout = mView.findViewById(R.id.rfLayout);
        mPullToRefreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        mPullToRefreshLayout.setOnRefreshListener(this);
        btnWarningPrompt = mView.findViewById(R.id.btnWarningPrompt);
        btnTemporaryList = mView.findViewById(R.id.btnTemporaryList);
        mLlMenusLayout = mView.findViewById(R.id.llMenusLayout);
        // Opens the warning page only when both a URL and a title are present. The URL is treated
        // as relative and joined to the base URL.
        btnWarningPrompt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (warnObj != null) {
                    String url = warnObj.getUrl();
                    String title = warnObj.getTitle();
                    if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(title)) {
                        Router2.build("/base/web")
                                .putExtra("url", SKMainPageUtil.getBaseUrl() + url)
                                .putExtra("title", title)
                                .start();
                    }
                }
            }
        });

        btnTemporaryList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router2.build("/skeg/temporary/list").start();
            }
        });
    }

    @Override
    public int getLayoutById() {
        return R.layout.skmainpage_fragment_inspect_main;
    }

    @Override
    public void initMenusView(List<SkMenusBean.DataBean.MenusBean> menusBeans) {
        // Looked up again so the container is current even if the view was recreated after
        // `initView`.
        mLlMenusLayout = mView.findViewById(R.id.llMenusLayout);
        mLlMenusLayout.removeAllViews();
        // Builds one view per known module key, in list order. Unknown keys add nothing, and an
        // empty list leaves the container empty.
        for (SkMenusBean.DataBean.MenusBean menusBean : menusBeans) {
            //添加到布局中
            View view = null;
            if ("weather".equals(menusBean.getModuleKey())) {
                view = initWeatherView(menusBean.getRoute(), menusBean.getUrl());
            } else if ("reservoir_i".equals(menusBean.getModuleKey())) {
                view = initReservoirView();
            } else if ("notification".equals(menusBean.getModuleKey())) {
                view = initNotificationView(menusBean.getRoute(), menusBean.getUrl(), menusBean.getModuleName());
            } else if ("inspect".equals(menusBean.getModuleKey())) {
                view = initInspectView();
            }
            if (view != null) {
                mLlMenusLayout.addView(view);
            }
        }
    }

    /**
     * Both launchers are registered in the constructor because AndroidX requires
     * `registerForActivityResult` to be called before the fragment is created.
     */
    public InspectMainPageFragment() {
        mLocateForResultLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    Intent intent = result.getData();
                    if (result.getResultCode() == Activity.RESULT_OK && intent != null) {
                        String locateData = intent.getStringExtra("result_data");
                        CareReservoirBean.DataBean reservoirData = null;
                        try {
                            // A malformed or null JSON result leaves `reservoirData` null, and the
                            // result is then ignored.
                            reservoirData = new Gson().fromJson(locateData, CareReservoirBean.DataBean.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        Reservoir2TableView reservoirTableView = mLlMenusLayout.findViewWithTag("reservoir_i");
                        // Reloads only when a project id is present and differs from the reservoir
                        // already shown. Picking the same reservoir again does nothing.
                        if (reservoirData != null && !TextUtils.isEmpty(reservoirData.getProjectId()) && !reservoirData.getProjectId().equals(reservoirTableView.getCurLocateReservoirId())) {
                            setLocateReservoirAndRequestMainData(reservoirData);
                        }
                    }
                }
        );
        mInspectActivityResultLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    Intent intent = result.getData();
                    if (result.getResultCode() == Activity.RESULT_OK && intent != null) {
                        CareReservoirBean.DataBean inspectReservoirData = intent.getParcelableExtra("result_data");
                        boolean isStateChanged = intent.getBooleanExtra("isStateChanged", false);
                        Reservoir2TableView reservoirTableView = mLlMenusLayout.findViewWithTag("reservoir_i");
                        if (inspectReservoirData == null) {
                            return;
                        }
                        // Reloads when the list reports a state change, even for the same
                        // reservoir, or when the returned reservoir differs from the current one.
                        if (isStateChanged || !reservoirTableView.getCurLocateReservoirId().equals(inspectReservoirData.getProjectId())) {
                            setLocateReservoirAndRequestMainData(inspectReservoirData);
                        }
                    }
                }
        );
    }

    /**
     * 初始化水库目录布局
     */
    private Reservoir2TableView initReservoirView() {
        Reservoir2TableView reservoirViewVertical = new Reservoir2TableView(getContext());
        ViewGroup.MarginLayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The tag is how `setLocateReservoirAndRequestMainData`, `updateReservoirTable` and the
        // result handlers find this view again.
        reservoirViewVertical.setTag("reservoir_i");
        reservoirViewVertical.setLayoutParams(lp);
        reservoirViewVertical.setOnViewClickListener(this);
        return reservoirViewVertical;
    }

    /**
     * 初始化天气布局
     */
    private WeatherView initWeatherView(String route, String url) {
        WeatherView weatherView = new WeatherView(getContext());
        ViewGroup.MarginLayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        weatherView.setTag("weather");
        weatherView.setLayoutParams(lp);
        weatherView.setRouteData(route, url);
        return weatherView;
    }

    /**
     * 初始化通知布局
     */
    private NotificationView initNotificationView(String route, String url, String moduleName) {
        NotificationView notificationView = new NotificationView(getContext());
        ViewGroup.MarginLayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        notificationView.setTag("notification");
        notificationView.setRouteData(route, url, moduleName);
        notificationView.setLayoutParams(lp);
        return notificationView;
    }

    /**
     * Builds the inspection list with full-height layout params and a 60dp bottom margin. The
     * adapter it creates is kept in `mInspectorRecAdapter`, which `updateInspectView` relies on.
     */
    private RecyclerView initInspectView() {
        RecyclerView recyclerView = new RecyclerView(getContext());
        recyclerView.setFocusable(false);
        recyclerView.setBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.base_color_white, null));
        ViewGroup.MarginLayoutParams lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lp.bottomMargin = getResources().getDimensionPixelSize(com.telrolia.skmainpage.R.dimen.dp_60);
        mInspectorRecAdapter = new InspectorRecAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(mInspectorRecAdapter);
        recyclerView.setLayoutParams(lp);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mInspectorRecAdapter.setOnInspectorRecItemClickListener(this);
        recyclerView.setTag("inspect");
        return recyclerView;
    }

    @Override
    public void getMainPageDataFailed() {
        mPullToRefreshLayout.finishRefresh();
        setLocalReservoirData();
    }

    @Override
    public void getMainPageValueDataFailed() {
        mPullToRefreshLayout.finishRefresh();
    }

    @Override
    public void setMainPageValueData(MainPageValueBean.DataBean mainPageValueBean, boolean islocal) {
        // `increasePatrol` is saved to preferences only when the server sends it, so a missing
        // value keeps the previously stored one.
        if (mainPageValueBean.getIncreasePatrol() != null) {
            PreferenceUtils.put(AppContext.getApplication(), "increasePatrol", mainPageValueBean.getIncreasePatrol());
        }
        showWarnInfo(mainPageValueBean.getWarnObj());
        // A locally cached load leaves the refresh indicator running, and only a network result
        // stops it.
        if (!islocal) {
            mPullToRefreshLayout.finishRefresh();
        }
        updateReservoirTable(mainPageValueBean.getWaterItems());
        updateNotificationList(mainPageValueBean.getMessages());
        updateInspectView(mainPageValueBean.getInspectItems());
    }

    public void showWarnInfo(MainPageValueBean.DataBean.WarnObj obj) {
        this.warnObj = obj;
        // The button is hidden when there is no warning object or the count is null or not
        // positive. For example, count 5 with no tip name shows the default label plus "5", and
        // count 150 shows the label plus "99+".
        if (obj == null || obj.getCount() == null || obj.getCount() <= 0) {
            btnWarningPrompt.setVisibility(View.GONE);
        } else {
            String tipName = obj.getTipName();
            if (TextUtils.isEmpty(tipName)) {
                tipName = "预警提示";
            }
            Integer count = obj.getCount();
            if (count != null) {
                String countStr = Integer.toString(count);
                if (count > 99) {
                    countStr = "99+";
                }
                btnWarningPrompt.setText(tipName + countStr);
                btnWarningPrompt.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void setWeatherData(WeatherBean weatherBean) {
        WeatherView weatherView = mLlMenusLayout.findViewWithTag("weather");
        weatherView.setWeatherData(weatherBean);
    }

    @Override
    public void setMainPageData(InspectMainPageModel.MainPageBean mainPageBean, boolean isFromLocal) {
        // Applies the combined result in this order: value data, then weather, then user info with
        // the current reservoir.
        setMainPageValueData(mainPageBean.mainPageValueBean.getData(), isFromLocal);
        setWeatherData(mainPageBean.weatherBean);
        setUserInfoAndDefReservoirData(mainPageBean.userInfoBean);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void locateToCloseInReservoirSuccess(Reservoir reservoir) {
        // Switches to the nearest reservoir only when it has a project id. Either way the main
        // data is then requested for whichever project is current.
        if (!TextUtils.isEmpty(reservoir.getProjectId())) {
            mAreaCode = reservoir.getAreaCode();
            mProjectId = reservoir.getProjectId();
            mProjectName = reservoir.getResName();
        }
        mPresenter.getMainPageData(mProjectId, mProjectName);
    }

    @Override
    public void locateToCloseInReservoirFailed() {
        // Falls back to the project already selected after telling the user that locating failed.
        showToast(getString(R.string.skmainpage_locate_close_reservoir_failed_text));
        mPresenter.getMainPageData(mProjectId, mProjectName);
    }

    @Override
    public void getLocateDataSuccess(double lat, double lng) {
        // Without a network, the nearest reservoir is found from local data instead of the server.
        if (!NetWorkUtil.isNetworkAvailable(AppContext.getApplication())) {
            mPresenter.locateToCloseInReservoirByLocal(lat, lng);
        } else {
            mPresenter.locateToCloseInReservoir(lat, lng);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        BusEvent.unregister(this);
        aMapLocateUtil.destroy();
        mLlMenusLayout.removeAllViews();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        mPresenter.getMainPageData(mProjectId, mProjectName);
    }

    /**
     * 从目录处获取单击的data
     */
    @Override
    public void onReservoirItemClick(CareReservoirBean.DataBean reservoirData) {

        Bundle bundle = new Bundle();
        // With no reservoir, only the presenter's current coordinates are passed to the picker.
        if (reservoirData != null) {
            String data = new Gson().toJson(reservoirData);
            bundle.putString("reservoirData", data);
            bundle.putBoolean("isSupportReverse", false);
        }
        bundle.putString("lat", mPresenter.getCurLat());
        bundle.putString("lng", mPresenter.getCurLng());
        Intent intent = new Intent(getActivity(), ReservoirLocateActivity.class);
        intent.putExtras(bundle);
        mLocateForResultLauncher.launch(intent);
    }

    @Override
    public void onReLocateItemClick() {
        // Shows the spinner without a refresh callback. The data request follows from
        // `getLocateDataSuccess` once the location listener reports.
        mPullToRefreshLayout.autoRefreshAnimationOnly();
        aMapLocateUtil.locate(AppContext.getApplication(), mAMapLocationListener);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHandleMessage(BusEvent msg) {
        // Only this action is handled. It uses `autoRefresh`, which also fires `onRefresh`, so it
        // reloads the data.
        if (msg.getAction().equals("skmainpage_home_refresh")) {
            mPullToRefreshLayout.autoRefresh();
        }
    }

    @Override
    public void onInspectorRecItemClick(String route, String url, String title) {
        Bundle data = new Bundle();
        // Relative URLs get the base URL prefixed. For example "/h5/a" becomes base URL + "/h5/a",
        // while any URL containing "http", an empty URL or null is left unchanged.
        if (url != null && !url.contains("http") && !"".equals(url)) {
            url = SKMainPageUtil.getBaseUrl() + url;
        }
        // Inspection-list routes open the list activity with the current reservoir as JSON, so its
        // result can switch reservoirs. Every other route goes through the router with the URL and
        // title.
        if (route.contains("inspectlist")) {
            Reservoir2TableView reservoirTableView = mLlMenusLayout.findViewWithTag("reservoir_i");
            CareReservoirBean.DataBean curReservoirData = reservoirTableView.getCurLocateReservoirData();
            data.putString("reservoirData", new Gson().toJson(curReservoirData));
            Intent intent = new Intent(getContext(), InspectListActivity.class);
            intent.putExtras(data);
            mInspectActivityResultLauncher.launch(intent);
        } else {
            data.putString("url", url);
            data.putString("title", title);
            goToNextActivity(route, data);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Called on every resume, so the draft-record count reflects items saved in other screens.
        mPresenter.getTemporaryListCount();
    }

    @Override

    public void getTemporaryInspectCountSuccess(int count) {
        // Counts of zero or less hide the button. Counts above 99 show "99+".
        if (count > 0) {
            btnTemporaryList.setVisibility(View.VISIBLE);

            String countStr = count + "";
            if (count > 99) {
                countStr = "99+";
            }
            btnTemporaryList.setText("暂存记录" + countStr);
        } else {
            btnTemporaryList.setVisibility(View.GONE);
        }
    }

    private void goToNextActivity(String route, Bundle data) {
        // Skips navigation when the route is null or empty, or when the URL is an empty string. A
        // null URL still navigates.
        if (route == null || "".equals(route) || "".equals(data.getString("url"))) {
            return;
        }
        Router2.build(route)
                .putExtras(data)
                .start();
    }

    private void setLocalReservoirData() {
        Reservoir2TableView reservoirViewVertical = mLlMenusLayout.findViewWithTag("reservoir_i");
        // Builds a reservoir record from the current project fields only, so the header can show
        // the project without a server response.
        CareReservoirBean.DataBean curLocateReserVoirData = new CareReservoirBean.DataBean(Parcel.obtain());
        curLocateReserVoirData.setAreaCode(mAreaCode);
        curLocateReserVoirData.setProjectId(mProjectId);
        curLocateReserVoirData.setResName(mProjectName);
        reservoirViewVertical.setReservoirTable(curLocateReserVoirData);
    }

    /**
     * Shows the chosen reservoir at once, stores it as the current project, then requests only the
     * value data for it. Weather and user info are not reloaded here.
     */
    private void setLocateReservoirAndRequestMainData(CareReservoirBean.DataBean reservoirData) {
        Reservoir2TableView reservoirViewVertical = mLlMenusLayout.findViewWithTag("reservoir_i");
        reservoirViewVertical.setReservoirTable(reservoirData);
        mAreaCode = reservoirData.getAreaCode();
        mProjectId = reservoirData.getProjectId();
        mProjectName = reservoirData.getResName();
        mPullToRefreshLayout.autoRefreshAnimationOnly();
        mPresenter.getMainPageValueData(mProjectId, mProjectName);
    }

    private void setUserInfoAndDefReservoirData(UserInfoBean userInfoBean) {
        Reservoir2TableView reservoirViewVertical = mLlMenusLayout.findViewWithTag("reservoir_i");
        // The user info is applied before the reservoir, and the reservoir comes from the current
        // project fields, not from the user info.
        reservoirViewVertical.setUserInfoData(userInfoBean.getData());
        CareReservoirBean.DataBean curReservoirData = new CareReservoirBean.DataBean(Parcel.obtain());
        curReservoirData.setAreaCode(mAreaCode);
        curReservoirData.setProjectId(mProjectId);
        curReservoirData.setResName(mProjectName);
        reservoirViewVertical.setReservoirTable(curReservoirData);
    }

    private void updateReservoirTable(List<MainPageValueBean.DataBean.WaterItemsBean> data) {
        Reservoir2TableView reservoirTableView = mLlMenusLayout.findViewWithTag("reservoir_i");
        // This is the only lookup here that tolerates a missing reservoir view.
        if (reservoirTableView != null) {
            reservoirTableView.setReservoirWaterData(data);
        }
    }

    private void updateInspectView(List<MainPageValueBean.DataBean.InspectItemsBean> data) {
        mInspectorRecAdapter.updateData(data);
    }

    private void updateNotificationList(List<MainPageValueBean.DataBean.MessagesBean> data) {
        NotificationView notificationView = mLlMenusLayout.findViewWithTag("notification");
        // The notification block is hidden when the list is null or empty, and shown and filled
        // otherwise.
        if (data != null && data.size() != 0) {
            notificationView.setVisibility(View.VISIBLE);
            notificationView.setNotificationData(data);
        } else {
            notificationView.setVisibility(View.GONE);
        }
    }
}
