package com.telrolia.module_me;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.startup.InitializationProvider;

import com.telrolia.skeg.server.BackendServer;
import com.telrolia.skeg.server.LoginEndpoints;
import com.telrolia.skeg.server.MainEndpoints;
import com.telrolia.skeg.server.MeEndpoints;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.core2.AppConstants;
import app.core2.AppContext;
import app.update2.UpdateDialog;
import network.ApiManager;
import prefs.PreferenceUtils;

/**
 * The "me" page tests run the app on the backend stand-in, signed in as an account of the log-in centre that belongs
 * to two organisations (sys-1 selected).
 */
public abstract class MeTestSupport {

    protected static final String PHONE = "13800000002";
    protected static final String PASSWORD = "secret-1";

    protected BackendServer server;
    protected LoginEndpoints login;
    protected MeEndpoints me;
    protected MainEndpoints main;
    protected Application app;

    @Before
    public void pointTheAppAtTheBackendStandIn() throws Exception {
        com.telrolia.skeg.FreshProcess.reset();
        server = BackendServer.start(0);
        login = LoginEndpoints.of(server);
        me = MeEndpoints.of(server);
        main = MainEndpoints.of(server);
        app = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(InitializationProvider.class, app.getPackageName() + ".androidx-startup");
        // the centre's address, as the start sets it
        AppConstants.baseUrl = server.baseUrl();
        AppConstants.updateInfoUrl = server.baseUrl() + MainEndpoints.UPDATE_PATH.substring(1);
        ApiManager.getInstance().setBaseUrl(server.baseUrl());
    }

    @After
    public void stopTheStandIn() {
        server.close();
        // the update dialog shows once a run (a static flag): the next test's run starts without it
        UpdateDialog.showing = false;
    }

    /** The selected organisation as the log-in stores it. */
    protected JSONObject org(String sysId, String userId, String sysName) throws Exception {
        return new JSONObject().put("sysId", sysId).put("userId", userId).put("sysName", sysName)
                .put("realName", "李娜").put("sex", "女").put("uposts", "巡查员")
                .put("apiUrl", server.baseUrl() + "org-" + sysId);
    }

    /** Signed in as user-1 of sys-1 (and member of sys-2), with a token the server issued. */
    protected void signIn() throws Exception {
        login.addMember(PHONE, PASSWORD, "sys-1", "一号水库", "user-1");
        login.addMember(PHONE, PASSWORD, "sys-2", "二号水库", "user-2");
        JSONObject selected = org("sys-1", "user-1", "一号水库");
        PreferenceUtils.put(app, "login_user_selected_org", selected.toString());
        PreferenceUtils.put(app, "login_user_org_list", new JSONArray().put(selected).put(org("sys-2", "user-2", "二号水库")).toString());
        PreferenceUtils.put(app, "login_user", AppContext.encodeNumber(PHONE));
        PreferenceUtils.put(app, "login_token", server.issueToken("user-1", "sys-1").get("accessToken").getAsString());
        PreferenceUtils.put(app, "epAppVersion", "4.0.0");
    }

    /** The app config the organisation sys-1 gave at log-in. */
    protected void appConfig(JSONObject config) throws Exception {
        JSONObject stored = new JSONObject().put("sysId", "sys-1").put("configVersion", "1").put("appConfig", config.toString());
        PreferenceUtils.put(app, "login_org_config", new JSONObject().put("sys-1", stored).toString());
    }

    /** Runs the main looper, its clock going on as the wall clock does (answers come from worker threads), until the condition holds. */
    protected void until(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
        }
        fail("timed out waiting for " + what + "; requests: " + server.requests());
    }

    /** Waits for the app to start an activity and returns its intent. */
    protected Intent nextStarted() throws InterruptedException {
        until("an activity to start", () -> shadowOf(app).peekNextStartedActivity() != null);
        return shadowOf(app).getNextStartedActivity();
    }

    /** As Android does: the manifest's activity the intent resolves to, created from the intent. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T open(Intent intent) throws Exception {
        assertNotNull("no activity of the manifest for " + intent, app.getPackageManager().resolveActivity(intent, 0));
        String name = intent.getComponent().getClassName();
        return (T) Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup().get();
    }

    /** The first fragment of the type the activity (or a fragment of it) holds, or null. */
    protected static <T extends Fragment> T find(FragmentActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
            for (Fragment child : fragment.getChildFragmentManager().getFragments()) {
                if (type.isInstance(child)) {
                    return type.cast(child);
                }
            }
        }
        return null;
    }
}
