package app.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CrashHandlerTest {

    @Rule
    public final ExitTrap exitTrap = new ExitTrap();

    private Application app;
    private Thread.UncaughtExceptionHandler before;
    private final List<Throwable> passedOn = new ArrayList<>();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        before = Thread.getDefaultUncaughtExceptionHandler();
        // the handler installed before CrashHandler's (the platform's), which gets every crash next; a worker left by
        // another test class may crash meanwhile, only this test's crashes count
        Thread test = Thread.currentThread();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> { if (thread == test) passedOn.add(e); });
    }

    @After
    public void tearDown() {
        Thread.setDefaultUncaughtExceptionHandler(before);
    }

    private void crash() {
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("crash"));
    }

    @Test
    public void thirdCrashWithinFiveMinutesTurnsOnSafeMode() {
        CrashHandler.instance.chooseHandler(app);

        crash();
        crash();
        assertFalse(SafeModeManager.instance.isSafeModeEnabled(app));
        crash();

        assertTrue(SafeModeManager.instance.isSafeModeEnabled(app));
        assertEquals(3, AppVersionHelper.INSTANCE.getCrashCount(app));
        assertEquals(3, passedOn.size());
    }

    @Test
    public void choosingTheHandlerTwicePassesACrashOnOnce() {
        CrashHandler.instance.chooseHandler(app);
        CrashHandler.instance.chooseHandler(app);

        crash();

        assertEquals(1, AppVersionHelper.INSTANCE.getCrashCount(app));
        assertEquals(1, passedOn.size());
    }

    @Test
    public void crashFiveMinutesAfterTheLastStartsTheCountAgain() {
        AppVersionHelper.INSTANCE.setCrashCount(app, 2);
        AppVersionHelper.INSTANCE.setCrashTimestamp(app, System.currentTimeMillis() - 5 * 60 * 1000);
        CrashHandler.instance.chooseHandler(app);

        crash();

        assertEquals(1, AppVersionHelper.INSTANCE.getCrashCount(app));
        assertFalse(SafeModeManager.instance.isSafeModeEnabled(app));
    }

    @Test
    public void thirtiethCrashInSafeModeTurnsOnRecoveryModeAndRestarts() {
        SafeModeManager.instance.setSafeModeEnabled(app, true);
        AppVersionHelper.INSTANCE.setSafeModeCrashCount(app, 29);
        AppVersionHelper.INSTANCE.setSafeModeCrashTimestamp(app, System.currentTimeMillis());
        CrashHandler.instance.chooseHandler(app);

        assertEquals(10, exitTrap.expectExit(this::crash));

        assertTrue(RecoveryModeHelper.instance.isRecoveryEnabled(app));
        assertTrue(passedOn.isEmpty());
    }
}
