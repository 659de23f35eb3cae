package com.telrolia.module_contacts;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.startup.InitializationProvider;

import com.telrolia.skeg.server.BackendServer;
import com.telrolia.skeg.server.ContactsEndpoints;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.core2.AppConstants;
import network.ApiManager;
import prefs.PreferenceUtils;

/**
 * The contacts tests: the app logged in as user-1 of org sys-1 on the backend stand-in, whose directory holds
 * 水库管理处 (dep-1: 王明, the user) with 巡查科 (dep-2: 张伟) and 工程科 (dep-3: 张敏) under it.
 */
public abstract class ContactsTestSupport {

    protected BackendServer server;
    protected ContactsEndpoints contacts;
    protected Application app;

    @Before
    public void pointTheAppAtTheBackendStandIn() throws Exception {
        com.telrolia.skeg.FreshProcess.reset();
        server = BackendServer.start(0);
        contacts = ContactsEndpoints.of(server);
        app = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(InitializationProvider.class, app.getPackageName() + ".androidx-startup");
        AppConstants.baseUrl = server.baseUrl();
        AppConstants.appConfigUrl = server.baseUrl();
        ApiManager.getInstance().setBaseUrl(server.baseUrl());
        contacts.putDepartment("sys-1", ContactsEndpoints.ORG, "dep-1", "水库管理处", null);
        contacts.putDepartment("sys-1", ContactsEndpoints.ORG, "dep-2", "巡查科", "dep-1");
        contacts.putDepartment("sys-1", ContactsEndpoints.ORG, "dep-3", "工程科", "dep-1");
        contacts.putUser("sys-1", ContactsEndpoints.ORG, "user-1", "王明", "13800000001", "dep-1", "处长");
        contacts.putUser("sys-1", ContactsEndpoints.ORG, "user-2", "张伟", "13800000002", "dep-2", "巡查员");
        contacts.putUser("sys-1", ContactsEndpoints.ORG, "user-3", "张敏", "13800000003", "dep-3", "工程师");
    }

    @After
    public void stopTheStandIn() {
        server.close();
    }

    /** Logged in as user-1 of org sys-1 (named sysName), whose own department is depId ("" for none). */
    protected void logIn(String sysName, String depId) throws Exception {
        logIn("sys-1", sysName, depId);
    }

    protected void logIn(String sysId, String sysName, String depId) throws Exception {
        JSONObject org = new JSONObject().put("sysId", sysId).put("userId", "user-1").put("sysName", sysName)
                .put("apiUrl", server.baseUrl() + "app").put("depId", depId);
        PreferenceUtils.put(app, "login_user_selected_org", org.toString());
        PreferenceUtils.put(app, "login_token", server.issueToken("user-1", sysId).get("accessToken").getAsString());
        PreferenceUtils.put(app, "epAppVersion", "4.0.0");
    }

    /** Runs the main looper, its clock going on (animations, posted work), until the condition holds. */
    protected void until(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("timed out waiting for " + what + "; requests: " + server.requests());
    }

    /** Waits for the app to start an activity and returns its intent. */
    protected Intent nextStarted() {
        until("an activity to start", () -> shadowOf(app).peekNextStartedActivity() != null);
        return shadowOf(app).getNextStartedActivity();
    }

    /** As Android does: the manifest entry the intent resolves to, created from the intent. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T open(Intent intent) throws Exception {
        ResolveInfo resolved = app.getPackageManager().resolveActivity(intent, 0);
        assertNotNull("no activity of the manifest for " + intent, resolved);
        Class<? extends Activity> type = Class.forName(resolved.activityInfo.name).asSubclass(Activity.class);
        return (T) Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The item view of a list that shows the text (laid out first), or null. */
    public static View row(RecyclerView list, String text) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (holds(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    protected static boolean holds(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (holds(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
