package com.telrolia.inspect_for_skeg.inspectpage.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.telrolia.skeg.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import app.inspect2.InspectTestSupport;
import app.inspect3.InspectSettings;
import inspect.data.InspectRecord;

/** The equipment patrol, reached by /patrol/start with the task's configCode "device". */
@RunWith(RobolectricTestRunner.class)
public class SkegDeviceInspectActivityTest extends InspectTestSupport {

    /**
     * One part with one group holding two checkpoints, d1 and d2, so the page shows one tab, one
     * group row and two checkpoint rows, numbered from 1.
     */
    private static final String CHECKPOINTS = "[{\"id\":\"gate\",\"name\":\"闸门\",\"sub\":[{\"id\":\"hoist\",\"name\":\"启闭机\","
            + "\"sub\":[{\"id\":\"d1\",\"name\":\"启闭机油位\"},{\"id\":\"d2\",\"name\":\"闸门锈蚀\"}]}]}]";

    private SkegDeviceInspectActivity page;

    /**
     * Runs only for a test that opened the page. It clears the running-patrol settings and deletes
     * the page's local record, if a patrol was started, so the next test does not begin with this
     * one's patrol still open.
     */
    @After
    public void stopTheTimerAndDropTheOpenPatrol() throws Exception {
        if (page != null) {
            InspectSettings.INSTANCE.updateInspectState(false, false, String.valueOf(page.hashCode()));
            InspectSettings.INSTANCE.clearInspectId();
            InspectRecord open = page.getCurrentInspect();
            if (open != null) {
                run((scope, next) -> inspects().deleteInspect(open.getId(), next));
            }
        }
    }

    @Test
    public void anEquipmentPatrolListsItsCheckpointsStartsOnTheServerAndUploadsWhenStopped() throws Exception {
        patrol.putCheckpoints("p-1", CHECKPOINTS);
        page = open("{\"projectId\":\"p-1\",\"projectName\":\"一号水库\",\"planId\":\"plan-1\"}");

        // the project's equipment checkpoints are listed under their part's tab
        RecyclerView groups = page.findViewById(R.id.rvItemRoot);
        // framesDrawn() always returns true but advances the main looper 50 ms. It comes first in
        // the condition so that every poll lets the lists lay out.
        until("the checkpoints", () -> framesDrawn() && groups.getChildCount() == 1 && items(groups).getChildCount() == 2);
        assertEquals("1.启闭机油位", ((TextView) items(groups).getChildAt(0).findViewById(R.id.tvProjectDetail)).getText().toString());
        assertEquals(1, page.getViewBinding().tlGroupName.getTabCount());

        // started: an equipment patrol of the task's project on the server
        page.findViewById(R.id.btnStartInspect).performClick();
        until("the patrol started", () -> page.getCurrentInspect() != null && page.getCurrentInspect().getInspectId() != null);
        JsonObject started = patrol.record(page.getCurrentInspect().getInspectId());
        assertEquals("device", started.get("inspectType").getAsString());
        assertEquals("p-1", started.getAsJsonObject("relation").get("projectId").getAsString());

        // stopped and uploaded: the record ends on the server and the screen closes
        String inspectId = page.getCurrentInspect().getInspectId();
        page.findViewById(R.id.btnStopInspect).performClick();
        until("the stop dialog", () -> page.getUploadDialog() != null && page.getUploadDialog().getDialog() != null);
        page.getUploadDialog().getDialog().findViewById(R.id.tvOK).performClick();
        until("the upload", () -> page.isFinishing());
        assertTrue(patrol.record(inspectId).get("finished").getAsBoolean());
    }

    @Test
    public void anEquipmentPatrolIsNotStoppedBeforeItsMinimumTimeNorWithACheckpointUnreported() throws Exception {
        patrol.putCheckpoints("p-1", CHECKPOINTS);
        // effectiveTime 1 sets the one-minute minimum named in the first message. forceReport
        // makes an unreported checkpoint block the stop.
        page = open("{\"projectId\":\"p-1\",\"projectName\":\"一号水库\",\"planId\":\"plan-1\",\"effectiveTime\":1,\"forceReport\":true}");
        until("the checkpoints", () -> page.getViewModel().getTaskItemDataList().getValue() != null);
        page.findViewById(R.id.btnStartInspect).performClick();
        until("the patrol started", () -> page.getCurrentInspect() != null && page.getCurrentInspect().getInspectId() != null);

        // within the task's minimum of one minute
        page.findViewById(R.id.btnStopInspect).performClick();
        assertEquals("您的巡查时间没有达到最低要求的1分钟,请继续巡查！", message());
        page.getMessageDialog().getDialog().findViewById(R.id.tvOK).performClick();

        // ninety seconds on (as the patrol's timer stores them), no checkpoint reported yet
        InspectRecord record = page.getCurrentInspect();
        // The stored duration is an "HH:MM:SS" string. 00:01:30 is 90 s, past the 60 s minimum, so
        // the second stop gets past the time check and reaches the unreported-checkpoint check.
        run((scope, next) -> inspects().updateDuration(record.getId(), "00:01:30", record.getExtend(), next));
        // Waits until the screen shows the new time, so the stop below is judged on 90 s and not
        // on the earlier time.
        until("the duration shown", () -> page.getViewBinding().tvDuration.getText().toString().equals("00:01:30"));
        page.findViewById(R.id.btnStopInspect).performClick();
        assertEquals("存在未填报的巡查项，请填报完成再提交！", message());

        // the patrol runs on: no stop dialog, not ended on the server
        assertNull(page.getUploadDialog());
        assertEquals(0, page.getStep());
        assertFalse(patrol.record(record.getInspectId()).get("finished").getAsBoolean());
    }

    private SkegDeviceInspectActivity open(String relation) {
        Intent toPatrol = routedByPatrolStart(relation, "device");
        // Checks that the router picked this activity for configCode "device" before the page is
        // built from that same intent.
        assertEquals(SkegDeviceInspectActivity.class.getName(), toPatrol.getComponent().getClassName());
        return Robolectric.buildActivity(SkegDeviceInspectActivity.class, toPatrol).setup().get();
    }

    private String message() throws InterruptedException {
        until("a message", () -> page.getMessageDialog() != null && page.getMessageDialog().getDialog() != null);
        return ((TextView) page.getMessageDialog().getDialog().findViewById(R.id.tvContent)).getText().toString();
    }

    /** Lets the screen draw its next frames (the lists lay out their rows on a frame). */
    private static boolean framesDrawn() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        return true;
    }

    private static RecyclerView items(RecyclerView groups) {
        return groups.getChildAt(0).findViewById(R.id.taskPointItemRoot);
    }
}
