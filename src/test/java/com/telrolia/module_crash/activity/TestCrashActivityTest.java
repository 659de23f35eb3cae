package com.telrolia.module_crash.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.telrolia.module_crash.R;
import com.telrolia.skeg.server.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import app.update.AppVersionHelper;
import app.update.ExitTrap;
import app.update.RecoveryModeHelper;
import app.update.SafeModeManager;
import prefs.PreferenceUtils;
import router.Router2;

@RunWith(RobolectricTestRunner.class)
public class TestCrashActivityTest {

    /**
     * The mode buttons end the process. The rule expects that exit, so the test goes on past it.
     */
    @Rule
    public final ExitTrap exitTrap = new ExitTrap();

    private BackendServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the server take any free port.
        server = BackendServer.start(0);
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        server.close();
    }

    @Test
    public void crashScreenShowsTheCountsAndItsButtonsSwitchModesAndTheConfigAddress() throws Exception {
        // Set before the screen opens, so the screen shows this count.
        AppVersionHelper.INSTANCE.setCrashCount(app, 2);
        // opened by its route, as a logged-in user (the login interceptor sends others to the log-in page)
        PreferenceUtils.put(app, "login_user_selected_org", "{\"sysId\":\"sys-1\"}");
        Router2.route("/ecloud/crash").start(app);
        // Runs the posted route so the activity start is recorded.
        ShadowLooper.idleMainLooper();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(TestCrashActivity.class.getName(), opened.getComponent().getClassName());
        TestCrashActivity activity = Robolectric.buildActivity(TestCrashActivity.class, opened).setup().get();
        assertTrue(((TextView) activity.findViewById(R.id.tvCrashInfo)).getText().toString().contains("当前奔溃次数:2"));

        // The mock-crash button throws on purpose, and the exception surfaces here.
        assertThrows(IllegalStateException.class, () -> activity.findViewById(R.id.btnMockCrash).performClick());

        exitTrap.expectExit(() -> activity.findViewById(R.id.btnEnterSafeMode).performClick());
        assertTrue(SafeModeManager.instance.isSafeModeEnabled(app));
        // Entering safe mode restarts the app at its splash screen.
        assertEquals("com.telrolia.ecloud.splash.SplashActivity",
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        exitTrap.expectExit(() -> activity.findViewById(R.id.btnEnterRecoveryMode).performClick());
        assertTrue(RecoveryModeHelper.instance.isRecoveryEnabled(app));

        // the address typed here is where the next start asks for the recovery config
        ((EditText) activity.findViewById(R.id.etConfigUrl)).setText(server.recoveryUrl());
        exitTrap.expectExit(() -> activity.findViewById(R.id.btnChangeConfigUrl).performClick());
        // The server lists the app's own version code, so the config it serves is the one that
        // gets switched on.
        server.setRecoveryVersions(AppVersionHelper.INSTANCE.getVersionCode(app));
        // Stands in for the next start, fetching the config from the address typed above.
        RecoveryModeHelper.instance.launchConfigFetch(app);
        // The fetch ends the process once the config is on, and the check waits for that exit.
        exitTrap.awaitExit();
        assertTrue(RecoveryModeHelper.instance.isConfigEnabled(app));
        assertTrue(server.requests().contains("GET /app/recovery.json"));
    }
}
