package app.web;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.startup.InitializationProvider;

import com.google.gson.Gson;
import com.telrolia.dwebview.webview.DWebView;
import com.telrolia.module_pritedor.bean.Token;
import com.telrolia.skeg.server.BackendServer;
import com.telrolia.skeg.server.MainEndpoints;
import com.telrolia.skeg.server.WebEndpoints;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.base.BaseWebFragment;
import app.core2.AppConstants;
import app.core2.AppContext;
import app.session2.AuthSession;
import network.ApiManager;
import prefs.PreferenceUtils;
import router.Router2;

/**
 * The web page tests run the app on the backend stand-in, logged in to org sys-1 whose apiUrl is the stand-in. A
 * page's bridge calls go where the page's script sends them (the "_dsbridge" object the page view registers); the
 * page's answers are what the bridge evaluates in the page.
 */
public abstract class WebTestSupport {

    protected static final String PHONE = "13800000009";
    private static final Pattern ANSWER = Pattern.compile("decodeURIComponent\\(\"([^\"]*)\"\\)");

    protected BackendServer server;
    protected WebEndpoints web;
    protected Application app;

    @Before
    public void pointTheAppAtTheBackendStandIn() throws Exception {
        com.telrolia.skeg.FreshProcess.reset();
        server = BackendServer.start(0);
        web = WebEndpoints.of(server);
        app = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(InitializationProvider.class, app.getPackageName() + ".androidx-startup");
        AppConstants.baseUrl = server.baseUrl();
        AppConstants.appConfigUrl = server.baseUrl();
        AppConstants.updateInfoUrl = server.baseUrl() + MainEndpoints.UPDATE_PATH.substring(1);
        ApiManager.getInstance().setBaseUrl(server.baseUrl());
    }

    @After
    public void stopTheStandIn() {
        server.close();
    }

    /** Logged in to org sys-1 (apiUrl: the stand-in's /app) as user-1, with the tokens the server issued. */
    protected void logIn() throws Exception {
        JSONObject org = new JSONObject().put("sysId", "sys-1").put("userId", "user-1").put("sysName", "示范水库")
                .put("apiUrl", server.baseUrl() + "app").put("userPwd", "secret");
        PreferenceUtils.put(app, "login_user_selected_org", org.toString());
        PreferenceUtils.put(app, "login_user", AppContext.encodeNumber(PHONE));
        PreferenceUtils.put(app, "noticePermissionReminder", true);
        PreferenceUtils.put(app, "tokenV", "V4");
        AuthSession.saveTokens(new Gson().fromJson(server.issueToken("user-1", "sys-1"), Token.DataBean.class));
    }

    /** Runs the main looper (answers come from worker threads) until the condition holds. */
    protected void until(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 30_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
        }
        fail("timed out waiting for " + what + "; requests: " + server.requests());
    }

    protected Intent nextStarted() throws InterruptedException {
        until("an activity to start", () -> shadowOf(app).peekNextStartedActivity() != null);
        return shadowOf(app).getNextStartedActivity();
    }

    /** As Android does: the manifest entry the intent resolves to (an alias stands for its target), created from the intent. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T open(Intent intent) throws Exception {
        assertNotNull("no activity of the manifest for " + intent, app.getPackageManager().resolveActivity(intent, 0));
        ActivityInfo info = app.getPackageManager().resolveActivity(intent, 0).activityInfo;
        String name = info.targetActivity != null ? info.targetActivity : info.name;
        return (T) Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup().get();
    }

    /** Opens a route through the program's router, with the given extras, and creates the screen it starts. */
    protected <T extends Activity> T openRoute(String route, Bundle extras) throws Exception {
        Router2.build(route).putExtras(extras).start();
        return open(nextStarted());
    }

    /** The web page fragment a screen holds. */
    protected static BaseWebFragment webFragment(FragmentActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BaseWebFragment) {
                return (BaseWebFragment) fragment;
            }
        }
        throw new AssertionError("no web page in " + activity);
    }

    protected static DWebView page(FragmentActivity activity) {
        return webFragment(activity).getWebViewWrapper().getWebView();
    }

    /** The bridge's own answer ({"status", "data"}) in what a direct call returned. */
    protected static JSONObject result(JSONObject returned) throws Exception {
        return returned.getJSONObject("data");
    }

    protected String stored(String key) {
        return String.valueOf(PreferenceUtils.get(app, key, ""));
    }

    /** What the page's script does: _dsbridge.call("ec.METHOD", {data, _dscbstub}); returns the bridge's direct answer. */
    protected static JSONObject call(DWebView page, String method, Object data) throws Exception {
        Object bridge = shadowOf(page).getJavascriptInterface("_dsbridge");
        String args = new JSONObject().put("data", data == null ? JSONObject.NULL : data).put("_dscbstub", "cb").toString();
        String ret = (String) bridge.getClass().getMethod("call", String.class, String.class).invoke(bridge, "ec." + method, args);
        return new JSONObject(ret);
    }

    /** The last script of each page that a test has looked at. */
    private final Map<DWebView, String> seen = new HashMap<>();

    /**
     * The scripts the bridge has evaluated in the page since the last look, running the main looper a task at a time
     * (a script evaluated while the looper ran elsewhere, e.g. while a screen opened, counts when it is the last one).
     */
    private List<String> scripts(DWebView page) {
        List<String> scripts = new ArrayList<>();
        String last = seen.get(page);
        boolean idle = false;
        while (!idle) {
            // a task at a time while any is due (a view's frame barrier may hold others back: idle() then runs them)
            idle = shadowOf(Looper.getMainLooper()).isIdle();
            if (idle) {
                shadowOf(Looper.getMainLooper()).idle();
            } else {
                shadowOf(Looper.getMainLooper()).runOneTask();
            }
            String script = shadowOf(page).getLastEvaluatedJavascript();
            if (script != null && script != last) {
                scripts.add(script);
                last = script;
            }
        }
        seen.put(page, last);
        return scripts;
    }

    /** Waits for the page's callback to be completed; returns every value it got, the completing one last. */
    protected List<Object> answered(DWebView page) throws Exception {
        List<Object> values = new ArrayList<>();
        long end = System.currentTimeMillis() + 30_000;
        while (System.currentTimeMillis() < end) {
            for (String script : scripts(page)) {
                Matcher m = ANSWER.matcher(script);
                if (m.find()) {
                    values.add(new JSONObject(URLDecoder.decode(m.group(1), StandardCharsets.UTF_8.name())).opt("data"));
                }
                if (script.contains("delete window.cb")) {
                    return values;
                }
            }
            Thread.sleep(10);
        }
        throw new AssertionError("the page got no answer; values so far " + values + "; requests: " + server.requests());
    }
}
