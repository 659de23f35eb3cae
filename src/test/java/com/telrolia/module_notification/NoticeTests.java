package com.telrolia.module_notification;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.startup.InitializationProvider;

import com.telrolia.ecloud.MainActivity;
import com.telrolia.ecloud.MainActivityTest;
import com.telrolia.module_database.AppDatabase;
import com.telrolia.skeg.server.BackendServer;
import com.telrolia.skeg.server.ContactsEndpoints;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.Robolectric;

import app.core2.AppConstants;
import app.core2.AppContext;
import network.ApiManager;
import prefs.PreferenceUtils;
import router.Router2;

/**
 * The messages tests' start: the stand-in server and user-1 logged in to org sys-1, whose tabs are given; its contacts
 * hold 张三 (the user) and 李四 in 管理处 (dep-1) and 王五 in 巡查队 (dep-2).
 */
public final class NoticeTests {
    public static final String PHONE = "13800000001";

    public static BackendServer logIn(Application application, String... tabRoutes) throws Exception {
        // Clears static state that earlier tests left behind in this process.
        com.telrolia.skeg.FreshProcess.reset();
        BackendServer server = BackendServer.start(0);
        // the notice store of the test before stays behind in the static instance
        AppDatabase.instance = null;
        Robolectric.setupContentProvider(InitializationProvider.class, application.getPackageName() + ".androidx-startup");
        AppConstants.baseUrl = server.baseUrl();
        AppConstants.appConfigUrl = server.baseUrl();
        AppConstants.recoveryUrl = server.recoveryUrl();
        ApiManager.getInstance().setBaseUrl(server.baseUrl());
        JSONObject org = new JSONObject().put("sysId", "sys-1").put("userId", "user-1").put("sysName", "示范水库")
                .put("apiUrl", server.baseUrl() + "app");
        PreferenceUtils.put(application, "login_user_selected_org", org.toString());
        // The phone is stored encoded, as the log-in stores it.
        PreferenceUtils.put(application, "login_user", AppContext.encodeNumber(PHONE));
        PreferenceUtils.put(application, "login_token", server.issueToken("user-1", "sys-1").get("accessToken").getAsString());
        PreferenceUtils.put(application, "epAppVersion", "4.0.0");
        PreferenceUtils.put(application, "noticePermissionReminder", true);
        PreferenceUtils.put(application, "epConfig", "{\"delInform\":true,\"checkUnreadEnable\":true}");
        JSONArray tabs = new JSONArray();
        for (String route : tabRoutes) {
            // Only the first route is checked, because the array is empty only before the first
            // put; each tab is named by its route, and no routes give an empty tab list.
            tabs.put(new JSONObject().put("route", route).put("name", route).put("checked", tabs.length() == 0));
        }
        JSONObject appConfig = new JSONObject().put("mainPageTabs", tabs);
        // The config is kept as a string inside the organisation's entry, keyed by its sysId.
        JSONObject stored = new JSONObject().put("sysId", "sys-1").put("configVersion", "1").put("appConfig", appConfig.toString());
        PreferenceUtils.put(application, "login_org_config", new JSONObject().put("sys-1", stored).toString());
        ContactsEndpoints contacts = ContactsEndpoints.of(server);
        contacts.putDepartment("sys-1", ContactsEndpoints.ORG, "dep-1", "管理处", null);
        contacts.putDepartment("sys-1", ContactsEndpoints.ORG, "dep-2", "巡查队", null);
        // The logged-in user-1 also appears in the contacts, under the same phone.
        contacts.putUser("sys-1", ContactsEndpoints.ORG, "user-1", "张三", "13800000001", "dep-1", "处长");
        contacts.putUser("sys-1", ContactsEndpoints.ORG, "user-2", "李四", "13800000002", "dep-1", "科员");
        contacts.putUser("sys-1", ContactsEndpoints.ORG, "user-3", "王五", "13800000003", "dep-2", "巡查员");
        return server;
    }

    /** The stand-in stops, and the notice store closes so that no later test finds it open. */
    public static void stop(BackendServer server) {
        server.close();
        if (AppDatabase.instance != null) {
            // Closed and cleared, so the next logIn builds a fresh store; calling this when no
            // store was opened does nothing.
            AppDatabase.instance.close();
            AppDatabase.instance = null;
        }
    }

    /** The main screen opened through the router, and the fragment of its first tab. */
    public static <T extends Fragment> T openTab(Application application, Class<T> type) {
        Router2.build("/main/entry").start(application);
        MainActivity activity = MainActivityTest.open(application, shadowOf(application).getNextStartedActivity());
        // Waits until the first tab's fragment has been added.
        MainActivityTest.settle(() -> find(activity, type) != null);
        return find(activity, type);
    }

    private static <T extends Fragment> T find(MainActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // Matches the exact class only: subclasses, and fragments nested in other fragments,
            // are not found.
            if (fragment.getClass() == type) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    /** The activity the intent names, created as Android would (it must resolve in the manifest). */
    public static <T extends android.app.Activity> T open(Application application, Intent started, Class<T> type) {
        org.junit.Assert.assertNotNull("the started intent names an activity of the manifest",
                application.getPackageManager().resolveActivity(started, 0));
        // The intent must name exactly the expected activity before that activity is built from
        // it.
        org.junit.Assert.assertEquals(type.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(type, started).setup().get();
    }
}
