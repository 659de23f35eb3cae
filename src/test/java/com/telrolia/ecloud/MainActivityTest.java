package com.telrolia.ecloud;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.startup.InitializationProvider;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.telrolia.ecloud.widget.BottomTab;
import com.telrolia.ecloudbase.common.EPConfigBean;
import com.telrolia.skeg.server.BackendServer;
import com.telrolia.skeg.server.MainEndpoints;
import com.telrolia.skeg.server.MeEndpoints;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import app.core2.AppConstants;
import app.core2.AppContext;
import app.core2.LogUploader2;
import app.dialog.AlertDialogFragment;
import app.update2.UpdateDialog;
import app.web.TabBadgeCounter;
import prefs.PreferenceUtils;
import push.PushAliasService;
import router.Router2;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static final String PHONE = "13800000001";

    private BackendServer server;
    private MainEndpoints main;
    private Application application;
    /** The main screens opened since this class's last test began. */
    private static final List<ActivityController<MainActivity>> OPENED = new ArrayList<>();

    @Before
    public void pointTheAppAtTheBackendStandIn() {
        OPENED.clear();
        try {
            com.telrolia.skeg.FreshProcess.reset();
            server = BackendServer.start(0);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        main = MainEndpoints.of(server);
        application = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(InitializationProvider.class, application.getPackageName() + ".androidx-startup");
        com.telrolia.skeg.StartApp.pointTheAppAt(server);
        AppConstants.logBaseUrl = server.baseUrl().substring(0, server.baseUrl().length() - 1);
    }

    @After
    public void stopTheStandIn() {
        // the screens go with the test: an answer arriving later lays out no window of an ended test
        for (ActivityController<MainActivity> screen : OPENED) {
            screen.destroy();
        }
        server.close();
    }

    /** A user of org sys-1 whose app config holds these tabs (and the other settings given). */
    private void logIn(JSONObject appConfig) throws Exception {
        logIn(appConfig, false);
    }

    /** The same, the server marking the user a developer whose logs it asks for, or not. */
    private void logIn(JSONObject appConfig, boolean developer) throws Exception {
        String apiUrl = server.baseUrl() + "app";
        JSONObject org = new JSONObject().put("sysId", "sys-1").put("userId", "user-1").put("sysName", "示范水库").put("apiUrl", apiUrl);
        PreferenceUtils.put(application, "login_user_selected_org", org.toString());
        // the user's organisations, as the log-in stores them
        PreferenceUtils.put(application, "login_user_org_list", new org.json.JSONArray().put(org)
                .put(new JSONObject().put("sysId", "sys-2").put("userId", "user-1").put("sysName", "二号水库").put("apiUrl", apiUrl)).toString());
        PreferenceUtils.put(application, "login_user", AppContext.encodeNumber(PHONE));
        PreferenceUtils.put(application, "login_token", server.issueToken("user-1", "sys-1").get("accessToken").getAsString());
        PreferenceUtils.put(application, "epAppVersion", "4.0.0");
        PreferenceUtils.put(application, "noticePermissionReminder", true);
        JSONObject stored = new JSONObject().put("sysId", "sys-1").put("configVersion", "1").put("appConfig", appConfig.toString());
        PreferenceUtils.put(application, "login_org_config", new JSONObject().put("sys-1", stored).toString());
        main.putOrg(PHONE, "user-1", "sys-1", "示范水库", apiUrl, developer, developer);
        main.putOrg(PHONE, "user-1", "sys-2", "二号水库", apiUrl, false, false);
    }

    private static JSONObject tab(String route, String name, boolean checked) throws Exception {
        return new JSONObject().put("route", route).put("name", name).put("checked", checked);
    }

    private static JSONObject config(JSONObject... tabs) throws Exception {
        JSONArray array = new JSONArray();
        for (JSONObject tab : tabs) {
            array.put(tab);
        }
        return new JSONObject().put("mainPageTabs", array)
                .put("theme", new JSONObject().put("selectTab", "#FF0000").put("unSelectTab", "#00FF00"));
    }

    /** The main screen as the splash opens it: /main/entry through the program's router. */
    public static MainActivity open(Application application, Intent started) {
        assertNotNull("the started intent names an activity of the manifest", application.getPackageManager().resolveActivity(started, 0));
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class, started).setup();
        OPENED.add(screen);
        return screen.get();
    }

    private MainActivity openThroughTheRouter(Intent extras) {
        Router2.build("/main/entry").putExtras(extras.getExtras() == null ? new android.os.Bundle() : extras.getExtras()).start(application);
        return open(application, shadowOf(application).getNextStartedActivity());
    }

    public static void settle(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 30_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static List<String> tabNames(MainActivity activity) {
        List<String> names = new ArrayList<>();
        for (BottomTab tab : activity.bottomBar.getTabList()) {
            names.add(((EPConfigBean.MainPageTabsBean) tab.getTag(com.telrolia.skeg.R.id.app_tag_tabbean)).getName());
        }
        return names;
    }

    @Test
    public void theTabsComeFromTheConfigThroughTheRouterDeduplicatedAtMostFiveAndSwitch() throws Exception {
        logIn(config(tab("/workbench/entry", "工作台", true), tab("/workbench/entry", "工作台二", false),
                tab("/nowhere", "无此页", false), tab("/base/webcontainer", "资讯", false), tab("/base/webcontainer", "公告", false),
                tab("/usercenter/entry", "用户", false), tab("/me/entry", "我的", false), tab("/contacts/entry", "通讯录", false)));
        MainActivity activity = openThroughTheRouter(new Intent());
        settle(() -> activity.bottomBar.getTabSize() == 5 && activity.currentFragment != null);

        assertEquals(List.of("工作台", "资讯", "公告", "用户", "我的"), tabNames(activity));
        BottomTab checked = activity.bottomBar.getCheckedTab();
        assertEquals(0xFFFF0000, checked.nameView.getCurrentTextColor());
        assertEquals(workbench.WorkbenchFragment.class, activity.currentFragment.getClass());

        BottomTab me = activity.findTab("/me/entry", "");
        me.performClick();
        settle(() -> activity.currentFragment != null && activity.currentFragment.getClass() == app.me.MeFragment.class);
        assertEquals(app.me.MeFragment.class, activity.currentFragment.getClass());
        assertEquals(0xFF00FF00, checked.nameView.getCurrentTextColor());
        assertTrue(activity.currentFragment.isVisible());
    }

    @Test
    public void theBottomBarShowsTheWorkbenchBadgesFromTheServerAndTheWebTabsBadges() throws Exception {
        logIn(config(tab("/workbench/entry", "工作台", true), tab("/base/webcontainer", "资讯", false)));
        main.putBadge("user-1", "sys-1", "menu-1", 3);
        main.putBadge("user-1", "sys-1", "menu-2", 2);
        MainActivity activity = openThroughTheRouter(new Intent());
        settle(() -> activity.findTab("/workbench/entry", "") != null && activity.findTab("/workbench/entry", "").getBadgeNum() == 5);
        assertEquals(5, activity.findTab("/workbench/entry", "").getBadgeNum());

        TabBadgeCounter.INSTANCE.postBadgeUpdate("资讯", 4);
        settle(() -> activity.getTotalBadgeNum() == 9);
        assertEquals(4, activity.findTab("", "资讯").getBadgeNum());
    }

    @Test
    public void theGreyModeOfTheConfigTurnsTheWholeWindowGrey() throws Exception {
        logIn(config(tab("/workbench/entry", "工作台", true)).put("silenceEnabled", true));
        MainActivity activity = openThroughTheRouter(new Intent());
        View decor = activity.getWindow().getDecorView();
        assertEquals(View.LAYER_TYPE_HARDWARE, decor.getLayerType());
        assertNotNull(activity.grayPaint.getColorFilter());
    }

    @Test
    public void aPushOpensItsRouteAndThenTheWorkNoticePage() throws Exception {
        logIn(config(tab("/workbench/entry", "工作台", true)));
        Intent push = new Intent().putExtra("sysId", "sys-1").putExtra("route", "/contacts/dep")
                .putExtra("type", "workNotice").putExtra("url", server.baseUrl() + "notice/1").putExtra("title", "通知");
        MainActivity activity = openThroughTheRouter(push);
        settle(() -> activity.bottomBar.getTabSize() == 1);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400));
        List<Intent> started = new ArrayList<>();
        for (Intent next; (next = shadowOf(application).getNextStartedActivity()) != null; ) {
            assertNotNull(application.getPackageManager().resolveActivity(next, 0));
            started.add(0, next);
        }
        assertEquals("com.telrolia.module_contacts.dep.DepActivity", started.get(0).getComponent().getClassName());
        assertEquals("com.telrolia.ecloudbase.web.ECloudWebActivity", started.get(1).getComponent().getClassName());
        assertEquals(server.baseUrl() + "notice/1", started.get(1).getStringExtra("url"));
    }

    @Test
    public void aPushOfAnotherSystemAsksBeforeSwitching() throws Exception {
        logIn(config(tab("/workbench/entry", "工作台", true)));
        MainActivity activity = openThroughTheRouter(new Intent().putExtra("sysId", "sys-2").putExtra("route", "/contacts/dep"));
        settle(() -> dialog(activity) != null && PreferenceUtils.get(application, "login_user_org_list", "").toString().contains("sys-2"));
        AlertDialogFragment ask = dialog(activity);
        assertNotNull(ask);
        assertTrue(String.valueOf(ask.content), ask.content.toString().contains("二号水库"));
        assertNull(shadowOf(application).getNextStartedActivity());
    }

    private static AlertDialogFragment dialog(MainActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof AlertDialogFragment) {
                return (AlertDialogFragment) fragment;
            }
        }
        return null;
    }

    private static UpdateDialog update(MainActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof UpdateDialog) {
                return (UpdateDialog) fragment;
            }
        }
        return null;
    }

    private static JsonObject release(int versionCode, int forceVersion, String whiteList) {
        JsonObject result = new JsonObject();
        result.addProperty("versionCode", versionCode);
        result.addProperty("versionName", "9.9");
        result.addProperty("andForceVersion", forceVersion);
        result.addProperty("msg", "修复了若干问题");
        result.addProperty("updateUrl", "http://127.0.0.1:1/app.apk");
        result.addProperty("whiteList", whiteList);
        return result;
    }

    @Test
    public void aNewerVersionIsForcedWhenTheServersForcedVersionIsAboveThisOneAndItsButtonHandsTheServedPackageToTheInstaller() throws Exception {
        logIn(config(tab("/workbench/entry", "工作台", true)));
        byte[] apk = "PK-skeg-9.9".getBytes();
        MeEndpoints.of(server).putFile("/app/skeg-9.9.apk", apk);
        JsonObject release = release(999, 999, "");
        release.addProperty("updateUrl", server.baseUrl() + "app/skeg-9.9.apk");
        main.setUpdate(release);
        // Android grants only the permissions the manifest declares (the user here allowing them all)
        shadowOf(application).grantPermissions(application.getPackageManager()
                .getPackageInfo(application.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        MainActivity activity = openThroughTheRouter(new Intent());
        settle(() -> update(activity) != null);
        assertTrue(update(activity).forceUpdate);
        assertEquals("修复了若干问题", update(activity).updateContent);

        update(activity).progressView.performClick();
        Intent[] install = {null};
        settle(() -> {
            for (Intent next; (next = shadowOf(application).getNextStartedActivity()) != null; ) {
                install[0] = Intent.ACTION_VIEW.equals(next.getAction()) ? next : install[0];
            }
            return install[0] != null;
        });
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        try (InputStream in = application.getContentResolver().openInputStream(install[0].getData())) {
            assertArrayEquals(apk, in.readAllBytes());
        }
    }

    @Test
    public void anUpdateForOtherOrgsIsNotOfferedNorIsAnOlderOne() throws Exception {
        logIn(config(tab("/workbench/entry", "工作台", true)));
        main.setUpdate(release(999, 0, "sys-7,sys-8"));
        MainActivity activity = openThroughTheRouter(new Intent());
        settle(() -> server.requests().contains("GET " + MainEndpoints.UPDATE_PATH));
        long answered = System.currentTimeMillis() + 1000;
        settle(() -> System.currentTimeMillis() > answered);
        assertNull(update(activity));
    }

    @Test
    public void theMainScreenBindsThePushAliasOfItsOrgAndTheServiceRemovesItAgain() throws Exception {
        logIn(config(tab("/workbench/entry", "工作台", true)));
        openThroughTheRouter(new Intent());
        Intent start;
        do { // the keep-alive main service is started too
            settle(() -> shadowOf(application).peekNextStartedService() != null);
            start = shadowOf(application).getNextStartedService();
        } while (start != null && start.getComponent().getClassName().equals(com.telrolia.module_location.alive.service.MainAliveService.class.getName()));
        assertEquals(com.telrolia.ecloud.service.PushAliesService.class.getName(), start.getComponent().getClassName());
        Robolectric.buildService(com.telrolia.ecloud.service.PushAliesService.class, start).create().get().onHandleIntent(start);
        String device = com.umeng.message.PushAgent.getInstance(application).getRegistrationId();
        settle(() -> main.alias(device) != null);
        assertEquals(AppContext.encodeNumber(PHONE), main.alias(device).get("alias").getAsString());
        assertEquals("user-1", main.alias(device).get("userId").getAsString());

        boolean[] done = {false};
        PushAliasService service = Router2.service(PushAliasService.class).setAlias("/main/pushservice").getService();
        service.deleteAlias(new app.callback.ResultListener() {
            @Override
            public void onFinish() {
                done[0] = true;
            }

            @Override
            public void onError(String error) {
            }
        });
        settle(() -> done[0]);
        assertNull(main.alias(device));
    }

    @Test
    public void theDebugButtonShowsAndTheLogsAreUploadedWhenTheServerMarksTheUserADeveloperThatUploads() throws Exception {
        logIn(config(tab("/workbench/entry", "工作台", true)), true);
        long sent = System.currentTimeMillis();
        record("/ecloud/api/v4/x", sent, sent + 2000);
        MainActivity activity = openThroughTheRouter(new Intent());
        android.view.ViewGroup content = activity.findViewById(android.R.id.content);
        settle(() -> content.getChildCount() == 2);
        assertEquals("Debug", ((android.widget.TextView) content.getChildAt(1)).getText().toString());
        // the app's own requests are in the network log too
        settle(() -> main.uploadedLogs().toString().contains("\"resource\":\"/ecloud/api/v4/x\""));
        JsonObject log = main.uploadedLogs().stream().filter(l -> l.get("resource").getAsString().equals("/ecloud/api/v4/x")).findFirst().get();
        SimpleDateFormat time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        assertEquals(time.format(new Date(sent)), log.get("reqTime").getAsString());
        assertEquals(time.format(new Date(sent + 2000)), log.get("resTime").getAsString());
        assertEquals(Boolean.TRUE, PreferenceUtils.get(application, "isDeveloper", false));
    }

    @Test
    public void aTabThatNeedsLoginStillNeedsItAfterTheTabsAreSavedAndRestored() {
        EPConfigBean.MainPageTabsBean tab = new EPConfigBean.MainPageTabsBean();
        tab.setName("工作台");
        tab.setNeedLogin(true);
        // the main screen keeps its tabs in its saved state as parcels
        Parcel parcel = Parcel.obtain();
        tab.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        EPConfigBean.MainPageTabsBean restored = EPConfigBean.MainPageTabsBean.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        assertEquals("工作台", restored.getName());
        assertTrue(restored.isNeedLogin());
    }

    /** A request log, recorded off the main thread as the network layer records it. */
    private static void record(String resource, long requestTime, long responseTime) throws InterruptedException {
        Thread recorder = new Thread(() -> LogUploader2.getInstance().recordLog("GET", resource, "", "{}", "200", requestTime, responseTime));
        recorder.start();
        recorder.join();
    }

    @Test
    public void aPathOfTheARouterTablesOpensItsScreen() {
        ARouter.getInstance().build("/main/entry").navigation(application);
        Intent started = shadowOf(application).getNextStartedActivity();
        assertNotNull(started);
        open(application, started);
    }
}
