package com.telrolia.skmainpage.home.administrator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;
import com.telrolia.ecloud.MainActivity;
import com.telrolia.skmainpage.HomeTestSupport;
import com.telrolia.skmainpage.R;
import com.telrolia.skmainpage.bean.RainAndWaterSurveyBean;
import com.telrolia.skmainpage.bean.SquareColorfulData;
import com.telrolia.skmainpage.bean.ReservoirDamMonitorBean;
import com.telrolia.skmainpage.bean.ReservoirInspectCountItemBean;
import com.telrolia.skmainpage.bean.ReservoirOverviewBean;
import com.telrolia.skmainpage.bean.StationSituationBean;
import com.telrolia.skmainpage.home.widget.DailyWork;
import com.telrolia.skmainpage.home.widget.ImplementationDynamics;
import com.telrolia.skmainpage.home.widget.MemberInfo;
import com.telrolia.skmainpage.home.widget.RainAndWaterSurvey;
import com.telrolia.skmainpage.home.widget.WorkSummary;
import com.telrolia.skmainpage.home.widget.ReservoirDamMonitor;
import com.telrolia.skmainpage.home.widget.ReservoirInspectCount;
import com.telrolia.skmainpage.home.widget.ReservoirOverview;
import com.telrolia.skmainpage.home.widget.StationSituation;
import com.telrolia.skmainpage.reservior.Reservoir3TableView;
import com.telrolia.skmainpage.util.AdminMainPageWidgetCacheUtil;
import com.telrolia.skmainpage.widget.basedialog.AdminMainPageAreaSelectDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class AdministratorMainPageFragmentTest {

    private HomeTestSupport support;

    @Before
    public void startTheStandIn() throws Exception {
        support = new HomeTestSupport();
        support.logIn("/skmainpage/entry");
    }

    @After
    public void stopTheStandIn() {
        support.close();
    }

    private static String ago(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(System.currentTimeMillis() - ms));
    }

    private void station(String json) {
        support.home.addStation(JsonParser.parseString(json).getAsJsonObject());
    }

    /** Zhejiang > Hangzhou > Yuhang with two reservoirs, Anhui with one; their stations, patrols and suggestions. */
    private void storeTwoProvinces() {
        support.home.putArea("330000", "浙江省", null);
        support.home.putArea("330100", "杭州市", "330000");
        support.home.putArea("330110", "余杭区", "330100");
        support.home.putArea("340000", "安徽省", null);
        com.google.gson.JsonObject r1 = HomeTestSupport.reservoir("res-1", "青山水库", "1", "中型", "330110", 30.0, 120.0);
        r1.addProperty("capacity", 1200);
        r1.addProperty("storage", 800);
        com.google.gson.JsonObject r2 = HomeTestSupport.reservoir("res-2", "绿水水库", "2", "小(1)型", "330100", 30.5, 120.5);
        r2.addProperty("capacity", 300);
        r2.addProperty("storage", 290);
        r2.addProperty("warn", true);
        com.google.gson.JsonObject r3 = HomeTestSupport.reservoir("res-3", "黄山水库", "1", "中型", "340000", 31.0, 118.0);
        r3.addProperty("capacity", 5000);
        support.home.putReservoir(r1);
        support.home.putReservoir(r2);
        support.home.putReservoir(r3);
        station("{kind:'online',areaCode:'330110',name:'雨量站',online:true}");
        station("{kind:'online',areaCode:'330100',name:'雨量站',online:false}");
        station("{kind:'online',areaCode:'330110',name:'水位站',online:true}");
        station("{kind:'online',areaCode:'340000',name:'水位站',online:false}");
        station("{kind:'rain',areaCode:'330110',name:'青山站',rain:[{time:'" + ago(5_000) + "',mm:60},{time:'" + ago(40L * 86_400_000) + "',mm:300}]}");
        station("{kind:'rain',areaCode:'330100',name:'绿水站',rain:[{time:'" + ago(5_000) + "',mm:120}]}");
        station("{kind:'water',areaCode:'330110',name:'青山水位',level:30,floodLimit:28,normalLimit:26}");
        station("{kind:'water',areaCode:'330100',name:'绿水水位',level:25,floodLimit:28,normalLimit:26}");
        station("{kind:'dam',areaCode:'330110',projectId:'res-1',name:'渗压',installed:true,warn:2}");
        station("{kind:'dam',areaCode:'330100',projectId:'res-2',name:'渗压',installed:false,warn:0}");
        support.home.addPatrol("res-1", "user-2", ago(5_000), true, "project", "day");
        support.home.addPatrol("res-2", "user-2", ago(40L * 86_400_000), true, "project", "day");
        support.home.addSuggestion(JsonParser.parseString("{complainId:'c-1',projectId:'res-1',itemName:'坝顶裂缝',happenTime:'" + ago(5_000) + "'}").getAsJsonObject(), "已整改", true);
        support.home.addSuggestion(JsonParser.parseString("{complainId:'c-2',projectId:'res-2',itemName:'溢洪道堵塞',happenTime:'" + ago(5_000) + "'}").getAsJsonObject(), "待整改", false);
        support.home.putUserInfo(HomeTestSupport.USER, HomeTestSupport.ORG, JsonParser.parseString("{userId:'user-1',userName:'李四',userRole:'管理员'}").getAsJsonObject());
    }

    private static <T extends View> T widget(View page, Class<T> type) {
        ViewGroup items = page.findViewById(R.id.llItemRoot);
        for (int i = 0; i < items.getChildCount(); i++) {
            if (type.isInstance(items.getChildAt(i))) {
                return type.cast(items.getChildAt(i));
            }
        }
        return null;
    }

    private static AdminMainPageAreaSelectDialog picker(MainActivity activity) {
        return (AdminMainPageAreaSelectDialog) HomeTestSupport.module(activity).getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof AdminMainPageAreaSelectDialog).findFirst().orElse(null);
    }

    private static List<String> followFigures(View page) {
        Reservoir3TableView head = page.findViewWithTag("reservoir_a");
        ViewGroup subItems = (ViewGroup) ((ViewGroup) head.getChildAt(0)).getChildAt(1);
        List<String> figures = new ArrayList<>();
        for (int i = 0; i < subItems.getChildCount(); i++) {
            figures.add(((TextView) subItems.getChildAt(i)).getText().toString());
        }
        return figures;
    }

    @Test
    public void theNewAdminPageFillsTheServerChosenWidgetsWithTheFirstAreasFigures() {
        storeTwoProvinces();
        support.home.putMenu(HomeTestSupport.USER, HomeTestSupport.ORG, HomeTestSupport.menu("/skmainpage/newadmin", "", "", "330000",
                "weather", "reservoir_a", "reservoir_info", "stcdInfo", "waterOrRain", "damInfo", "reservoirInspect", "implementInfo", "dailyWork", "workSummary", "memberInfo"));
        support.home.putForecast(30.0, 120.0, JsonParser.parseString("{city:'余杭',realTemp:'20°',weather:'雨',contentTxt:'北风3级'}").getAsJsonObject());
        HomeTestSupport.locateAt(30.01, 120.01);
        support.home.putImplementInfo("330000", JsonParser.parseString("[{items:[{name:'除险加固',item:[{label:'完成率',value:'0.5',text:'50.00%'},"
                + "{label:'项目数',value:'4',text:'4.00'}]}]}]").getAsJsonArray());
        MainActivity activity = support.openMainScreen();
        HomeTestSupport.settle(() -> HomeTestSupport.module(activity) != null && HomeTestSupport.module(activity).getView() != null
                && widget(HomeTestSupport.module(activity).getView(), ReservoirInspectCount.class) != null
                && widget(HomeTestSupport.module(activity).getView(), ReservoirInspectCount.class).getItemList() != null
                && widget(HomeTestSupport.module(activity).getView(), ImplementationDynamics.class).getInspectDynamicsItemBean() != null
                && "北风3级".equals(((TextView) HomeTestSupport.module(activity).getView().findViewById(R.id.tvWeatherDesc)).getText().toString())
                && !followFigures(HomeTestSupport.module(activity).getView()).isEmpty()
                && widget(HomeTestSupport.module(activity).getView(), RainAndWaterSurvey.class).getRainAndWaterSurveyBean() != null
                && widget(HomeTestSupport.module(activity).getView(), StationSituation.class).getStationSituationBean() != null);
        View page = HomeTestSupport.module(activity).getView();

        assertEquals("浙江省", ((Reservoir3TableView) page.findViewWithTag("reservoir_a")).getCurrentAreaData().getAreaName());
        assertEquals(List.of("1座\n中型", "1座\n小(1)型"), followFigures(page));
        ReservoirOverviewBean overview = widget(page, ReservoirOverview.class).getReservoirOverviewBean();
        assertEquals("1500.00", overview.getTotalWaterCapacity());
        assertEquals("1090.00", overview.getCurrentWaterCapacity());
        assertEquals("1", overview.getAbnormalCount());
        StationSituationBean stations = widget(page, StationSituation.class).getStationSituationBean();
        assertEquals(List.of("3", "2", "1"), List.of(stations.getTotalCount(), stations.getOnlineCount(), stations.getOfflineCount()));
        RainAndWaterSurveyBean rainAndWater = widget(page, RainAndWaterSurvey.class).getRainAndWaterSurveyBean();
        assertEquals(List.of("2", "1", "1"), List.of(rainAndWater.getWaterStationCount(), rainAndWater.getWaterOverFloodLimitCount(), rainAndWater.getWaterNormalCount()));
        assertEquals(List.of("2", "2", "1", "0"), List.of(rainAndWater.getRainStationCount(), rainAndWater.getRainfallWarningCount(),
                rainAndWater.getRainHeavyWarningCount(), rainAndWater.getRainstormWarningCount()));
        ReservoirDamMonitorBean dam = widget(page, ReservoirDamMonitor.class).getReservoirDamMonitorBean();
        assertEquals(List.of("2", "1", "1", "2"), List.of(dam.getStationCount(), dam.getInstallCount(), dam.getUninstallCount(), dam.getWarnCount()));
        List<ReservoirInspectCountItemBean> patrols = widget(page, ReservoirInspectCount.class).getItemList();
        assertEquals(List.of("2", "1"), List.of(patrols.get(0).getFirstValue(), patrols.get(0).getSecondValue()));
        assertEquals(0.5f, patrols.get(0).getPercent(), 0.001f);
        assertEquals(List.of("2", "1"), List.of(patrols.get(1).getFirstValue(), patrols.get(1).getSecondValue()));
        SquareColorfulData dynamics = widget(page, ImplementationDynamics.class).getInspectDynamicsItemBean().getItemList().get(0);
        assertEquals(List.of("除险加固", "完成率", "50%", "项目数", "4"), List.of(dynamics.getHeadTitle(), dynamics.getFirstItemHead(),
                dynamics.getFirstItemValue(), dynamics.getSecondItemHead(), dynamics.getSecondItemValue()));
        assertNotNull(widget(page, DailyWork.class));
        assertNotNull(widget(page, WorkSummary.class));
        assertNotNull(widget(page, MemberInfo.class));
        assertEquals("北风3级", ((TextView) page.findViewById(R.id.tvWeatherDesc)).getText().toString());
    }

    @Test
    public void anAreaPickedInTheAreaDialogReloadsTheWidgetsForIt() {
        storeTwoProvinces();
        support.home.putMenu(HomeTestSupport.USER, HomeTestSupport.ORG, HomeTestSupport.menu("/skmainpage/newadmin", "", "", "330000",
                "reservoir_a", "reservoir_info", "stcdInfo"));
        MainActivity activity = support.openMainScreen();
        HomeTestSupport.settle(() -> HomeTestSupport.module(activity) != null && HomeTestSupport.module(activity).getView() != null
                && widget(HomeTestSupport.module(activity).getView(), ReservoirOverview.class) != null
                && widget(HomeTestSupport.module(activity).getView(), ReservoirOverview.class).getReservoirOverviewBean() != null);
        View page = HomeTestSupport.module(activity).getView();
        Reservoir3TableView head = page.findViewWithTag("reservoir_a");
        ((ViewGroup) ((ViewGroup) head.getChildAt(0)).getChildAt(0)).getChildAt(1).performClick();
        HomeTestSupport.settle(() -> picker(activity) != null && picker(activity).getDialog() != null);
        AdminMainPageAreaSelectDialog picker = picker(activity);
        View dialog = picker.getDialog().getWindow().getDecorView();
        RecyclerView provinces = dialog.findViewById(R.id.rvAreaOneParent);
        provinces.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        provinces.layout(0, 0, 1080, 1920);
        assertEquals(2, provinces.getAdapter().getItemCount());
        provinces.findViewHolderForAdapterPosition(1).itemView.performClick();
        dialog.findViewById(R.id.btnConfirmArea).performClick();
        // the overview and the follow figures are reloaded by two requests: both are waited for
        HomeTestSupport.settle(() -> "5000.00".equals(widget(page, ReservoirOverview.class).getReservoirOverviewBean().getTotalWaterCapacity())
                && followFigures(page).size() == 1);

        assertEquals("安徽省", head.getCurrentAreaData().getAreaName());
        assertEquals("5000.00", widget(page, ReservoirOverview.class).getReservoirOverviewBean().getTotalWaterCapacity());
        assertEquals("1", widget(page, StationSituation.class).getStationSituationBean().getOfflineCount());
        assertEquals(List.of("1座\n中型"), followFigures(page));
    }

    @Test
    public void aCachedDamMonitorAnswerWithoutDataStillLetsTheAdminPageOpen() {
        storeTwoProvinces();
        support.home.putMenu(HomeTestSupport.USER, HomeTestSupport.ORG, HomeTestSupport.menu("/skmainpage/newadmin", "", "", "330000",
                "reservoir_a", "damInfo"));
        // an earlier visit cached the area tree and a dam monitor answer that carried no data
        AdminMainPageWidgetCacheUtil.saveWidgetCache("adminMainPageHeadData", "{areaTree:{success:true,data:[{areaCode:'330000',areaName:'浙江省'}]}}");
        AdminMainPageWidgetCacheUtil.saveWidgetCache("adminMainPageDamMonitor_330000", "{success:true}");
        MainActivity activity = support.openMainScreen();
        HomeTestSupport.settle(() -> HomeTestSupport.module(activity) != null && HomeTestSupport.module(activity).getView() != null
                && widget(HomeTestSupport.module(activity).getView(), ReservoirDamMonitor.class) != null
                && widget(HomeTestSupport.module(activity).getView(), ReservoirDamMonitor.class).getReservoirDamMonitorBean() != null
                && "2".equals(widget(HomeTestSupport.module(activity).getView(), ReservoirDamMonitor.class).getReservoirDamMonitorBean().getStationCount()));

        ReservoirDamMonitorBean dam = widget(HomeTestSupport.module(activity).getView(), ReservoirDamMonitor.class).getReservoirDamMonitorBean();
        assertEquals(List.of("2", "1", "1", "2"), List.of(dam.getStationCount(), dam.getInstallCount(), dam.getUninstallCount(), dam.getWarnCount()));
    }
}
