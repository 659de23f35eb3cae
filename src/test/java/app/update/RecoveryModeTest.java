package app.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.telrolia.ecloud.splash.SplashActivity;
import com.telrolia.module_crash.R;
import com.telrolia.module_crash.activity.RecoveryModeActivity;
import com.telrolia.skeg.server.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;

import app.core2.AppConstants;

@RunWith(RobolectricTestRunner.class)
public class RecoveryModeTest {

    @Rule
    public final ExitTrap exitTrap = new ExitTrap();

    private BackendServer server;
    private Application app;
    private long versionCode;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start(0);
        app = RuntimeEnvironment.getApplication();
        versionCode = AppVersionHelper.INSTANCE.getVersionCode(app);
        AppConstants.recoveryUrl = server.recoveryUrl();
    }

    @After
    public void tearDown() {
        server.close();
        AppConstants.recoveryUrl = "";
    }

    @Test
    public void configListingThisVersionRestartsTheAppIntoTheRecoveryScreen() throws Exception {
        server.setRecoveryVersions(versionCode);
        server.putRecoveryValue("showLogout", false);

        // ECloudApplication.onCreate
        RecoveryModeHelper.instance.launchConfigFetch(app);
        assertEquals(10, exitTrap.awaitExit());

        assertTrue(RecoveryModeHelper.instance.isConfigEnabled(app));
        Intent restart = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());

        // the restarted splash takes the compat path and opens the recovery screen
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, restart).create().get();
        assertTrue(splash.isFinishing());
        Intent recovery = shadowOf(splash).getNextStartedActivity();
        assertEquals(RecoveryModeActivity.class.getName(), recovery.getComponent().getClassName());
        RecoveryModeActivity activity = Robolectric.buildActivity(RecoveryModeActivity.class, recovery).setup().get();

        assertEquals(String.valueOf(versionCode), ((TextView) activity.findViewById(R.id.tvVersionName)).getText().toString());
        // on resume it asks the config again: still listed, so maintenance goes on, logout hidden as configured
        awaitToast();
        assertEquals("维护暂未结束，请耐心等候！", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.findViewById(R.id.btnLogout).getVisibility());
    }

    @Test
    public void configNoLongerListingThisVersionLeavesRecoveryAndSafeModeAndClearsTheCrashCount() throws Exception {
        RecoveryModeHelper.instance.setConfigEnabled(app, true);
        SafeModeManager.instance.setSafeModeEnabled(app, true);
        AppVersionHelper.INSTANCE.setCrashCount(app, 3);
        server.setRecoveryVersions(versionCode + 1);

        RecoveryModeHelper.instance.launchConfigFetch(app);
        exitTrap.awaitExit();

        assertTrue(server.requests().contains("GET " + BackendServer.RECOVERY_PATH));
        assertFalse(RecoveryModeHelper.instance.isConfigEnabled(app));
        assertFalse(SafeModeManager.instance.isSafeModeEnabled(app));
        assertEquals(0, AppVersionHelper.INSTANCE.getCrashCount(app));
        assertNotNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void failedConfigFetchKeepsRecoveryModeOn() throws Exception {
        RecoveryModeHelper.instance.setConfigEnabled(app, true);
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        AppConstants.recoveryUrl = "http://127.0.0.1:" + closedPort + BackendServer.RECOVERY_PATH;

        RecoveryModeHelper.instance.launchConfigFetch(app);
        long end = System.currentTimeMillis() + 3_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        assertTrue(RecoveryModeHelper.instance.isConfigEnabled(app));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    private static void awaitToast() throws InterruptedException {
        long end = System.currentTimeMillis() + 30_000;
        while (ShadowToast.getTextOfLatestToast() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
