package com.telrolia.skmainpage;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.startup.InitializationProvider;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.telrolia.ecloud.MainActivity;
import com.telrolia.ecloud.MainActivityTest;
import com.telrolia.skeg.server.BackendServer;
import com.telrolia.skeg.server.HomeEndpoints;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.core2.AppConstants;
import app.core2.AppContext;
import network.ApiManager;
import prefs.PreferenceUtils;
import router.Router2;

/** The backend stand-in with the home page's data, a logged-in user whose config names the home page, and a position. */
public final class HomeTestSupport implements AutoCloseable {

    public static final String USER = "user-1";
    public static final String ORG = "sys-1";

    public final BackendServer server;
    public final HomeEndpoints home;
    public final Application application = RuntimeEnvironment.getApplication();

    public HomeTestSupport() throws Exception {
        server = BackendServer.start(0);
        home = HomeEndpoints.of(server);
        Robolectric.setupContentProvider(InitializationProvider.class, application.getPackageName() + ".androidx-startup");
        AppConstants.baseUrl = server.baseUrl();
        AppConstants.appConfigUrl = server.baseUrl();
        AppConstants.recoveryUrl = server.recoveryUrl();
        ApiManager.getInstance().setBaseUrl(server.baseUrl());
        shadowOf(application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // the host's network reaches the internet
        ConnectivityManager connectivity = application.getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
    }

    /** User-1 of org sys-1, whose config puts the home page's server at the stand-in and the tabs given. */
    public void logIn(String... tabRoutes) throws Exception {
        JSONArray tabs = new JSONArray();
        for (String route : tabRoutes) {
            tabs.put(new JSONObject().put("route", route).put("name", "首页").put("checked", tabs.length() == 0));
        }
        JSONObject appConfig = new JSONObject().put("mainPageTabs", tabs)
                .put("ECloudInspect", new JSONObject().put("baseUrl", server.baseUrl()));
        JSONObject org = new JSONObject().put("sysId", ORG).put("userId", USER).put("sysName", "示范水库").put("apiUrl", server.baseUrl() + "app");
        PreferenceUtils.put(application, "login_user_selected_org", org.toString());
        PreferenceUtils.put(application, "login_user", AppContext.encodeNumber("13800000001"));
        PreferenceUtils.put(application, "login_token", server.issueToken(USER, ORG).get("accessToken").getAsString());
        PreferenceUtils.put(application, "noticePermissionReminder", true);
        JSONObject stored = new JSONObject().put("sysId", ORG).put("configVersion", "1").put("appConfig", appConfig.toString());
        PreferenceUtils.put(application, "login_org_config", new JSONObject().put(ORG, stored).toString());
    }

    /** The main screen as the program opens it (/main/entry), its first tab shown. */
    public MainActivity openMainScreen() {
        Router2.build("/main/entry").start(application);
        MainActivity activity = MainActivityTest.open(application, shadowOf(application).getNextStartedActivity());
        settle(() -> activity.currentFragment != null);
        return activity;
    }

    /** The screen a route started, created from its intent (it must be in the manifest). */
    public <T extends android.app.Activity> T openStarted(Class<T> type) {
        return startedController(type).setup().get();
    }

    public <T extends android.app.Activity> org.robolectric.android.controller.ActivityController<T> startedController(Class<T> type) {
        Intent started = shadowOf(application).getNextStartedActivity();
        org.junit.Assert.assertNotNull("the started intent names an activity of the manifest", application.getPackageManager().resolveActivity(started, 0));
        org.junit.Assert.assertEquals(type.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(type, started);
    }

    /** Runs the main looper, the clock going on with real time (animations, delays), until done or 8 s. */
    public static void settle(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 30_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The home page's module shown in the entry fragment of the main screen. */
    public static Fragment module(MainActivity activity) {
        Fragment entry = activity.currentFragment;
        return entry == null || entry.getChildFragmentManager().getFragments().isEmpty() ? null : entry.getChildFragmentManager().getFragments().get(0);
    }

    /** The location source hands every started client this position. */
    public static void locateAt(double lat, double lon) {
        AMapLocation location = new AMapLocation("gps");
        location.setLatitude(lat);
        location.setLongitude(lon);
        location.setErrorCode(0);
        AMapLocationClient.deliver(location);
    }

    public static JsonObject reservoir(String projectId, String name, String type, String typeName, String areaCode, double lat, double lon) {
        JsonObject r = new JsonObject();
        r.addProperty("projectId", projectId);
        r.addProperty("resName", name);
        r.addProperty("resType", type);
        r.addProperty("resTypeName", typeName);
        r.addProperty("areaCode", areaCode);
        r.addProperty("lat", lat);
        r.addProperty("lon", lon);
        r.addProperty("resLoc", name + "所在地");
        return r;
    }

    /** A home page menu: its route, reservoir and modules. */
    public static JsonObject menu(String route, String projectId, String projectName, String areaCode, String... moduleKeys) {
        JsonObject menu = new JsonObject();
        menu.addProperty("route", route);
        menu.addProperty("projectId", projectId);
        menu.addProperty("projectName", projectName);
        menu.addProperty("areaCode", areaCode);
        JsonArray menus = new JsonArray();
        for (String key : moduleKeys) {
            JsonObject module = new JsonObject();
            module.addProperty("moduleKey", key);
            module.addProperty("moduleName", key);
            menus.add(module);
        }
        menu.add("menus", menus);
        return menu;
    }

    /**
     * An inspector's home page: menu (weather, reservoir, notification, inspect), two followed reservoirs (res-2 the
     * nearer to where the user stands, within 2 km of it), their forecasts and res-2's figures; the inspect item
     * "我的巡查" opens the reservoir's task list.
     */
    public void storeInspectorHome() {
        home.putMenu(USER, ORG, menu("/skmainpage/inspector", "res-1", "青山水库", "330100", "weather", "reservoir_i", "notification", "inspect"));
        home.putTimeDivide(ORG, 7);
        home.putReservoir(reservoir("res-1", "青山水库", "1", "中型", "330100", 30.0, 120.0));
        JsonObject near = reservoir("res-2", "绿水水库", "2", "小(1)型", "330100", 30.5, 120.5);
        near.addProperty("enableDistance", "2");
        home.putReservoir(near);
        home.follow(USER, ORG, "res-1");
        home.follow(USER, ORG, "res-2");
        home.putUserInfo(USER, ORG, JsonParser.parseString("{userId:'user-1',userName:'张三'}").getAsJsonObject());
        home.putForecast(30.0, 120.0, JsonParser.parseString("{city:'余杭',realTemp:'20°',weather:'雨',contentTxt:'北风3级'}").getAsJsonObject());
        home.putForecast(30.5, 120.5, JsonParser.parseString("{city:'临安',realTemp:'26°',weather:'晴',wdatetime:'2024-06-01T08:00:00',contentTxt:'东南风2级'}").getAsJsonObject());
        home.putInspectorValues("res-2", JsonParser.parseString("{waterItems:[{itemTitle:'库水位',showValue:'25.3',showText:'25.3m'}],"
                + "messages:[{title:'汛期值班提醒',typeName:'通知'}],"
                + "inspectItems:[{itemType:'inspectMine',itemTitle:'我的巡查',route:'/skmainpage/inspectlist',orderItems:[{itemName:'待巡查',itemValue:'1'}]},"
                + "{itemType:'questionOrder',itemTitle:'问题工单',showValue:'1'}]}").getAsJsonObject());
        locateAt(30.49, 120.49);
    }

    @Override
    public void close() {
        server.close();
    }
}
