package workbench;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.startup.InitializationProvider;

import com.telrolia.ecloud.MainActivity;
import com.telrolia.ecloudbase.widget.textview.BudgeTextView;
import com.telrolia.module_workbench.R;
import com.telrolia.module_workbench.subgroup.SubGroupActivity;
import com.telrolia.skeg.server.BackendServer;
import com.telrolia.skeg.server.MainEndpoints;
import com.telrolia.skeg.server.WorkbenchEndpoints;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import app.core2.AppConstants;
import app.core2.AppContext;
import badge.BadgeService;
import network.ApiManager;
import prefs.PreferenceUtils;
import router.Router2;
import workbench2.MenuRepository;
import workbench3.WorkbenchBadgeService;

@RunWith(RobolectricTestRunner.class)
public class WorkbenchFragmentTest {

    private BackendServer server;
    private WorkbenchEndpoints menus;
    private Application application;
    private ActivityController<MainActivity> main;

    @Before
    public void logInOnTheBackendStandIn() throws Exception {
        com.telrolia.skeg.FreshProcess.reset();
        server = BackendServer.start(0);
        menus = WorkbenchEndpoints.of(server);
        application = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(InitializationProvider.class, application.getPackageName() + ".androidx-startup");
        AppConstants.baseUrl = server.baseUrl();
        ApiManager.getInstance().setBaseUrl(server.baseUrl());
        JSONObject org = new JSONObject().put("sysId", "sys-1").put("userId", "user-1").put("sysName", "示范水库").put("apiUrl", server.baseUrl() + "app");
        PreferenceUtils.put(application, "login_user_selected_org", org.toString());
        PreferenceUtils.put(application, "login_user", AppContext.encodeNumber("13800000001"));
        PreferenceUtils.put(application, "login_token", server.issueToken("user-1", "sys-1").get("accessToken").getAsString());
        PreferenceUtils.put(application, "epAppVersion", "4.0.0");
        PreferenceUtils.put(application, "noticePermissionReminder", true);
        JSONObject tab = new JSONObject().put("route", "/workbench/entry").put("name", "工作台").put("checked", true).put("showBadge", true);
        JSONObject config = new JSONObject().put("mainPageTabs", new JSONArray().put(tab));
        JSONObject stored = new JSONObject().put("sysId", "sys-1").put("configVersion", "1").put("appConfig", config.toString());
        PreferenceUtils.put(application, "login_org_config", new JSONObject().put("sys-1", stored).toString());
        // the badge service is one for the process: counts fetched by an earlier test are not this user's
        ((WorkbenchBadgeService) Router2.build(BadgeService.class).setAlias("/workbench/badgeService").getService()).badgeGroups = null;
    }

    @After
    public void stopTheStandIn() {
        server.close();
    }

    private static void settle(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 30_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The main screen opened through the router, its workbench tab showing; settled once the tab shows menus. */
    private WorkbenchFragment openTheTab() throws Exception {
        Router2.build("/main/entry").start(application);
        Intent started = shadowOf(application).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), application.getPackageManager().resolveActivity(started, 0).activityInfo.name);
        main = Robolectric.buildActivity(MainActivity.class, started).setup();
        MainActivity activity = main.get();
        settle(() -> activity.currentFragment instanceof WorkbenchFragment && ((WorkbenchFragment) activity.currentFragment).menuAdapter.getItemCount() > 0);
        WorkbenchFragment fragment = (WorkbenchFragment) activity.currentFragment;
        while (shadowOf(application).getNextStartedActivity() != null) ;
        return fragment;
    }

    /** The groups of the local menu cache (Room refuses the main thread). */
    private static int cachedGroups() throws Exception {
        return Executors.newSingleThreadExecutor().submit(() -> MenuRepository.getMenuGroups(AppConstants.appCode, "sys-1", "user-1").size()).get();
    }

    private Intent nextStarted() throws InterruptedException {
        settle(() -> shadowOf(application).peekNextStartedActivity() != null);
        return shadowOf(application).getNextStartedActivity();
    }

    /** The grid cell of the group's menu at that position. */
    private static View cell(View root, int recyclerId, int group, int position) {
        RecyclerView list = root.findViewById(recyclerId);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        if (group >= 0) {
            list = ((MenuGroupAdapter.GroupViewHolder) list.findViewHolderForAdapterPosition(group)).itemList;
        }
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void theTabShowsTheServersMenusWithBadgesAWebMenuOpensItsPageAndItsBadgeIsReloadedOnReturn() throws Exception {
        menus.addMenu("user-1", "sys-1", "g2", "监测", 2, "m3", "g2", "水位", "/base/web", "http://example.invalid/level", 1);
        menus.addMenu("user-1", "sys-1", "g1", "巡查", 1, "m2", "g1", "上报", "/base/web", "http://example.invalid/report", 2);
        menus.addMenu("user-1", "sys-1", "g1", "巡查", 1, "m1", "g1", "巡查", "/base/web", "http://example.invalid/patrol", 1);
        MainEndpoints.of(server).putBadge("user-1", "sys-1", "m2", 4);

        WorkbenchFragment fragment = openTheTab();

        List<MenuRepository.MenuGroup> groups = fragment.menuAdapter.groups;
        assertEquals(2, groups.size());
        assertEquals("巡查", groups.get(0).groupName);
        assertEquals("m1", groups.get(0).menus.get(0).menuId);
        assertEquals("m2", groups.get(0).menus.get(1).menuId);
        assertEquals("水位", groups.get(1).menus.get(0).name);
        assertEquals(2, cachedGroups());
        View report = cell(fragment.rootView, R.id.recMenuGroupList, 0, 1);
        assertEquals("上报", ((TextView) report.findViewById(R.id.tvMenuName)).getText().toString());
        assertEquals(4, ((BudgeTextView) report.findViewById(R.id.tvBudgeNum)).getBudgeNum());
        assertEquals(View.VISIBLE, report.findViewById(R.id.tvBudgeNum).getVisibility());
        assertEquals(View.INVISIBLE, cell(fragment.rootView, R.id.recMenuGroupList, 0, 0).findViewById(R.id.tvBudgeNum).getVisibility());

        report.performClick();
        Intent started = nextStarted();
        assertEquals("com.telrolia.ecloudbase.web.ECloudWebActivity", started.getComponent().getClassName());
        assertEquals("http://example.invalid/report", started.getStringExtra("url"));
        assertEquals("上报", started.getStringExtra("title"));

        MainEndpoints.of(server).putBadge("user-1", "sys-1", "m2", 0);
        main.pause().resume();
        settle(() -> ((BudgeTextView) cell(fragment.rootView, R.id.recMenuGroupList, 0, 1).findViewById(R.id.tvBudgeNum)).getBudgeNum() == 0);
        assertEquals(View.INVISIBLE, cell(fragment.rootView, R.id.recMenuGroupList, 0, 1).findViewById(R.id.tvBudgeNum).getVisibility());
    }

    @Test
    public void aTabWhoseViewWasRebuiltListsItsMenusAndReloadsItsBadgeOnReturn() throws Exception {
        menus.addMenu("user-1", "sys-1", "g1", "巡查", 1, "m2", "g1", "上报", "/base/web", "http://example.invalid/report", 1);
        MainEndpoints.of(server).putBadge("user-1", "sys-1", "m2", 4);
        WorkbenchFragment fragment = openTheTab();
        long listed = menuRequests();

        main.get().getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
        main.get().getSupportFragmentManager().beginTransaction().attach(fragment).commitNow();
        settle(() -> menuRequests() > listed && !fragment.refreshLayout.isRefreshing() && badge(fragment.rootView) == 4);
        assertEquals(4, badge(fragment.rootView));

        cell(fragment.rootView, R.id.recMenuGroupList, 0, 0).performClick();
        assertEquals("http://example.invalid/report", nextStarted().getStringExtra("url"));
        MainEndpoints.of(server).putBadge("user-1", "sys-1", "m2", 0);
        main.pause().resume();
        settle(() -> badge(fragment.rootView) == 0);
        assertEquals(View.INVISIBLE, cell(fragment.rootView, R.id.recMenuGroupList, 0, 0).findViewById(R.id.tvBudgeNum).getVisibility());
    }

    private long menuRequests() {
        return server.requests().stream().filter(request -> request.contains("/workbench/list")).count();
    }

    private static int badge(View root) {
        RecyclerView list = root.findViewById(R.id.recMenuGroupList);
        if (list.getAdapter().getItemCount() == 0) return -1;
        return ((BudgeTextView) cell(root, R.id.recMenuGroupList, 0, 0).findViewById(R.id.tvBudgeNum)).getBudgeNum();
    }

    @Test
    public void aMenuWithSubMenusOpensTheSecondLevelGridWhoseMenusOpenTheirRoutes() throws Exception {
        menus.addMenu("user-1", "sys-1", "g1", "巡查", 1, "m1", "g1", "巡查事务", "", "", 1);
        menus.addMenu("user-1", "sys-1", "g1", "巡查", 1, "m11", "m1", "巡查记录", "/base/web", "http://example.invalid/records", 2);
        menus.addMenu("user-1", "sys-1", "g1", "巡查", 1, "m12", "m1", "巡查计划", "/base/web", "http://example.invalid/plans", 1);

        WorkbenchFragment fragment = openTheTab();
        assertEquals(1, fragment.menuAdapter.groups.get(0).menus.size());
        cell(fragment.rootView, R.id.recMenuGroupList, 0, 0).performClick();
        Intent started = nextStarted();
        assertEquals(SubGroupActivity.class.getName(), application.getPackageManager().resolveActivity(started, 0).activityInfo.name);

        SubGroupActivity subGroup = Robolectric.buildActivity(SubGroupActivity.class, started).setup().get();
        settle(() -> ((RecyclerView) subGroup.findViewById(R.id.recMenuItemList)).getAdapter().getItemCount() == 2);
        assertEquals("巡查事务", ((TextView) subGroup.findViewById(R.id.tvTitle)).getText().toString());
        View plans = cell(subGroup.getWindow().getDecorView(), R.id.recMenuItemList, -1, 0);
        assertEquals("巡查计划", ((TextView) plans.findViewById(R.id.tvMenuName)).getText().toString());
        plans.performClick();
        started = nextStarted();
        assertEquals("com.telrolia.ecloudbase.web.ECloudWebActivity", started.getComponent().getClassName());
        assertEquals("http://example.invalid/plans", started.getStringExtra("url"));
    }

    @Test
    public void anEmptyMenuListFromTheServerShowsTheErrorViewAndEmptiesTheCache() throws Exception {
        menus.addMenu("user-1", "sys-1", "g1", "巡查", 1, "m1", "g1", "巡查", "/base/web", "http://example.invalid/patrol", 1);
        WorkbenchFragment fragment = openTheTab();
        assertEquals(View.GONE, fragment.rootView.findViewById(R.id.flError).getVisibility());

        menus.clearMenus("user-1", "sys-1");
        fragment.onRefresh(fragment.refreshLayout);
        settle(() -> fragment.rootView.findViewById(R.id.flError).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, fragment.rootView.findViewById(R.id.flError).getVisibility());
        assertEquals(View.GONE, fragment.rootView.findViewById(R.id.recMenuGroupList).getVisibility());
        assertEquals(0, cachedGroups());
    }
}
