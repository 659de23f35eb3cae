package com.telrolia.inspect_for_skeg.inspectpage.view.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.startup.InitializationProvider;

import com.amap.api.location.AMapLocationClient;
import com.telrolia.module_location.location.ECloudPatrolLocationService;
import com.telrolia.skeg.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import java.time.Duration;

import app.inspect2.InspectTestSupport;
import app.inspect3.InspectSettings;
import inspect.data.InspectRecord;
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
    public void aPatrolReachedByPatrolStartListsItsProjectsCheckpointsAndStartsOnTheServerFromTheFirstFix() throws Exception {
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
        long now = System.currentTimeMillis();
        AMapLocationClient.deliver(fix(0, 2f, 10f, now));
        page.findViewById(R.id.btnStartInspect).performClick();
        until("the patrol started", () -> page.getCurrentInspect() != null && page.getCurrentInspect().getInspectId() != null);
        InspectRecord started = page.getCurrentInspect();
        assertEquals("p-1", patrol.record(started.getInspectId()).getAsJsonObject("relation").get("projectId").getAsString());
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
