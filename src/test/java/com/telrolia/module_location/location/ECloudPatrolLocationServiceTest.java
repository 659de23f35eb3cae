package com.telrolia.module_location.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.function.Supplier;

import prefs.PreferenceUtils;

@RunWith(RobolectricTestRunner.class)
public class ECloudPatrolLocationServiceTest {

    private Application app;

    @Before
    public void logIn() throws Exception {
        // Runs before the application is fetched and before any preference is written.
        com.telrolia.skeg.FreshProcess.reset();
        app = RuntimeEnvironment.getApplication();
        // Stands for a logged-in user: the selected organisation, under the same key the log-in
        // tests read back.
        PreferenceUtils.put(app, "login_user_selected_org", new JSONObject().put("sysId", "sys-1").put("userId", "user-1").toString());
    }

    @After
    public void stopLocating() {
        // LocationController is a single object shared by every test in this JVM, so a client left
        // locating would carry into the next test.
        LocationController.INSTANCE.forceStopLocation();
    }

    @Test
    public void theControllerRecordsInAForegroundServiceWithItsNotificationAndRestartsItTwoSecondsAfterFivePositions() throws Exception {
        LocationController.INSTANCE.startLocationService();
        Intent started = shadowOf(app).getNextStartedService();
        // buildService would create the class even if it were not declared, so this check is what
        // catches a missing manifest entry.
        assertNotNull("the service is in the manifest", app.getPackageManager().resolveService(started, 0));
        // Flags 0, start id 1.
        ServiceController<ECloudPatrolLocationService> service =
                Robolectric.buildService(ECloudPatrolLocationService.class, started).create().startCommand(0, 1);

        // foreground, its notification posted under the service's id; tapping it opens the notification's helper screen
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        Notification shown = shadowOf(notifications).getNotification(ECloudPatrolLocationService.Companion.getNotificationId());
        assertNotNull(shown);
        assertEquals("定位服务正在获取定位", shadowOf(shown).getContentText().toString());
        assertEquals("com.telrolia.module_location.alive.notification.NotificationTempActivity",
                shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());
        assertTrue("the AMap client is started", LocationController.INSTANCE.isLocating());

        // after five positions the controller stops the service for a while
        for (int i = 0; i < 5; i++) {
            AMapLocationClient.deliver(fix(i));
        }
        // The controller stops the service from a coroutine, so this polls until Robolectric
        // records the stop.
        Intent stopped = until("the service stopped", () -> shadowOf(app).getNextStoppedService());
        assertEquals(ECloudPatrolLocationService.class.getName(), stopped.getComponent().getClassName());
        // Robolectric records the stop but does not destroy the service by itself; onDestroy is
        // driven here before the notification is checked.
        service.destroy();
        assertNull("the notification goes with the service", shadowOf(notifications).getNotification(ECloudPatrolLocationService.Companion.getNotificationId()));
        assertFalse(LocationController.INSTANCE.isLocating());

        // and starts it again two seconds later
        long stoppedAt = System.currentTimeMillis();
        Intent again = until("the service started again", () -> shadowOf(app).getNextStartedService());
        assertEquals(ECloudPatrolLocationService.class.getName(), again.getComponent().getClassName());
        // stoppedAt is taken only after the stop was seen and the service destroyed, so part of
        // the two seconds has already passed; 1500 ms leaves that margin.
        assertTrue(System.currentTimeMillis() - stoppedAt >= 1500);
    }

    /**
     * Five calls give five points, each 0.0001° of latitude (about 11 m) north of the last, with 5
     * m accuracy and stamped now.
     */
    private static AMapLocation fix(int i) {
        AMapLocation location = new AMapLocation("gps");
        location.setLatitude(30.0 + i * 0.0001);
        location.setLongitude(120.0);
        location.setLocationType(1);
        location.setAccuracy(5f);
        location.setTime(System.currentTimeMillis());
        return location;
    }

    /** Runs the main looper until the supplier gives something (the controller works on coroutines). */
    private static <T> T until(String what, Supplier<T> value) throws InterruptedException {
        // Gives up after 30 s.
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            T got = value.get();
            if (got != null) {
                return got;
            }
            // idle() runs only what is already due on the main looper; sleeping lets real-time
            // delays and worker threads move on.
            Thread.sleep(20);
        }
        fail("timed out waiting for " + what);
        // fail throws, so this is never reached; it only satisfies the compiler.
        return null;
    }
}
