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

import com.telrolia.skeg.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import app.inspect2.InspectTestSupport;
import app.inspect3.InspectSettings;

/** The quick equipment patrol, reached by /patrol/start with the configCode convenient_device. */
@RunWith(RobolectricTestRunner.class)
public class SkegConvenientDeviceInspectActivityTest extends InspectTestSupport {

    /**
     * Two equipment groups give two listed rows; their sub items are not rows.
     */
    private static final String EQUIPMENT = "[{\"id\":\"gate\",\"name\":\"泄洪闸\",\"sub\":[{\"id\":\"g1\",\"name\":\"启闭机\"}]},"
            + "{\"id\":\"pump\",\"name\":\"泵站\",\"sub\":[{\"id\":\"p1\",\"name\":\"水泵\"}]}]";
    /**
     * Has no forceReport, so the patrol stops without every item reported.
     */
    private static final String UNSIGNED = "{\"projectId\":\"p-1\",\"projectName\":\"一号水库\",\"planId\":\"plan-1\"}";

    private SkegConvenientDeviceInspectActivity page;

    /**
     * Runs even when a test fails, so a later test does not start with this patrol's timer still
     * on.
     */
    @After
    public void stopTheTimer() {
        // the screen keeps an open patrol's timer on when it goes: turned off under its own key
        if (page != null) {
            InspectSettings.INSTANCE.updateInspectState(false, false, String.valueOf(page.hashCode()));
        }
    }

    @Test
    public void aQuickEquipmentPatrolListsTheEquipmentStartsOnTheServerAndUploadsWhenStopped() throws Exception {
        String inspectId = openAndStart(UNSIGNED);
        RecyclerView equipment = page.findViewById(R.id.rvItemRoot);
        assertEquals("泄洪闸", ((TextView) equipment.getChildAt(0).findViewById(R.id.tvProjectName)).getText().toString());
        // The relation handed to /patrol/start reaches the server's record.
        assertEquals("p-1", patrol.record(inspectId).getAsJsonObject("relation").get("projectId").getAsString());
        assertEquals("convenient_device", patrol.record(inspectId).get("inspectType").getAsString());

        page.findViewById(R.id.btnStopInspect).performClick();
        // Waits for okView as well as the dialog, since okView is what gets clicked.
        until("the stop dialog", () -> page.getUploadDialog() != null && page.getUploadDialog().okView != null);
        page.getUploadDialog().okView.performClick();
        until("the page to close once uploaded", page::isFinishing);
        assertTrue(patrol.record(inspectId).get("finished").getAsBoolean());
    }

    @Test
    public void aPatrolThatMustReportEachItemIsNotStoppedWhileAnItemIsUnreported() throws Exception {
        // forceReport is true and no item is reported, so stop warns, no upload dialog opens and
        // the patrol stays unfinished.
        String inspectId = openAndStart("{\"projectId\":\"p-1\",\"projectName\":\"一号水库\",\"forceReport\":true}");

        page.findViewById(R.id.btnStopInspect).performClick();
        until("the warning", () -> page.getMessageDialog() != null && page.getMessageDialog().contentView != null);
        assertEquals("存在未填报的巡查项，请填报完成再提交！", page.getMessageDialog().contentView.getText().toString());
        assertNull(page.getUploadDialog());
        assertFalse(patrol.record(inspectId).get("finished").getAsBoolean());
    }

    /** Opens the screen as a task of the patrol list does, waits for its equipment, starts the patrol. */
    private String openAndStart(String relation) throws Exception {
        patrol.putCheckpoints("p-1", EQUIPMENT);
        Intent toPatrol = routedByPatrolStart(relation, "convenient_device");
        assertEquals(SkegConvenientDeviceInspectActivity.class.getName(), toPatrol.getComponent().getClassName());
        page = Robolectric.buildActivity(SkegConvenientDeviceInspectActivity.class, toPatrol).setup().get();

        RecyclerView equipment = page.findViewById(R.id.rvItemRoot);
        // framesDrawn() is always true. It comes first so that every poll advances the main looper
        // by 50 ms before the rows are counted.
        until("the equipment", () -> framesDrawn() && equipment.getChildCount() == 2);
        page.findViewById(R.id.btnStartInspect).performClick();
        // The patrol counts as started once the server has given it its id.
        until("the patrol started", () -> page.getCurrentInspect() != null && page.getCurrentInspect().getInspectId() != null);
        return page.getCurrentInspect().getInspectId();
    }

    /** Lets the screen draw its next frames (the list lays out its rows on a frame). */
    private static boolean framesDrawn() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        return true;
    }
}
