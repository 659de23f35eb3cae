package com.telrolia.inspect_for_skeg.inspectpage.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.model.Polyline;
import com.google.gson.JsonObject;
import com.telrolia.ecloudbase.handwriting.view.SignatureView;
import com.telrolia.inspect_for_skeg.issuepage.view.SkegIssueActivity;
import com.telrolia.module_location.alive.service.MainAliveService;
import com.telrolia.skeg.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;

import app.core2.KeepAliveController;
import app.handwriting.HandWritingDialog;
import app.inspect2.InspectTestSupport;
import app.inspect3.InspectSettings;
import inspect.data.InspectRecord;

/** The patrol screen, reached by /patrol/start from a task of the patrol list. */
@RunWith(RobolectricTestRunner.class)
public class SkegInspectActivityTest extends InspectTestSupport {

    private static final String CHECKPOINTS = "[{\"id\":\"dam\",\"name\":\"大坝\",\"sub\":[{\"id\":\"dam-top\",\"name\":\"坝顶\","
            + "\"sub\":[{\"id\":\"c1\",\"name\":\"坝顶裂缝\"},{\"id\":\"c2\",\"name\":\"坝顶排水\"}]}]}]";

    private ServiceController<MainAliveService> main;

    @After
    public void stopTheMainService() {
        if (main != null) {
            main.destroy();
        }
    }

    @Test
    public void aPatrolReachedByPatrolStartStartsOnTheServerDrawsItsTrackTicksACheckpointAndEndsSignedAndUploaded() throws Exception {
        patrol.putCheckpoints("p-1", CHECKPOINTS);
        SkegInspectActivity page = openPatrolScreen();

        // the checkpoints of the task's project are listed
        RecyclerView groups = page.findViewById(R.id.rvTaskItem);
        until("the checkpoints", () -> framesDrawn() && groups.getChildCount() == 1 && items(groups).getChildCount() == 2);
        assertEquals("1.坝顶裂缝", ((TextView) items(groups).getChildAt(0).findViewById(R.id.tvProjectDetail)).getText().toString());

        // the screen turned the patrol's location on: a first fix, then the patrol starts on the server
        long now = System.currentTimeMillis();
        InspectRecord started = startPatrol(now);
        assertEquals("p-1", patrol.record(started.getInspectId()).getAsJsonObject("relation").get("projectId").getAsString());

        // the track is drawn from the positions that follow
        walkTo(started.getId(), 5, now + 3000);
        walkTo(started.getId(), 10, now + 6000);
        until("the track", () -> framesDrawn() && track(page) != null && track(page).getPoints().size() == 3);

        // a checkpoint tapped opens its issue form; the issue filled in there (a hazard) marks it and counts
        reportAtTheFirstCheckpoint(page, groups, "坝顶裂缝");
        TextView count = page.findViewById(R.id.tvIssueCount);
        until("the issue counted", () -> framesDrawn() && "1".contentEquals(count.getText()));
        assertEquals("隐患", ((TextView) items(groups).getChildAt(0).findViewById(R.id.sdbStatus)).getText().toString());

        // the patrol stops with a signature and is uploaded: the server holds it ended, signed, with its track and the
        // issue as the form took it (name, type, photo)
        stopSigned(R.id.btnUploadInspect);
        until("the patrol ended on the server", () -> patrol.record(started.getInspectId()).get("finished").getAsBoolean());
        JsonObject onServer = patrol.record(started.getInspectId());
        assertEquals(3, onServer.getAsJsonArray("path").size());
        assertFalse(patrol.file(onServer.get("signature").getAsString()).isEmpty());
        assertEquals(1, onServer.getAsJsonArray("issues").size());
        JsonObject issue = onServer.getAsJsonArray("issues").get(0).getAsJsonObject().getAsJsonObject("custom");
        assertEquals("坝顶裂缝", issue.get("issueName").getAsString());
        assertEquals("crack", issue.get("issueType").getAsString());
        assertEquals("photo-bytes", patrol.file(issue.getAsJsonArray("photos").get(0).getAsString()));
        // the screen closes, its patrol no longer the running one: the next patrol keeps its first position
        until("the screen closed", page::isFinishing);
        assertEquals("", InspectSettings.INSTANCE.getInspectId());
    }

    @Test
    public void aScreenOffDuringAPatrolShowsThePatrolsTimeDistanceAndIssuesOverTheLockScreenUntilUnlocked() throws Exception {
        // the main screen's keep-alive: its main service listens for the screen going off and on
        KeepAliveController.startAlive();
        Intent mainService;
        do {
            mainService = shadowOf(app).getNextStartedService();
        } while (!MainAliveService.class.getName().equals(mainService.getComponent().getClassName()));
        main = Robolectric.buildService(MainAliveService.class, mainService).create();
        patrol.putCheckpoints("p-1", CHECKPOINTS);
        SkegInspectActivity page = openPatrolScreen();
        RecyclerView groups = page.findViewById(R.id.rvTaskItem);
        until("the checkpoints", () -> framesDrawn() && groups.getChildCount() == 1 && items(groups).getChildCount() == 2);
        long now = System.currentTimeMillis();
        InspectRecord started = startPatrol(now);
        walkTo(started.getId(), 10, now + 3000);
        walkTo(started.getId(), 20, now + 6000);
        reportAtTheFirstCheckpoint(page, groups, "坝顶裂缝");

        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        Intent toLock = shadowOf(app).getNextStartedActivity();
        assertEquals(SkegInspectScreenLockActivity.class.getName(), toLock.getComponent().getClassName());
        assertNotNull(app.getPackageManager().resolveActivity(toLock, 0));
        SkegInspectScreenLockActivity lock = Robolectric.buildActivity(SkegInspectScreenLockActivity.class, toLock).setup().get();
        // the patrol's 20 m, its issue and its time, which goes on while the screen is locked
        until("the patrol's figures", () -> "0.02".equals(text(lock, R.id.tvDistance)) && "1".equals(text(lock, R.id.tvIssueCount))
                && !"00:00:00".equals(text(lock, R.id.tvDuration)));
        until("the patrol's time", () -> text(lock, R.id.tvDuration).equals(stored(started.getId()).getDuration()));

        app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        until("the lock screen closed once unlocked", lock::isFinishing);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aSignatureDrawnOnTheStopPadIsStillOnItAfterTheExpandButtonTurnsIt() throws Exception {
        patrol.putCheckpoints("p-1", CHECKPOINTS);
        SkegInspectActivity page = openPatrolScreen();
        startPatrol(System.currentTimeMillis());
        page.findViewById(R.id.btnStopInspect).performClick();
        until("the signature pad", () -> ShadowDialog.getLatestDialog() instanceof HandWritingDialog);
        Dialog sign = ShadowDialog.getLatestDialog();
        SignatureView pad = sign.findViewById(R.id.signatureView);
        pad.layout(0, 0, 600, 300);
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 50, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 300, 200, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 500, 100, 0));

        sign.findViewById(R.id.tvExpandHandWriting).performClick();
        SignatureView turned = sign.findViewById(R.id.signatureView);
        turned.layout(0, 0, 300, 600);
        assertTrue(sign.findViewById(R.id.btnUploadInspect).isEnabled());
        Bitmap signature = turned.getSignatureBitmap();
        int inked = 0;
        for (int x = 0; x < signature.getWidth(); x++) {
            for (int y = 0; y < signature.getHeight(); y++) {
                if (signature.getPixel(x, y) != Color.WHITE) inked++;
            }
        }
        assertTrue("the stroke drawn before the turn", inked > 0);
    }

    /** Taps the first checkpoint, fills the issue form it opens and hands the form's issue back to the patrol screen. */
    private void reportAtTheFirstCheckpoint(SkegInspectActivity page, RecyclerView groups, String name) throws Exception {
        items(groups).getChildAt(0).performClick();
        ShadowActivity.IntentForResult toForm = shadowOf(page).getNextStartedActivityForResult();
        assertEquals("c1", toForm.intent.getStringExtra("taskItemTaskId"));
        SkegIssueActivity form = Robolectric.buildActivity(SkegIssueActivity.class, toForm.intent).setup().get();
        fillAndSaveIssueForm(form, name);
        shadowOf(page).receiveResult(toForm.intent, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static InspectRecord stored(String id) {
        try {
            return run((scope, c) -> inspects().getInspect(id, c));
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** Lets the screen draw its next frames (the lists lay out their rows on a frame). */
    private static boolean framesDrawn() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        return true;
    }

    private static Polyline track(SkegInspectActivity page) {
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
