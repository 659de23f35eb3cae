package com.telrolia.module_location.alive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.Service;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ContentResolver;
import android.content.ISyncAdapter;
import android.content.ISyncContext;
import android.content.Intent;
import android.content.SyncResult;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.PowerManager;
import android.os.Process;
import android.os.SystemClock;

import androidx.startup.InitializationProvider;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.StartStopToken;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.model.WorkGenerationalId;

import com.telrolia.ecloud.MainActivity;
import com.telrolia.ecloud.MainActivityTest;
import com.telrolia.module_location.alive.notification.NotificationTempActivity;
import com.telrolia.module_location.alive.receiver.WakeUpReceiver;
import com.telrolia.module_location.alive.service.AliveAssistantOneService;
import com.telrolia.module_location.alive.service.AliveAssistantThreeService;
import com.telrolia.module_location.alive.service.AliveAssistantTwoJobService;
import com.telrolia.module_location.alive.service.AliveAssistantTwoService;
import com.telrolia.module_location.alive.service.MainAliveService;
import com.telrolia.module_location.alive.service.PackageProcessRemoteService;
import com.telrolia.module_location.alive.sync.ECloudSyncService;
import com.telrolia.module_location.alive.util.NotificationHelper;
import com.telrolia.module_location.alive.util.WakeUpReceiverUtil;
import com.telrolia.module_location.location.LocationController;
import com.telrolia.skeg.server.BackendServer;
import com.telrolia.skeg.server.MainEndpoints;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowBinder;
import org.robolectric.shadows.ShadowPowerManager;

import java.util.ArrayList;
import java.util.List;

import account.sync.SyncAccountManager;
import alivecore.IAliveCommunication;
import app.core2.AppConstants;
import app.core2.AppContext;
import app.core2.KeepAliveController;
import network.ApiManager;
import prefs.PreferenceUtils;
import router.Router2;

@RunWith(RobolectricTestRunner.class)
public class KeepAliveTest {

    private static final String ACCOUNT_TYPE = "com.telrolia.skeg.sync";
    private static final String AUTHORITY = "com.telrolia.skeg.sync.provider";

    private BackendServer server;
    private Application app;
    private final List<ServiceController<? extends Service>> running = new ArrayList<>();

    @Before
    public void logInOnTheStandIn() throws Exception {
        server = BackendServer.start(0);
        app = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(InitializationProvider.class, app.getPackageName() + ".androidx-startup");
        AppConstants.baseUrl = server.baseUrl();
        AppConstants.orgListUrl = server.baseUrl() + MainEndpoints.ORG_LIST_PATH.substring(1);
        AppConstants.updateInfoUrl = server.baseUrl() + MainEndpoints.UPDATE_PATH.substring(1);
        AppConstants.recoveryUrl = server.recoveryUrl();
        ApiManager.getInstance().setBaseUrl(server.baseUrl());
        String apiUrl = server.baseUrl() + "app";
        logIn();
        PreferenceUtils.put(app, "epAppVersion", "4.0.0");
        PreferenceUtils.put(app, "noticePermissionReminder", true);
        JSONObject config = new JSONObject().put("mainPageTabs", new JSONArray().put(new JSONObject().put("route", "/me/entry").put("name", "我的").put("checked", true)));
        JSONObject stored = new JSONObject().put("sysId", "sys-1").put("configVersion", "1").put("appConfig", config.toString());
        PreferenceUtils.put(app, "login_org_config", new JSONObject().put("sys-1", stored).toString());
        MainEndpoints.of(server).putOrg("13800000001", "user-1", "sys-1", "示范水库", apiUrl, false, false);
    }

    private void logIn() throws Exception {
        JSONObject org = new JSONObject().put("sysId", "sys-1").put("userId", "user-1").put("sysName", "示范水库").put("apiUrl", server.baseUrl() + "app");
        PreferenceUtils.put(app, "login_user_selected_org", org.toString());
        PreferenceUtils.put(app, "login_token", server.issueToken("user-1", "sys-1").get("accessToken").getAsString());
    }

    @After
    public void stopTheServices() {
        for (ServiceController<? extends Service> service : running) {
            service.destroy();
        }
        LocationController.INSTANCE.stopLocation();
        server.close();
    }

    @Test
    public void theMainScreenStartsTheForegroundMainServiceWhoseAssistantsScheduleAnAlarmAJobAndAWork() throws Exception {
        Router2.build("/main/entry").start(app);
        MainActivityTest.open(app, shadowOf(app).getNextStartedActivity());
        assertTrue(AppContext.isAliveEnabled());
        // the sync account the system syncs every minute
        Account account = SyncAccountManager.INSTANCE.getAccountManager().getAccountsByType(ACCOUNT_TYPE)[0];
        assertEquals(1, ContentResolver.getIsSyncable(account, AUTHORITY));
        assertEquals(60, ContentResolver.getPeriodicSyncs(account, AUTHORITY).get(0).period);

        MainAliveService main = start(MainAliveService.class, nextStarted(MainAliveService.class));
        Notification shown = shadowOf(main).getLastForegroundNotification();
        assertEquals("skeg持续为您服务中...", shadowOf(shown).getContentText().toString());
        assertTrue("the main service starts locating", LocationController.INSTANCE.isLocating());
        // tapped while the main screen runs, the notification's helper screen starts nothing and goes
        shown.contentIntent.send();
        NotificationTempActivity helper = Robolectric.buildActivity(NotificationTempActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        assertTrue(helper.isFinishing());
        Intent next = shadowOf(app).getNextStartedActivity();
        assertTrue(next == null || !next.getComponent().getClassName().equals(MainActivity.class.getName()));

        start(AliveAssistantOneService.class, nextStarted(AliveAssistantOneService.class));
        AlarmManager alarms = app.getSystemService(AlarmManager.class);
        long in = shadowOf(alarms).getNextScheduledAlarm().getTriggerAtMs() - SystemClock.elapsedRealtime();
        assertTrue("the alarm rings in 62 s: " + in, in > 61000 && in <= 62000);

        start(AliveAssistantTwoService.class, nextStarted(AliveAssistantTwoService.class));
        JobInfo job = app.getSystemService(JobScheduler.class).getPendingJob(378);
        assertEquals(AliveAssistantTwoJobService.class.getName(), job.getService().getClassName());
        assertNotNull("the job service is in the manifest", app.getPackageManager().getServiceInfo(job.getService(), 0));

        start(AliveAssistantThreeService.class, nextStarted(AliveAssistantThreeService.class));
        WorkInfo work = WorkManager.getInstance(app).getWorkInfosForUniqueWork("aliveWork").get().get(0);
        assertEquals(WorkInfo.State.ENQUEUED, work.getState());

        // once its 65 s are up WorkManager runs the work, which (the main service running) starts the assistants again
        WorkManagerImpl.getInstance(app).startWork(new StartStopToken(new WorkGenerationalId(work.getId().toString(), 0)));
        nextStarted(AliveAssistantOneService.class);
    }

    @Test
    public void withTheMainServiceGoneTheAlarmTheTimeTickAndTheJobEachStartItAgain() throws Exception {
        KeepAliveController.startAlive();
        nextStarted(MainAliveService.class);

        start(AliveAssistantOneService.class, new Intent(app, AliveAssistantOneService.class));
        shadowOf(app.getSystemService(AlarmManager.class)).getNextScheduledAlarm().operation.send();
        nextStarted(MainAliveService.class);
        app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        nextStarted(MainAliveService.class);

        start(AliveAssistantTwoJobService.class, null).onStartJob(null);
        nextStarted(MainAliveService.class);

    }

    @Test
    public void theSyncAdapterTheWakeUpReceiverAndTheRemoteBinderStartTheMainServiceToo() throws Exception {
        KeepAliveController.startAlive();
        nextStarted(MainAliveService.class);

        // the system (only the system may) runs a sync through the sync service's binder
        ShadowBinder.setCallingUid(Process.SYSTEM_UID);
        ISyncAdapter adapter = ISyncAdapter.Stub.asInterface(start(ECloudSyncService.class, null).onBind(new Intent("android.content.SyncAdapter")));
        adapter.startSync(new ISyncContext.Stub() {
            @Override
            public void sendHeartbeat() {
            }

            @Override
            public void onFinished(SyncResult result) {
            }
        }, AUTHORITY, SyncAccountManager.INSTANCE.getAccount(), new Bundle());
        nextStarted(MainAliveService.class);

        // the wake-up receiver is off until the policy is agreed, then a boot starts the service
        android.content.ComponentName wakeUp = new android.content.ComponentName(app, WakeUpReceiver.class);
        assertFalse(app.getPackageManager().getReceiverInfo(wakeUp, PackageManager.MATCH_DISABLED_COMPONENTS).enabled);
        WakeUpReceiverUtil.INSTANCE.enableWakeUpReceiver();
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, app.getPackageManager().getComponentEnabledSetting(wakeUp));
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        nextStarted(MainAliveService.class);

        // another process of the app asks through the remote service's binder
        IAliveCommunication.Stub.asInterface(start(PackageProcessRemoteService.class, null).onBind(new Intent())).launchMainAliveService("test");
        nextStarted(MainAliveService.class);
    }

    @Test
    public void loggingOutStopsTheServicesAndRemovesTheSyncAccountAndLoggingInAgainStartsThemAgain() throws Exception {
        KeepAliveController.startAlive();
        ServiceController<MainAliveService> main = Robolectric.buildService(MainAliveService.class, nextStarted(MainAliveService.class)).create().startCommand(0, 1);
        AppContext.getAccountProvider().logout();

        List<String> stopped = new ArrayList<>();
        for (Intent next; (next = shadowOf(app).getNextStoppedService()) != null; ) {
            stopped.add(next.getComponent().getClassName());
        }
        assertTrue(stopped.toString(), stopped.containsAll(List.of(MainAliveService.class.getName(), AliveAssistantOneService.class.getName(),
                AliveAssistantTwoService.class.getName(), AliveAssistantThreeService.class.getName())));
        assertEquals(0, SyncAccountManager.INSTANCE.getAccountManager().getAccountsByType(ACCOUNT_TYPE).length);
        assertFalse(LocationController.INSTANCE.isLocating());
        main.destroy();

        logIn();
        KeepAliveController.startAlive();
        nextStarted(MainAliveService.class);
    }

    @Test
    public void aMainServiceCreatedWhileKeepAliveIsOffStopsItsTimerWhenDestroyed() throws Exception {
        Robolectric.buildService(MainAliveService.class).create().destroy();
        Thread.sleep(2500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Long.valueOf(0), MainAliveService.MainAliveServiceCompanion.getDurationData().getValue());
    }

    @Test
    public void anAssistantDestroyedAfterKeepAliveIsTurnedOffReleasesItsWakeLock() throws Exception {
        AppContext.setAliveEnabled(true);
        ServiceController<AliveAssistantTwoService> two = Robolectric.buildService(AliveAssistantTwoService.class, new Intent(app, AliveAssistantTwoService.class)).create().startCommand(0, 1);
        PowerManager.WakeLock held = ShadowPowerManager.getLatestWakeLock();
        assertTrue(held.isHeld());
        AppContext.setAliveEnabled(false);
        two.destroy();
        assertFalse(held.isHeld());
    }

    @Test
    public void tappingTheKeepAliveNotificationWithoutTheMainScreenOpensIt() throws Exception {
        NotificationHelper.INSTANCE.buildMainServiceNotification(app).contentIntent.send();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull("in the manifest", app.getPackageManager().resolveActivity(started, 0));
        NotificationTempActivity helper = Robolectric.buildActivity(NotificationTempActivity.class, started).setup().get();
        assertTrue(helper.isFinishing());
        MainActivityTest.open(app, shadowOf(app).getNextStartedActivity());
    }

    /** As Android does: the service the intent names, created (and started when there is an intent). */
    private <T extends Service> T start(Class<T> type, Intent intent) {
        ServiceController<T> service = Robolectric.buildService(type, intent).create();
        if (intent != null) {
            service.startCommand(0, 1);
        }
        running.add(service);
        return service.get();
    }

    /** Waits for the app to start the service (other starts are passed over) and returns its intent. */
    private Intent nextStarted(Class<? extends Service> type) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            for (Intent next; (next = shadowOf(app).getNextStartedService()) != null; ) {
                if (next.getComponent().getClassName().equals(type.getName())) {
                    assertNotNull("in the manifest", app.getPackageManager().resolveService(next, 0));
                    return next;
                }
            }
            Thread.sleep(20);
        }
        fail("the app did not start " + type.getSimpleName());
        return null;
    }
}
