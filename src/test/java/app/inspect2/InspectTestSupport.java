package app.inspect2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.startup.InitializationProvider;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.telrolia.ecloudbase.handwriting.view.SignatureView;
import com.telrolia.ecloudinspectbase.base.issue.item.IssueLineEditItem;
import com.telrolia.ecloudinspectbase.base.issue.item.IssueMediaItem;
import com.telrolia.ecloudinspectbase.bean.common.InspectExtendData;
import com.telrolia.ecloudinspectbase.database.InspectDatabase;
import com.telrolia.inspect_for_skeg.inspectpage.view.activity.SkegInspectActivity;
import com.telrolia.module_location.location.ECloudPatrolLocationService;
import com.telrolia.skeg.R;
import com.telrolia.skeg.server.BackendServer;
import com.telrolia.skeg.server.InspectEndpoints;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import app.dialog.ChoiceDialogFragment;
import app.handwriting.HandWritingDialog;
import app.inspect.dao.InspectRepository;
import app.inspect3.InspectSettings;
import app.location.filter.AMapLocationWrapper;
import app.location.filter.LocationPointFilter;
import inspect.data.InspectRecord;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import prefs.PreferenceUtils;
import router.Router2;

/**
 * The patrol tests run logged in as user-1 of org sys-1 (as the log-in screen stores it), the org's app config
 * pointing the patrol settings (ECloudInspect.baseUrl, what InspectConfig reads) at the backend stand-in.
 */
public abstract class InspectTestSupport {

    /** The patrol's relation (what the task list hands the patrol screen): project, plan, signing on. */
    protected static final String RELATION = "{\"projectId\":\"p-1\",\"projectName\":\"一号水库\",\"planId\":\"plan-1\",\"enableSign\":true}";
    /**
     * Start coordinates in degrees. fix() offsets positions from them; the longitude step is
     * scaled by the cosine of this latitude.
     */
    protected static final double LAT = 22.29277;
    protected static final double LNG = 111.92805;

    protected BackendServer server;
    protected InspectEndpoints patrol;
    protected Application app;

    @Before
    public void logInWithThePatrolSettingsOnTheStandIn() throws Exception {
        // Runs before anything reads the preferences, so nothing an earlier test stored or cached
        // carries into this one.
        com.telrolia.skeg.FreshProcess.reset();
        // Port 0 lets the server take any free port, so every URL below comes from baseUrl().
        server = BackendServer.start(0);
        patrol = InspectEndpoints.of(server);
        app = RuntimeEnvironment.getApplication();
        JSONObject org = new JSONObject().put("sysId", "sys-1").put("userId", "user-1").put("realName", "巡查员")
                .put("apiUrl", server.baseUrl() + "app");
        // The selected org, stored the way the log-in screen stores it: the app's API at the test
        // server's "app" path.
        PreferenceUtils.put(app, "login_user_selected_org", org.toString());
        PreferenceUtils.put(app, "login_token", server.issueToken("user-1", "sys-1").get("accessToken").getAsString());
        // appConfig is stored as a JSON string inside the stored entry, not as a nested object.
        JSONObject appConfig = new JSONObject().put("ECloudInspect", new JSONObject().put("baseUrl", server.baseUrl()));
        JSONObject stored = new JSONObject().put("sysId", "sys-1").put("configVersion", "1").put("appConfig", appConfig.toString());
        // The org configs are keyed by sysId, so the key must match the sysId of the selected org.
        PreferenceUtils.put(app, "login_org_config", new JSONObject().put("sys-1", stored).toString());
    }

    /** The patrol screen opened by openPatrolScreen, and the location service its patrol started. */
    protected SkegInspectActivity patrolScreen;
    /**
     * Null until startPatrol creates the service, so tests that never start a patrol skip
     * destroying it.
     */
    private ServiceController<ECloudPatrolLocationService> locating;

    @After
    public void stopTheStandIn() {
        // the screen keeps an open patrol's location on when it goes: turned off under its own key
        if (patrolScreen != null) {
            // The key is the screen's hashCode, so the off switch must be sent while this screen
            // object is still held.
            InspectSettings.INSTANCE.updateInspectState(false, false, String.valueOf(patrolScreen.hashCode()));
        }
        if (locating != null) {
            locating.destroy();
        }
        // The server is closed last, after the patrol state and the location service are shut
        // down.
        server.close();
    }

    /** The patrol screen, opened as the home task list opens it: /patrol/start with the task's relation, location allowed. */
    protected SkegInspectActivity openPatrolScreen() {
        // Permissions go in before the screen is created, so it does not stop to ask for them.
        grantPatrolPermissions();
        Intent toPatrol = routedByPatrolStart(RELATION, "skeg");
        // Fails early if /patrol/start routed somewhere other than the patrol screen.
        assertEquals(SkegInspectActivity.class.getName(), toPatrol.getComponent().getClassName());
        // setup() drives the activity through create, start and resume, as a real launch would.
        patrolScreen = Robolectric.buildActivity(SkegInspectActivity.class, toPatrol).setup().get();
        return patrolScreen;
    }

    /** Phone state, network and location allowed, as a patrolling user allows them. */
    protected void grantPatrolPermissions() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.CHANGE_WIFI_STATE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
    }

    /** A task of the patrol list routed as the app routes it (/patrol/start with its relation and configCode); answers the started intent. */
    protected Intent routedByPatrolStart(String relation, String configCode) {
        // Runs the app's androidx startup initializers, which a Robolectric test does not run on
        // its own. The authority is the package name plus ".androidx-startup".
        Robolectric.setupContentProvider(InitializationProvider.class, app.getPackageName() + ".androidx-startup");
        Bundle task = new Bundle();
        task.putString("inspectRelation", relation);
        task.putString("configCode", configCode);
        Router2.build("/patrol/start").putExtras(task).start(app);
        // Router2 starts the screen on the application, so the intent is read from the
        // application's started-activity queue.
        return shadowOf(app).getNextStartedActivity();
    }

    /** The start tapped on the open patrol screen at a first fix at this time; answers the patrol once the server holds it. */
    protected InspectRecord startPatrol(long now) throws InterruptedException {
        // The patrol screen must already have started the location service. Other started services
        // ahead of it in the queue are skipped.
        Intent service;
        do {
            service = shadowOf(app).getNextStartedService();
        } while (!ECloudPatrolLocationService.class.getName().equals(service.getComponent().getClassName()));
        // Only create() is run; the service gets no start command here.
        locating = Robolectric.buildService(ECloudPatrolLocationService.class, service).create();
        // as on a phone where no patrol runs and the location starts afresh (earlier tests leave their patrol's id and
        // last position in the preferences and statics)
        InspectSettings.INSTANCE.clearInspectId();
        // Together with clearInspectId, this drops what earlier tests left, so this start position
        // is taken as the first.
        LocationPointFilter.INSTANCE.reset();
        // The position is delivered before the tap, so the start has a first position to begin
        // from.
        AMapLocationClient.deliver(fix(0, 2f, 10f, now));
        patrolScreen.findViewById(R.id.btnStartInspect).performClick();
        // The patrol counts as started only once it holds an inspectId.
        until("the patrol started", () -> patrolScreen.getCurrentInspect() != null && patrolScreen.getCurrentInspect().getInspectId() != null);
        return patrolScreen.getCurrentInspect();
    }

    /** The running patrol's next fix, this many metres from its start, once the patrol has stored it (fixes come seconds apart). */
    protected void walkTo(String id, double metres, long time) throws InterruptedException {
        // Positions lie on one straight line north-east of the start, so distance along the track
        // equals straight-line distance.
        AMapLocationClient.deliver(fix(metres, 2f, 10f, time));
        until("the patrol at " + metres + " m", () -> {
            try {
                InspectRecord record = run((scope, c) -> inspects().getInspect(id, c));
                // Allows 1 m of rounding. For 20 m the wait ends once the stored distance passes
                // 19.
                return record.getDistance() > metres - 1;
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        });
    }

    /** The stop tapped on the patrol screen, a signature drawn on its pad and the pad's button tapped (upload or keep). */
    protected void stopSigned(int button) throws InterruptedException {
        // Gives the app an external storage directory before the pad is used. The cancel path in
        // WebJsBridgeTest runs without one.
        ShadowEnvironment.addExternalDir(new File(app.getCacheDir(), "sdcard").getPath());
        patrolScreen.findViewById(R.id.btnStopInspect).performClick();
        // The stop answers asynchronously, so the looper runs until the dialog exists.
        until("the signature pad", () -> ShadowDialog.getLatestDialog() instanceof HandWritingDialog);
        Dialog sign = ShadowDialog.getLatestDialog();
        SignatureView pad = sign.findViewById(R.id.signatureView);
        // An unlaid-out view is 0×0. At 600×300, all three touch points (x 50–500, y 50–200) fall
        // inside the pad.
        pad.layout(0, 0, 600, 300);
        long t = SystemClock.uptimeMillis();
        // One stroke: down, a move, and up, 20 ms apart.
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 50, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 300, 200, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 500, 100, 0));
        // The caller passes the id of the pad button that decides the outcome.
        sign.findViewById(button).performClick();
    }

    /**
     * Fills an opened issue form as a user does - the name, the type 裂缝 (crack), a photo the camera hands back (its
     * file holds "photo-bytes") - and saves it; the form closes with its issue as its result.
     */
    protected void fillAndSaveIssueForm(FragmentActivity form, String name) throws Exception {
        // Waits for the media item, then takes the line-edit item from the same tree.
        until("the form's items", () -> find(form.getWindow().getDecorView(), IssueMediaItem.class) != null);
        ((EditText) find(form.getWindow().getDecorView(), IssueLineEditItem.class).findViewById(R.id.etItem)).setText(name);
        ((Spinner) form.findViewById(R.id.spinner)).setSelection(1);
        IssueMediaItem media = find(form.getWindow().getDecorView(), IssueMediaItem.class);
        // Opens the capture choice dialog asynchronously; captureChoice stays null until it is
        // added.
        media.onAddClick();
        until("the capture choice", () -> captureChoice(form) != null);
        RecyclerView choices = captureChoice(form).getDialog().findViewById(R.id.recList);
        // The list fills after the dialog shows, so the first row is clicked only once it exists.
        until("the choices", () -> choices.getChildCount() > 0);
        choices.getChildAt(0).performClick();
        // Asserts nothing about the intent. Its result is fed back below as the camera's answer.
        ShadowActivity.IntentForResult camera = shadowOf(form).getNextStartedActivityForResult();
        File photo = new File(app.getFilesDir(), name + ".jpg");
        Files.write(photo.toPath(), "photo-bytes".getBytes(StandardCharsets.UTF_8));
        // The result carries the photo's absolute path and a type of 0, the extras this form reads
        // back.
        shadowOf(form).receiveResult(camera.intent, Activity.RESULT_OK,
                new Intent().putExtra("path", photo.getAbsolutePath()).putExtra("type", 0));
        until("the photo in the form", media::isValueValid);
        form.findViewById(R.id.btnSave).performClick();
        // The form finishes only after the save succeeds, so a failed save ends in a timeout.
        until("the form to close with its issue", form::isFinishing);
    }

    /**
     * Null while the dialog is not yet added, which is what until() polls for.
     */
    private static ChoiceDialogFragment captureChoice(FragmentActivity form) {
        for (Fragment fragment : form.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ChoiceDialogFragment && fragment.isAdded()) {
                return (ChoiceDialogFragment) fragment;
            }
        }
        return null;
    }

    /**
     * Depth-first, pre-order search that includes the view itself. Returns the first match or
     * null.
     */
    protected static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Runs a suspending call of the app to its end. */
    protected static <T> T run(Function2<? super CoroutineScope, ? super Continuation<? super T>, ?> call) throws InterruptedException {
        // Blocks the calling thread until the call completes. The scope argument is runBlocking's
        // own.
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, call);
    }

    protected static InspectRepository inspects() {
        return InspectDatabase.Companion.getDatabase().getInspectDao();
    }

    /** A GPS fix (type 1) this many metres north-east of the start (0.6 north, 0.8 east), at this time. */
    protected static AMapLocation fix(double metres, float speed, float accuracy, long time) {
        AMapLocation location = new AMapLocation("gps");
        // About 111320 m per degree of latitude. 20 m moves 0.6 × 20 / 111320 ≈ 0.000108° north.
        location.setLatitude(LAT + 0.6 * metres / 111320.0);
        // A degree of longitude shrinks with the cosine of latitude. cos(22.29°) ≈ 0.925, so 1 m
        // east ≈ 0.0000097°.
        location.setLongitude(LNG + 0.8 * metres / (111320.0 * Math.cos(Math.toRadians(LAT))));
        location.setSpeed(speed);
        location.setAccuracy(accuracy);
        // The type and trust level are set so the position reads as a GPS reading.
        location.setLocationType(1);
        location.setTrustedLevel(1);
        location.setTime(time);
        return location;
    }

    /** A patrol record of the logged-in user, as the patrol screen makes it when it starts one (not yet on the server). */
    protected static InspectRecord newRecord(String id, AMapLocation begin) {
        // A record just begun: duration "00:00:00", distance 0 and end time 0. Its start time is
        // the first position's time.
        InspectExtendData extend = new InspectExtendData("一号水库巡查", null, null, "deprecate", -99999f, false, 0);
        return new InspectRecord(id, "sys-1", null, "skeg", new AMapLocationWrapper(begin, true, null), null, "user-1",
                RELATION, extend, "00:00:00", 0f, begin.getTime(), 0L, false);
    }

    /** Runs the main looper (answers come on worker threads) until the condition holds. */
    protected static void until(String what, BooleanSupplier condition) throws InterruptedException {
        // Gives up after 30 s and fails with the awaited description.
        long end = System.currentTimeMillis() + 30_000;
        while (System.currentTimeMillis() < end) {
            // Answers are posted to the main looper from worker threads, so the looper is drained
            // before each check.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // Gives the worker threads time to post before the next round.
            Thread.sleep(10);
        }
        fail("timed out waiting for " + what);
    }
}
