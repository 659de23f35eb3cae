package com.telrolia.ecloud.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.startup.InitializationProvider;

import com.google.gson.JsonObject;
import com.telrolia.ecloud.MainActivity;
import com.telrolia.ecloud.MainActivityTest;
import com.telrolia.ecloudbase.common.EPConfigManager;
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
import dialog.PolicyDialog;
import network.ApiManager;
import prefs.PreferenceUtils;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private static final String LOGIN = "com.telrolia.module_login.login.skeg.SkegLoginActivity";

    private BackendServer server;
    private Application application;
    private final boolean visitorsLetIn = AppConstants.loginEnabled;

    @Before
    public void pointTheAppAtTheBackendStandIn() throws Exception {
        server = BackendServer.start(0);
        application = RuntimeEnvironment.getApplication();
        // as Android does at start: the manifest's androidx.startup provider runs the initializers
        Robolectric.setupContentProvider(InitializationProvider.class, application.getPackageName() + ".androidx-startup");
        AppConstants.baseUrl = server.baseUrl();
        AppConstants.appConfigUrl = server.baseUrl();
        AppConstants.recoveryUrl = server.recoveryUrl();
        ApiManager.getInstance().setBaseUrl(server.baseUrl());
    }

    @After
    public void stopTheStandIn() {
        server.close();
        AppConstants.loginEnabled = visitorsLetIn;
    }

    /** The splash as the launcher starts it: the manifest's MAIN/LAUNCHER intent. */
    private SplashActivity launch() {
        Intent launcher = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
        assertEquals(SplashActivity.class.getName(), launcher.getComponent().getClassName());
        return Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
    }

    /** Runs the main looper until the splash has asked for consent or left, the config fetch posting back. */
    private PolicyDialog settle(SplashActivity splash) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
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
            org.put("sysId", sysId).put("userId", "user-1").put("sysName", "示范水库").put("apiUrl", server.baseUrl() + "app");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        PreferenceUtils.put(application, "login_user_selected_org", org.toString());
        PreferenceUtils.put(application, "login_token", accessToken);
        PreferenceUtils.put(application, "epAppVersion", epAppVersion + ".0.0");
        PreferenceUtils.put(application, "login_is_agree_policy", true);
    }

    /** The main screen the splash started, created from that intent, with the names of the tabs it shows. */
    private java.util.List<String> mainTabs() {
        MainActivity main = MainActivityTest.open(application, shadowOf(application).getNextStartedActivity());
        MainActivityTest.settle(() -> main.bottomBar.getTabSize() > 0);
        return MainActivityTest.tabNames(main);
    }

    @Test
    public void firstStartAsksConsentStoresItAndOpensTheLoginWhenLoggedOut() throws Exception {
        AppConstants.loginEnabled = false;
        SplashActivity splash = launch();
        assertNotNull(splash.findViewById(com.telrolia.skeg.R.id.content));

        PolicyDialog consent = settle(splash);
        assertNotNull("consent is asked on the first start", consent);
        consent.okView.performClick();
        settle(splash);

        assertEquals(Boolean.TRUE, PreferenceUtils.get(application, "login_is_agree_policy", false));
        Intent next = shadowOf(application).getNextStartedActivity();
        assertEquals(LOGIN, next.getComponent().getClassName());
        assertFalse(next.getBooleanExtra("tokenExpiredLogin", true));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void refusingConsentEndsTheSplashAndStoresNothing() throws Exception {
        SplashActivity splash = launch();
        settle(splash).cancelView.performClick();

        assertTrue(splash.isFinishing());
        assertEquals(Boolean.FALSE, PreferenceUtils.get(application, "login_is_agree_policy", false));
        assertNull(shadowOf(application).getNextStartedActivity());
    }

    @Test
    public void visitorModeOpensMainWithoutLoginWhenLoggedOut() throws Exception {
        AppConstants.loginEnabled = true;
        PreferenceUtils.put(application, "login_is_agree_policy", true);
        SplashActivity splash = launch();
        assertNull(settle(splash));

        assertEquals(java.util.List.of("首页", "我的"), mainTabs());
    }

    @Test
    public void loggedInStartSavesTheConfigsTheServerHoldsAndOpensMain() throws Exception {
        server.putAppConfig(AppConstants.appId, "sys-1", false, "7", "{\"splashPage\":{}}");
        server.putActionMenu("user-1", "sys-1", "{\"logoutEnabled\":true,\"mainPageTabs\":[{\"route\":\"/workbench/entry\",\"name\":\"工作台\",\"checked\":true}]}");
        logIn("sys-1", 4, server.issueToken("user-1", "sys-1").get("accessToken").getAsString());
        SplashActivity splash = launch();
        assertNull(settle(splash));

        JSONObject stored = new JSONObject("" + PreferenceUtils.get(application, "login_org_config", ""));
        assertEquals("7", stored.getJSONObject("sys-1").getString("configVersion"));
        assertEquals(Boolean.TRUE, EPConfigManager.INSTANCE.loadConfig().getLogoutEnabled());
        assertTrue(server.requests().contains("POST /app/ebu/api/v4/getActionMenu"));
        assertEquals(java.util.List.of("工作台"), mainTabs());
    }

    @Test
    public void aTokenTheServerRejectsEndsTheSessionAndOpensLoginWithTheExpiredTip() throws Exception {
        logIn("sys-1", 4, "not-issued-by-the-server");
        SplashActivity splash = launch();
        settle(splash);

        Intent next = shadowOf(application).getNextStartedActivity();
        assertEquals(LOGIN, next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("tokenExpiredLogin", false));
        assertEquals("", PreferenceUtils.get(application, "login_user_selected_org", ""));
    }

    @Test
    public void aFailedAppConfigFetchKeepsTheStoredConfigAndStillRoutes() throws Exception {
        PreferenceUtils.put(application, "login_org_config", "{\"sys-2\":{\"sysId\":\"sys-2\",\"configVersion\":\"3\",\"appConfig\":\"{\\\"mainPageTabs\\\":[{\\\"route\\\":\\\"/me/entry\\\",\\\"name\\\":\\\"我的\\\"}]}\"}}");
        logIn("sys-2", 1, server.issueToken("user-1", "sys-2").get("accessToken").getAsString());
        SplashActivity splash = launch();
        assertNull(settle(splash));

        assertTrue(server.requests().get(0).startsWith("GET /ecloud/api/v4/login/app_config?"));
        assertEquals("3", new JSONObject("" + PreferenceUtils.get(application, "login_org_config", ""))
                .getJSONObject("sys-2").getString("configVersion"));
        assertEquals(java.util.List.of("我的"), mainTabs());
    }
}
