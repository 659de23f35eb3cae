package com.telrolia.ecloud.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.startup.InitializationProvider;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.telrolia.ecloud.MainActivity;
import com.telrolia.ecloud.MainActivityTest;
import com.telrolia.ecloudbase.common.EPConfigManager;
import com.telrolia.module_pritedor.bean.Token;
import com.telrolia.skeg.server.BackendServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.core2.AppConstants;
import app.session2.AuthSession;
import dialog.PolicyDialog;
import network.ApiManager;
import prefs.PreferenceUtils;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * The log-in screen is matched by class name, because this module does not reference the
     * class.
     */
    private static final String LOGIN = "com.telrolia.module_login.login.skeg.SkegLoginActivity";

    private BackendServer server;
    private Application application;

    @Before
    public void pointTheAppAtTheBackendStandIn() throws Exception {
        com.telrolia.skeg.FreshProcess.reset();
        // Port 0 lets the system pick a free port, so baseUrl() has to be read from the server
        // rather than fixed.
        server = BackendServer.start(0);
        application = RuntimeEnvironment.getApplication();
        // as Android does at start: the manifest's androidx.startup provider runs the initializers
        Robolectric.setupContentProvider(InitializationProvider.class, application.getPackageName() + ".androidx-startup");
        // Every address is pointed at the local server before the splash starts. ApiManager holds
        // its own copy of the base URL, so it is set separately.
        AppConstants.baseUrl = server.baseUrl();
        AppConstants.appConfigUrl = server.baseUrl();
        AppConstants.recoveryUrl = server.recoveryUrl();
        ApiManager.getInstance().setBaseUrl(server.baseUrl());
    }

    @After
    public void stopTheStandIn() {
        // Closed after each test so the next test starts its own server with empty requests.
        server.close();
    }

    /** The splash as the launcher starts it: the manifest's MAIN/LAUNCHER intent. */
    private SplashActivity launch() {
        Intent launcher = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
        // This also checks that the manifest's launcher entry is the splash.
        assertEquals(SplashActivity.class.getName(), launcher.getComponent().getClassName());
        return Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
    }

    /** Runs the main looper until the splash has asked for consent or left, the config fetch posting back. */
    private PolicyDialog settle(SplashActivity splash) throws InterruptedException {
        // Capped at 30 seconds. A timeout returns null just as finishing does, so a null result
        // alone does not prove the splash left.
        long end = System.currentTimeMillis() + 30_000;
        while (System.currentTimeMillis() < end) {
            // idle() only runs work already posted. The config fetch posts back from another
            // thread, so the loop sleeps and idles again until something shows.
            shadowOf(Looper.getMainLooper()).idle();
            for (Fragment fragment : splash.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof PolicyDialog && ((PolicyDialog) fragment).isShowing()) {
                    return (PolicyDialog) fragment;
                }
            }
            if (splash.isFinishing()) {
                return null;
            }
            Thread.sleep(10);
        }
        return null;
    }

    private void logIn(String sysId, int epAppVersion, String accessToken) {
        JSONObject org = new JSONObject();
        try {
            // apiUrl is the server address plus "app", which is why the org's requests appear
            // under "/app/ebu/...".
            org.put("sysId", sysId).put("userId", "user-1").put("sysName", "示范水库").put("apiUrl", server.baseUrl() + "app");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        PreferenceUtils.put(application, "login_user_selected_org", org.toString());
        PreferenceUtils.put(application, "login_token", accessToken);
        // Stored as "<major>.0.0", e.g. 4 gives "4.0.0".
        PreferenceUtils.put(application, "epAppVersion", epAppVersion + ".0.0");
        // Marked as agreed so the splash skips the consent dialog for a logged-in start.
        PreferenceUtils.put(application, "login_is_agree_policy", true);
    }

    /** Logs in to sys-1 with the token data as the log-in screen stores it: the org, the tokens (AuthSession.saveTokens), tokenV. */
    private void logInWith(JsonObject token) {
        logIn("sys-1", 4, token.get("accessToken").getAsString());
        AuthSession.saveTokens(new Gson().fromJson(token, Token.DataBean.class));
        PreferenceUtils.put(application, "tokenV", "V4");
    }

    /** The main screen the splash started, created from that intent, with the names of the tabs it shows. */
    private java.util.List<String> mainTabs() {
        // Takes the next started activity, so it can be called only once per test, after the
        // splash has routed.
        MainActivity main = MainActivityTest.open(application, shadowOf(application).getNextStartedActivity());
        MainActivityTest.settle(() -> main.bottomBar.getTabSize() > 0);
        return MainActivityTest.tabNames(main);
    }

    @Test
    public void firstStartAsksConsentStoresItAndOpensTheLoginWhenLoggedOut() throws Exception {
        SplashActivity splash = launch();
        assertNotNull(splash.findViewById(com.telrolia.skeg.R.id.content));

        PolicyDialog consent = settle(splash);
        assertNotNull("consent is asked on the first start", consent);
        consent.okView.performClick();
        settle(splash);

        assertEquals(Boolean.TRUE, PreferenceUtils.get(application, "login_is_agree_policy", false));
        Intent next = shadowOf(application).getNextStartedActivity();
        assertEquals(LOGIN, next.getComponent().getClassName());
        // The default is true, so a missing extra fails the check: a fresh log-out must not carry
        // the expired-token tip.
        assertFalse(next.getBooleanExtra("tokenExpiredLogin", true));
        assertTrue(splash.isFinishing());
        // the intent resolves to an activity of the manifest, and the log-in screen is created from it
        ResolveInfo entry = application.getPackageManager().resolveActivity(next, 0);
        assertNotNull(entry);
        Activity login = Robolectric.buildActivity(Class.forName(entry.activityInfo.name).asSubclass(Activity.class), next).setup().get();
        assertEquals(LOGIN, login.getClass().getName());
        assertNotNull(login.findViewById(com.telrolia.skeg.R.id.loginLayout));
    }

    @Test
    public void refusingConsentEndsTheSplashAndStoresNothing() throws Exception {
        SplashActivity splash = launch();
        // Consent is expected on a first start; a null result here throws instead of passing.
        settle(splash).cancelView.performClick();

        assertTrue(splash.isFinishing());
        assertEquals(Boolean.FALSE, PreferenceUtils.get(application, "login_is_agree_policy", false));
        // After a refusal no screen is started.
        assertNull(shadowOf(application).getNextStartedActivity());
    }

    @Test
    public void loggedInStartSavesTheConfigsTheServerHoldsAndOpensMain() throws Exception {
        server.putAppConfig(AppConstants.appId, "sys-1", false, "7", "{\"splashPage\":{}}");
        server.putActionMenu("user-1", "sys-1", "{\"logoutEnabled\":true,\"mainPageTabs\":[{\"route\":\"/workbench/entry\",\"name\":\"工作台\",\"checked\":true}]}");
        logIn("sys-1", 4, server.issueToken("user-1", "sys-1").get("accessToken").getAsString());
        SplashActivity splash = launch();
        // Null means the splash finished without showing consent, since the policy is stored as
        // agreed.
        assertNull(settle(splash));

        // The org configs are stored as one JSON object keyed by sysId.
        JSONObject stored = new JSONObject("" + PreferenceUtils.get(application, "login_org_config", ""));
        assertEquals("7", stored.getJSONObject("sys-1").getString("configVersion"));
        assertEquals(Boolean.TRUE, EPConfigManager.INSTANCE.loadConfig().getLogoutEnabled());
        assertTrue(server.requests().contains("POST /app/ebu/api/v4/getActionMenu"));
        assertEquals(java.util.List.of("工作台"), mainTabs());
    }

    @Test
    public void aTokenTheServerRejectsEndsTheSessionAndOpensLoginWithTheExpiredTip() throws Exception {
        JsonObject notIssued = new JsonObject();
        notIssued.addProperty("accessToken", "not-issued-by-the-server");
        notIssued.addProperty("refreshToken", "not-issued-either");
        notIssued.addProperty("epAppVersion", "4.0.0");
        logInWith(notIssued);
        SplashActivity splash = launch();
        settle(splash);

        assertTrue(server.requests().contains("POST /app/ebu/api/v4/refreshToken"));
        Intent next = shadowOf(application).getNextStartedActivity();
        assertEquals(LOGIN, next.getComponent().getClassName());
        // The default is false here, so the extra must really be set to true.
        assertTrue(next.getBooleanExtra("tokenExpiredLogin", false));
        // Ending the session clears the selected org.
        assertEquals("", PreferenceUtils.get(application, "login_user_selected_org", ""));
    }

    @Test
    public void anExpiredTokenIsRefreshedAndTheRejectedRequestRetriedWithTheNewOne() throws Exception {
        server.putActionMenu("user-1", "sys-1", "{\"logoutEnabled\":true,\"mainPageTabs\":[]}");
        // A negative lifetime issues an access token that has already expired. The lifetime is
        // reset so the refreshed token is valid.
        server.setTokenLifetime(-1, 60_000);
        JsonObject issued = server.issueToken("user-1", "sys-1");
        server.setTokenLifetime(60_000, 60_000);
        logInWith(issued);
        SplashActivity splash = launch();
        assertNull(settle(splash));

        assertTrue(server.requests().contains("POST /app/ebu/api/v4/refreshToken"));
        String renewed = "" + PreferenceUtils.get(application, "login_token", "");
        // The refreshed token replaces the stored one, and the retried request succeeds with it.
        assertTrue(server.isTokenValid(renewed));
        assertEquals(Boolean.TRUE, EPConfigManager.INSTANCE.loadConfig().getLogoutEnabled());
        assertEquals("sys-1", new JSONObject("" + PreferenceUtils.get(application, "login_user_selected_org", "{}")).getString("sysId"));
    }

    @Test
    public void aFailedAppConfigFetchKeepsTheStoredConfigAndStillRoutes() throws Exception {
        // A stored config for sys-2, version 3 with one tab. appConfig is itself a JSON string
        // inside the JSON, hence the double escaping.
        PreferenceUtils.put(application, "login_org_config", "{\"sys-2\":{\"sysId\":\"sys-2\",\"configVersion\":\"3\",\"appConfig\":\"{\\\"mainPageTabs\\\":[{\\\"route\\\":\\\"/me/entry\\\",\\\"name\\\":\\\"我的\\\"}]}\"}}");
        logIn("sys-2", 1, server.issueToken("user-1", "sys-2").get("accessToken").getAsString());
        SplashActivity splash = launch();
        assertNull(settle(splash));

        // No config is put on the server for sys-2, so this first request is the fetch that fails,
        // and the stored version stays.
        assertTrue(server.requests().get(0).startsWith("GET /ecloud/api/v4/login/app_config?"));
        assertEquals("3", new JSONObject("" + PreferenceUtils.get(application, "login_org_config", ""))
                .getJSONObject("sys-2").getString("configVersion"));
        assertEquals(java.util.List.of("我的"), mainTabs());
    }
}
