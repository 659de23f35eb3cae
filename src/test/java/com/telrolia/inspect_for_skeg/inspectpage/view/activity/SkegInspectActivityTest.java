package com.telrolia.inspect_for_skeg.inspectpage.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.startup.InitializationProvider;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.model.Polyline;
import com.google.gson.JsonObject;
import com.telrolia.ecloudbase.handwriting.view.SignatureView;
import com.telrolia.ecloudinspectbase.bean.common.ReportExtendData;
import com.telrolia.ecloudinspectbase.database.InspectDatabase;
import com.telrolia.inspect_for_skeg.issuepage.view.SkegIssueActivity;
import com.telrolia.inspectbase.data.IssueConfigCode;
import com.telrolia.module_location.location.ECloudPatrolLocationService;
import com.telrolia.skeg.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;

import app.handwriting.HandWritingDialog;
import app.inspect2.InspectTestSupport;
import app.inspect3.InspectConfigLoader;
import app.inspect3.InspectSettings;
import app.location.filter.LocationPointFilter;
import inspect.data.InspectRecord;
import inspect.data.InspectReport;
import router.Router2;

/** The patrol screen, reached by /patrol/start from a task of the patrol list. */
@RunWith(RobolectricTestRunner.class)
public class SkegInspectActivityTest extends InspectTestSupport {

    private static final String CHECKPOINTS = "[{\"id\":\"dam\",\"name\":\"大坝\",\"sub\":[{\"id\":\"dam-top\",\"name\":\"坝顶\","
            + "\"sub\":[{\"id\":\"c1\",\"name\":\"坝顶裂缝\"},{\"id\":\"c2\",\"name\":\"坝顶排水\"}]}]}]";

    private ServiceController<ECloudPatrolLocationService> locating;
    private SkegInspectActivity page;

    @After
    public void stopLocating() {
        // the screen keeps an open patrol's location on when it goes: turned off under its own key
        if (page != null) {
            InspectSettings.INSTANCE.updateInspectState(false, false, String.valueOf(page.hashCode()));
        }
        if (locating != null) {
            locating.destroy();
        }
    }

    @Test
    public void aPatrolReachedByPatrolStartStartsOnTheServerDrawsItsTrackTicksACheckpointAndEndsSignedAndUploaded() throws Exception {
        patrol.putCheckpoints("p-1", CHECKPOINTS);
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.CHANGE_WIFI_STATE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        Robolectric.setupContentProvider(InitializationProvider.class, app.getPackageName() + ".androidx-startup");
        Bundle task = new Bundle();
        task.putString("inspectRelation", RELATION);
        task.putString("configCode", "skeg");
        Router2.build("/patrol/start").putExtras(task).start(app);
        Intent toPatrol = shadowOf(app).getNextStartedActivity();
        assertEquals(SkegInspectActivity.class.getName(), toPatrol.getComponent().getClassName());
        page = Robolectric.buildActivity(SkegInspectActivity.class, toPatrol).setup().get();

        // the checkpoints of the task's project are listed
        RecyclerView groups = page.findViewById(R.id.rvTaskItem);
        until("the checkpoints", () -> framesDrawn() && groups.getChildCount() == 1 && items(groups).getChildCount() == 2);
        assertEquals("1.坝顶裂缝", ((TextView) items(groups).getChildAt(0).findViewById(R.id.tvProjectDetail)).getText().toString());

        // the screen turned the patrol's location on: a first fix, then the patrol starts on the server
        Intent service = shadowOf(app).getNextStartedService();
        locating = Robolectric.buildService(ECloudPatrolLocationService.class, service).create();
        // as on a phone where no patrol runs and the location starts afresh (earlier tests leave their patrol's id and
        // last position in the preferences and statics)
        InspectSettings.INSTANCE.clearInspectId();
        LocationPointFilter.INSTANCE.reset();
        long now = System.currentTimeMillis();
        AMapLocationClient.deliver(fix(0, 2f, 10f, now));
        page.findViewById(R.id.btnStartInspect).performClick();
        until("the patrol started", () -> page.getCurrentInspect() != null && page.getCurrentInspect().getInspectId() != null);
        InspectRecord started = page.getCurrentInspect();
        assertEquals("p-1", patrol.record(started.getInspectId()).getAsJsonObject("relation").get("projectId").getAsString());

        // the track is drawn from the positions that follow
        AMapLocationClient.deliver(fix(5, 2f, 10f, now + 3000));
        AMapLocationClient.deliver(fix(10, 2f, 10f, now + 6000));
        until("the track", () -> framesDrawn() && track() != null && track().getPoints().size() == 3);

        // a checkpoint tapped opens its issue form; the form's issue (a hazard) marks it and counts
        items(groups).getChildAt(0).performClick();
        ShadowActivity.IntentForResult toForm = shadowOf(page).getNextStartedActivityForResult();
        assertEquals("c1", toForm.intent.getStringExtra("taskItemTaskId"));
        Robolectric.buildActivity(SkegIssueActivity.class, toForm.intent).setup();
        InspectReport issue = new InspectReport("issue-1", started.getId(), null, now, "{\"issueName\":\"坝顶裂缝\"}",
                new ReportExtendData(InspectConfigLoader.INSTANCE.getReportConfig(), "c1", null, false),
                IssueConfigCode.CODE_TASK_POINT_ITEM, 0, null, null, false);
        run((scope, c) -> InspectDatabase.Companion.getDatabase().getReportDao().insertReport(issue, c));
        shadowOf(page).receiveResult(toForm.intent, Activity.RESULT_OK, new Intent().putExtra("bindIssueParcelable", issue));
        TextView count = page.findViewById(R.id.tvIssueCount);
        until("the issue counted", () -> framesDrawn() && "1".contentEquals(count.getText()));
        assertEquals("隐患", ((TextView) items(groups).getChildAt(0).findViewById(R.id.sdbStatus)).getText().toString());

        // the patrol stops with a signature and is uploaded: the server holds it ended, signed, with its issue and track
        ShadowEnvironment.addExternalDir(new File(app.getCacheDir(), "sdcard").getPath());
        page.findViewById(R.id.btnStopInspect).performClick();
        until("the signature pad", () -> ShadowDialog.getLatestDialog() instanceof HandWritingDialog);
        Dialog sign = ShadowDialog.getLatestDialog();
        SignatureView pad = sign.findViewById(R.id.signatureView);
        pad.layout(0, 0, 600, 300);
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 50, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 300, 200, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 500, 100, 0));
        sign.findViewById(R.id.btnUploadInspect).performClick();
        until("the patrol ended on the server", () -> patrol.record(started.getInspectId()).get("finished").getAsBoolean());
        JsonObject onServer = patrol.record(started.getInspectId());
        assertEquals(1, onServer.getAsJsonArray("issues").size());
        assertEquals(3, onServer.getAsJsonArray("path").size());
        assertFalse(patrol.file(onServer.get("signature").getAsString()).isEmpty());
        // the screen closes, its patrol no longer the running one: the next patrol keeps its first position
        until("the screen closed", page::isFinishing);
        assertEquals("", InspectSettings.INSTANCE.getInspectId());
    }

    /** Lets the screen draw its next frames (the lists lay out their rows on a frame). */
    private static boolean framesDrawn() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        return true;
    }

    private Polyline track() {
        try {
            Field line = SkegInspectActivity.class.getDeclaredField("trajectoryPolyline");
            line.setAccessible(true);
            return (Polyline) line.get(page);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static RecyclerView items(RecyclerView groups) {
        return groups.getChildAt(0).findViewById(R.id.taskPointItemRoot);
    }
}
