package com.telrolia.inspectbase;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.telrolia.inspectbase.database.entity.Inspect;
import com.telrolia.inspectbase.initializer.GenericInitializer;
import com.telrolia.inspectbase.util.ECloudConfig;
import com.telrolia.inspectbase.util.InspectDataBaseUtil;
import com.telrolia.inspectbase.service.LocationService;
import com.telrolia.skeg.server.BackendServer;
import com.telrolia.skeg.server.InspectEndpoints;
import com.telrolia.skeg.server.LegacyInspectEndpoints;

import app.dialog.AlertDialogFragment;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import prefs.PreferenceUtils;

/**
 * What the older patrol's tests share: one backend stand-in for the run (the patrol library keeps its
 * API clients for the life of the process, as the app does), a logged-in user (a token of the stand-in) whose
 * organisation's app config points the patrol module at it, and Android's part in starting the location service.
 */
public final class LegacyInspectTestSupport {

    private static BackendServer server;

    private LegacyInspectTestSupport() {
    }

    /**
     * Synchronized so a first call from two threads still starts only one server. Port 0 lets the
     * system pick a free port, and a start failure is rethrown unchecked.
     */
    public static synchronized BackendServer server() {
        if (server == null) {
            try {
                server = BackendServer.start(0);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        return server;
    }

    public static LegacyInspectEndpoints endpoints() {
        return LegacyInspectEndpoints.of(server());
    }

    /** The patrol API the older patrol shares with the newer one (start, track, issues, checkpoints, delete). */
    public static InspectEndpoints patrol() {
        return InspectEndpoints.of(server());
    }

    /**
     * Starts the app as Android does (androidx.startup's GenericInitializer) with user-1 of org sysId
     * logged in; the org's app config has the patrol module's baseUrl on the stand-in.
     */
    public static Application logIn(String sysId) throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        // androidx.startup runs GenericInitializer once a JVM (AppInitializer is process-wide); each test's app is a new start
        new GenericInitializer().create(application);
        // ARouter starts once a process and keeps that start's Application to open pages from; each test has its own
        Field arouterContext = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        arouterContext.setAccessible(true);
        arouterContext.set(null, application);
        String baseUrl = server().baseUrl().substring(0, server().baseUrl().length() - 1);
        JSONObject org = new JSONObject().put("sysId", sysId).put("userId", "user-1").put("realName", "张三").put("apiUrl", baseUrl);
        PreferenceUtils.put(application, "login_user_selected_org", org.toString());
        PreferenceUtils.put(application, "login_token", server().issueToken("user-1", sysId).get("accessToken").getAsString());
        JSONObject appConfig = new JSONObject().put("patrol", new JSONObject().put("baseUrl", baseUrl));
        // appConfig goes in as a JSON string rather than a nested object, and login_org_config
        // maps each sysId to its stored entry.
        JSONObject stored = new JSONObject().put("sysId", sysId).put("configVersion", "1").put("appConfig", appConfig.toString());
        PreferenceUtils.put(application, "login_org_config", new JSONObject().put(sysId, stored).toString());
        // a new process: the module configuration is fetched again
        GenericInitializer.Companion.setModuleConfigAlreadyGet(false);
        // Granted up front, so no page or service stops at a runtime permission request.
        shadowOf(application).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.CHANGE_WIFI_STATE,
                Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        // the host plays no sound: Robolectric's media player takes any (the weak-GPS tone) as one second long
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // GPS is on (the pages ask the user to turn it on otherwise)
        shadowOf((LocationManager) application.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        return application;
    }

    /** The page configuration the org's module configuration gives a patrol type ("{type}_startInspect"). */
    public static void putPageConfig(String sysId, String inspectType, String pageName) {
        JsonObject page = new JsonObject();
        page.addProperty("name", pageName);
        page.addProperty("mapType", "common");
        page.addProperty("topBar", "inspectRecord");
        page.addProperty("point", true);
        page.addProperty("drawIssuePoint", false);
        page.addProperty("route", "/inspect/page");
        page.addProperty("startPatrol", "startInspect");
        page.add("bottomBtn", new JsonArray());
        page.add("item", new JsonArray());
        JsonObject module = new JsonObject();
        module.addProperty("code", inspectType + "_startInspect");
        module.add("config", page);
        module.addProperty("isEnable", 1);
        module.addProperty("name", pageName);
        module.addProperty("router", "/inspect/page");
        module.addProperty("sort", 1);
        module.addProperty("sysId", sysId);
        module.addProperty("sysName", "示范水库");
        module.addProperty("version", 1);
        JsonArray modules = new JsonArray();
        modules.add(module);
        JsonObject config = new JsonObject();
        config.add("module", modules);
        config.addProperty("isEnable", 1);
        config.addProperty("sysId", sysId);
        config.addProperty("sysName", "示范水库");
        config.addProperty("version", 1);
        endpoints().putModuleConfig(sysId, config);
    }

    /** Android's part when the app binds and starts the location service: the service is created and bound. */
    public static ServiceController<LocationService> prepareLocationService(Application application) {
        ServiceController<LocationService> controller = Robolectric.buildService(LocationService.class).create();
        // Registers this instance's binder, so the app's bindService to LocationService reaches
        // the service the test controls.
        shadowOf(application).setComponentNameAndServiceForBindService(
                new ComponentName(application, LocationService.class), controller.get().onBind(new Intent(application, LocationService.class)));
        return controller;
    }

    /** Waits for the app to start (startService / startForegroundService) a service of the class, and returns its intent. */
    public static Intent awaitServiceStart(Application application, Class<?> service) {
        // A one-element array, so the lambda can record the match.
        Intent[] found = new Intent[1];
        settle(() -> {
            Intent next;
            // Takes started-service intents off the queue in order, so other services' intents are
            // consumed and dropped. It stops at the first match.
            while (found[0] == null && (next = shadowOf(application).getNextStartedService()) != null) {
                if (next.getComponent() != null && next.getComponent().getClassName().equals(service.getName())) {
                    found[0] = next;
                }
            }
            return found[0] != null;
        });
        // Null if no such start happened within settle's 30 seconds.
        return found[0];
    }

    /** A GPS fix the location stand-in hands the started clients. */
    public static void deliver(double latitude, double longitude) {
        AMapLocation location = new AMapLocation("gps");
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setLocationType(1);
        location.setGpsAccuracyStatus(1);
        // Accuracy 10 and speed 1.5 match the start point that storeInspect writes.
        location.setAccuracy(10f);
        location.setSpeed(1.5f);
        AMapLocationClient.deliver(location);
    }

    /**
     * A patrol of the logged-in user as the patrol page keeps it (not yet on the server), started a second ago (today, as
     * the home page's check asks); finished (an end time) or still running.
     */
    public static Inspect storeInspect(String localId, String inspectType, String taskName, String relation, boolean finished) {
        long now = System.currentTimeMillis();
        // The time field is empty. A finished patrol reuses this same position as its end.
        String start = "{\"time\":\"\",\"valid\":true,\"lttd\":22.2928,\"lgtd\":111.9281,\"type\":1,\"speed\":1.5,\"accuracy\":10}";
        // The start is one second ago, matching the duration "00:00:01". A finished patrol gets
        // now as its end time and a running one gets 0.
        Inspect inspect = new Inspect(localId, ECloudConfig.INSTANCE.getSysId(), null, inspectType, start, finished ? start : null,
                ECloudConfig.INSTANCE.getUserInfo(), relation, taskName, null, "00:00:01", now - 1000L, 120f, "",
                finished ? now : 0L, false);
        // Inserted through the library's own repository, blocking until the row is written.
        await((scope, c) -> InspectDataBaseUtil.INSTANCE.inspectRepositoryOf().insertInspect(inspect, c));
        return inspect;
    }

    /** The patrol record the server holds for a local patrol id, or null. */
    public static JsonObject recordOf(String localId) {
        // Scans every record on the server. Records without a localId are skipped, and null means
        // none matched.
        for (String id : patrol().recordIds()) {
            JsonObject record = patrol().record(id);
            if (record != null && record.has("localId") && localId.equals(record.get("localId").getAsString())) {
                return record;
            }
        }
        return null;
    }

    /** The local patrol by its id, or null once deleted. */
    public static Inspect localInspect(String localId) {
        return await((scope, c) -> InspectDataBaseUtil.INSTANCE.inspectRepositoryOf().getInspectByLocalInspectId(localId, c));
    }

    /** The dialog on the page showing this message (once its view is made). */
    public static AlertDialogFragment dialog(FragmentActivity activity, String message) {
        AlertDialogFragment[] found = new AlertDialogFragment[1];
        settle(() -> {
            for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
                // contentView is null until the dialog's view is made; such dialogs are skipped
                // here and looked at again on the next settle round.
                if (fragment instanceof AlertDialogFragment && ((AlertDialogFragment) fragment).contentView != null
                        && message.contentEquals(((AlertDialogFragment) fragment).contentView.getText())) {
                    found[0] = (AlertDialogFragment) fragment;
                }
            }
            return found[0] != null;
        });
        // Fails rather than return null, so callers can click straight away.
        if (found[0] == null) {
            throw new AssertionError("no dialog saying " + message);
        }
        return found[0];
    }

    /** Runs the main looper until done holds (requests run on OkHttp's threads and Room's). */
    public static void settle(BooleanSupplier done) {
        // 30-second deadline. On timeout it returns quietly, which is why callers assert again
        // afterwards.
        long end = System.currentTimeMillis() + 30000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            // Runs the tasks posted to the main looper. The 20 ms sleep gives the background
            // threads time to move.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // One last run, for main-thread work posted by the final background step, even when done
        // already held on entry.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs one of the patrol library's suspend calls to its end (test data set-up and checks). */
    public static <T> T await(kotlin.jvm.functions.Function2<kotlinx.coroutines.CoroutineScope, kotlin.coroutines.Continuation<? super T>, Object> block) {
        try {
            // Blocks the calling thread until the suspend call ends. Java sees runBlocking's
            // InterruptedException, so it is wrapped here.
            return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, block);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }
}
