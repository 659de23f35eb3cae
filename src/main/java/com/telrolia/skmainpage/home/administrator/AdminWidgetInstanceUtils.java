/*
 * Builds each administrator home-page widget view from one menu entry's AdminWidgetDataWrapper,
 * using the Context given at construction. Every init method follows the same steps. It creates
 * the view, gives it full-width, wrap-content LinearLayout params and tags it with a fixed string.
 * When the wrapper carries a helper, it then links helper and view in both directions. The tags
 * equal the viewType strings the page fragment dispatches on, and the fragment later finds header
 * views again with findViewWithTag, so changing a tag here breaks those lookups. The class holds
 * no state beyond the Context, so one instance can build any number of views.
 */
package com.telrolia.skmainpage.home.administrator;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.telrolia.skmainpage.bean.AdminWidgetDataWrapper;
import com.telrolia.skmainpage.home.widget.DailyWork;
import com.telrolia.skmainpage.home.widget.ImplementationDynamics;
import com.telrolia.skmainpage.home.widget.InspectOverview;
import com.telrolia.skmainpage.home.widget.MemberInfo;
import com.telrolia.skmainpage.home.widget.RainAndWaterSurvey;
import com.telrolia.skmainpage.home.widget.ReservoirDamMonitor;
import com.telrolia.skmainpage.home.widget.ReservoirInspectCount;
import com.telrolia.skmainpage.home.widget.ReservoirOverview;
import com.telrolia.skmainpage.home.widget.StationSituation;
import com.telrolia.skmainpage.home.widget.WorkSummary;
import com.telrolia.skmainpage.home.widget.base.BaseAdminWidgetHelper;
import com.telrolia.skmainpage.reservior.Reservoir3TableView;
import com.telrolia.skmainpage.weather.WeatherView;

public class AdminWidgetInstanceUtils {

    /**
     * Used only as the constructor argument for every view built here; the fragment passes its own
     * context, so the views are created against it.
     */
    private final Context context;

    public AdminWidgetInstanceUtils(Context context) {
        this.context = context;
    }

    /**
     * 初始化日常工作
     */
    public DailyWork initDailyWork(AdminWidgetDataWrapper data) {
        DailyWork dailyWork = new DailyWork(context);
        // These are LinearLayout params because the fragment adds every built view to a
        // LinearLayout column: width fills the column and height follows the content.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // The tag matches the "dailyWork" viewType the fragment switches on, keeping widget tag
        // and menu type identical.
        dailyWork.setTag("dailyWork");
        dailyWork.setLayoutParams(layoutParams);
        // A wrapper without a helper still yields a usable but unbound view. With a helper, the
        // helper is given the view first and the view then binds the helper, so each side ends up
        // referring to the other.
        BaseAdminWidgetHelper helper = data.getHelper();
        if (helper != null) {
            helper.setWidgetView(dailyWork);
            dailyWork.bindHelper(helper);
        }
        return dailyWork;
    }

    /**
     * 初始化实施动态
     */
    public ImplementationDynamics initImplementationDynamics(AdminWidgetDataWrapper data) {
        ImplementationDynamics implementationDynamics = new ImplementationDynamics(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // The tag is "implementInfo", not the class name; it must stay equal to the viewType
        // string checked in the fragment.
        implementationDynamics.setTag("implementInfo");
        implementationDynamics.setLayoutParams(layoutParams);
        BaseAdminWidgetHelper helper = data.getHelper();
        if (helper != null) {
            helper.setWidgetView(implementationDynamics);
            implementationDynamics.bindHelper(helper);
        }
        return implementationDynamics;
    }

    /**
     * 初始化巡检概览
     */
    public InspectOverview initInspectOverview(AdminWidgetDataWrapper data) {
        InspectOverview inspectOverview = new InspectOverview(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        inspectOverview.setTag("inspectOverview");
        inspectOverview.setLayoutParams(layoutParams);
        BaseAdminWidgetHelper helper = data.getHelper();
        if (helper != null) {
            helper.setWidgetView(inspectOverview);
            inspectOverview.bindHelper(helper);
        }
        return inspectOverview;
    }

    /**
     * 初始化成员信息
     */
    public MemberInfo initMemberInfo(AdminWidgetDataWrapper data) {
        MemberInfo memberInfo = new MemberInfo(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        memberInfo.setTag("memberInfo");
        memberInfo.setLayoutParams(layoutParams);
        BaseAdminWidgetHelper helper = data.getHelper();
        if (helper != null) {
            helper.setWidgetView(memberInfo);
            memberInfo.bindHelper(helper);
        }
        return memberInfo;
    }

    /**
     * 初始化雨情、水情监测
     */
    public RainAndWaterSurvey initRainAndWaterSurvey(AdminWidgetDataWrapper data) {
        RainAndWaterSurvey waterOrRain = new RainAndWaterSurvey(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // The tag is the viewType string "waterOrRain" rather than anything derived from the class
        // name.
        waterOrRain.setTag("waterOrRain");
        waterOrRain.setLayoutParams(layoutParams);
        BaseAdminWidgetHelper helper = data.getHelper();
        if (helper != null) {
            helper.setWidgetView(waterOrRain);
            waterOrRain.bindHelper(helper);
        }
        return waterOrRain;
    }

    /**
     * 初始化大坝安全监测
     */
    public ReservoirDamMonitor initReservoirDamMonitor(AdminWidgetDataWrapper data) {
        ReservoirDamMonitor reservoirDamMonitor = new ReservoirDamMonitor(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // The tag "damInfo" is the menu viewType for this widget, not its class name.
        reservoirDamMonitor.setTag("damInfo");
        reservoirDamMonitor.setLayoutParams(layoutParams);
        BaseAdminWidgetHelper helper = data.getHelper();
        if (helper != null) {
            helper.setWidgetView(reservoirDamMonitor);
            reservoirDamMonitor.bindHelper(helper);
        }
        return reservoirDamMonitor;
    }

    /**
     * 初始化水库巡查
     */
    public ReservoirInspectCount initReservoirInspectCount(AdminWidgetDataWrapper data) {
        ReservoirInspectCount reservoirInspectCount = new ReservoirInspectCount(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // The tag "reservoirInspect" must match the fragment's dispatch string for this widget.
        reservoirInspectCount.setTag("reservoirInspect");
        reservoirInspectCount.setLayoutParams(layoutParams);
        BaseAdminWidgetHelper helper = data.getHelper();
        if (helper != null) {
            helper.setWidgetView(reservoirInspectCount);
            reservoirInspectCount.bindHelper(helper);
        }
        return reservoirInspectCount;
    }

    /**
     * 初始化水库概览
     */
    public ReservoirOverview initReservoirOverview(AdminWidgetDataWrapper data) {
        ReservoirOverview reservoirOverview = new ReservoirOverview(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // The tag "reservoir_info" mirrors the viewType used when this overview is added to the
        // item column.
        reservoirOverview.setTag("reservoir_info");
        reservoirOverview.setLayoutParams(layoutParams);
        BaseAdminWidgetHelper helper = data.getHelper();
        if (helper != null) {
            helper.setWidgetView(reservoirOverview);
            reservoirOverview.bindHelper(helper);
        }
        return reservoirOverview;
    }

    /**
     * 初始化水库单元格
     */
    public Reservoir3TableView initReservoirView(AdminWidgetDataWrapper data,
                                                 Reservoir3TableView.Reservoir3TableViewClickListener clickListener) {
        Reservoir3TableView reservoir3TableView = new Reservoir3TableView(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // The fragment finds this view by the exact tag "reservoir_a" to push user info, area data
        // and sub-items and to read the current area on refresh, so this tag is required.
        reservoir3TableView.setTag("reservoir_a");
        reservoir3TableView.setLayoutParams(layoutParams);
        // The listener is set before the helper is bound. The fragment passes itself here, so
        // user, area and sub-item clicks on the table reach it.
        reservoir3TableView.setClickListener(clickListener);
        BaseAdminWidgetHelper helper = data.getHelper();
        if (helper != null) {
            helper.setWidgetView(reservoir3TableView);
            reservoir3TableView.bindHelper(helper);
        }
        return reservoir3TableView;
    }

    /**
     * 初始化测站情况
     */
    public StationSituation initStationSituation(AdminWidgetDataWrapper data) {
        StationSituation stationSituation = new StationSituation(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // The tag "stcdInfo" is the viewType string for this widget.
        stationSituation.setTag("stcdInfo");
        stationSituation.setLayoutParams(layoutParams);
        BaseAdminWidgetHelper helper = data.getHelper();
        if (helper != null) {
            helper.setWidgetView(stationSituation);
            stationSituation.bindHelper(helper);
        }
        return stationSituation;
    }

    /**
     * 初始化天气控件
     *
     * @param data 数据
     */
    public WeatherView initWeatherView(AdminWidgetDataWrapper data) {
        WeatherView weatherView = new WeatherView(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // The fragment later looks this view up by the "weather" tag to deliver WeatherBean data.
        weatherView.setTag("weather");
        weatherView.setLayoutParams(layoutParams);
        // Unlike the other widgets, weather also takes a route and URL from the wrapper's menu
        // data, so getMenuData() must be non-null for this call.
        weatherView.setRouteData(data.getMenuData().getRoute(), data.getMenuData().getUrl());
        BaseAdminWidgetHelper helper = data.getHelper();
        if (helper != null) {
            helper.setWidgetView(weatherView);
            weatherView.bindHelper(helper);
        }
        return weatherView;
    }

    /**
     * 初始化工作汇总
     */
    public WorkSummary initWorkSummary(AdminWidgetDataWrapper data) {
        WorkSummary workSummary = new WorkSummary(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Same build steps as the other widgets; the tag "workSummary" matches its viewType.
        workSummary.setTag("workSummary");
        workSummary.setLayoutParams(layoutParams);
        BaseAdminWidgetHelper helper = data.getHelper();
        if (helper != null) {
            helper.setWidgetView(workSummary);
            workSummary.bindHelper(helper);
        }
        return workSummary;
    }
}
