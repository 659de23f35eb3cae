package com.telrolia.module_login;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import androidx.startup.InitializationProvider;

import com.telrolia.ecloudnative.EcloudNative;
import com.telrolia.module_login.widget.layout.InputLayout;
import com.telrolia.skeg.server.BackendServer;
import com.telrolia.skeg.server.LoginEndpoints;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import app.core2.AppConstants;
import network.ApiManager;
import prefs.PreferenceUtils;
import router.Router2;

/**
 * The log-in tests run the app on the backend stand-in: its settings point there, and so do its SM2 keys for
 * passwords (the stand-in holds the private key).
 */
public abstract class LoginTestSupport {

    protected BackendServer server;
    protected LoginEndpoints login;
    protected Application app;

    @Before
    public void pointTheAppAtTheBackendStandIn() throws Exception {
        com.telrolia.skeg.FreshProcess.reset();
        server = BackendServer.start(0);
        login = LoginEndpoints.of(server);
        app = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(InitializationProvider.class, app.getPackageName() + ".androidx-startup");
        // the centre's address, as the start sets it
        AppConstants.baseUrl = server.baseUrl();
        AppConstants.appConfigUrl = server.baseUrl();
        ApiManager.getInstance().setBaseUrl(server.baseUrl());
        EcloudNative.INSTANCE.setAppKey(login.publicKey());
        EcloudNative.INSTANCE.setUserToken(login.publicKey());
    }

    @After
    public void stopTheStandIn() {
        server.close();
    }

    /** An account of one organisation, whose app config and EP config the server holds. */
    protected void member(String phone, String password, String sysId, String userId) {
        login.addMember(phone, password, sysId, "水库" + sysId, userId);
        server.putAppConfig(AppConstants.appId, sysId, false, "1", "{}");
        server.putActionMenu(userId, sysId, "{\"logoutEnabled\":true,\"mainPageTabs\":[]}");
    }

    /** Runs the main looper (answers come from worker threads) until the condition holds. */
    protected void until(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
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

    /** As Android does: the manifest entry the intent resolves to (an alias stands for its target), created from the intent. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T open(Intent intent) throws Exception {
        ResolveInfo resolved = app.getPackageManager().resolveActivity(intent, 0);
        assertNotNull("no activity of the manifest for " + intent, resolved);
        ActivityInfo info = resolved.activityInfo;
        String name = info.targetActivity != null ? info.targetActivity : info.name;
        return (T) Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup().get();
    }

    /** Opens the log-in page as the program does (/login/entry) and submits the password log-in; returns the page. */
    protected Activity logIn(String phone, String password) throws Exception {
        Router2.build("/login/entry").start();
        Activity page = open(nextStarted());
        ((InputLayout) page.findViewById(R.id.ilPhone)).setInput(phone);
        ((InputLayout) page.findViewById(R.id.ilPassword)).setInput(password);
        page.findViewById(R.id.imgAgree).performClick();
        page.findViewById(R.id.loginLayout).performClick();
        return page;
    }

    protected String stored(String key) {
        return String.valueOf(PreferenceUtils.get(app, key, ""));
    }
}
