package com.telrolia.inspect_for_skeg.inspectpage.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocationClient;
import com.google.gson.JsonObject;
import com.telrolia.inspect_for_skeg.issuepage.view.SkegConvenientIssueActivity;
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

/** The quick patrol screen, reached by /patrol/start with configCode convenient_project (RouterInterceptor). */
@RunWith(RobolectricTestRunner.class)
public class SkegConvenientInspectActivityTest extends InspectTestSupport {

    private static final String QUICK_RELATION = "{\"projectId\":\"p-1\",\"projectName\":\"一号水库\",\"planId\":\"plan-1\"}";
    private static final String PROJECTS = "[{\"id\":\"dam\",\"name\":\"大坝\",\"sub\":[{\"id\":\"c1\",\"name\":\"坝顶裂缝\"}]},"
            + "{\"id\":\"spillway\",\"name\":\"溢洪道\",\"sub\":[{\"id\":\"c2\",\"name\":\"闸门\"}]}]";

    private ServiceController<ECloudPatrolLocationService> locating;
    private SkegConvenientInspectActivity page;

    /**
     * Runs after failures too: the patrol state is switched off and the location service the page
     * started is destroyed.
     */
    @After
    public void stopLocating() {
        if (page != null) {
            InspectSettings.INSTANCE.updateInspectState(false, false, String.valueOf(page.hashCode()));
        }
        if (locating != null) {
            locating.destroy();
        }
    }

    @Test
    public void aQuickPatrolListsItsProjectsReportsOnAProjectOnlyOnceStartedMarksItByTheIssueAndStopsWithAnUpload() throws Exception {
        // Stored under p-1, the projectId of the relation.
        patrol.putCheckpoints("p-1", PROJECTS);
        grantPatrolPermissions();
        Intent toPatrol = routedByPatrolStart(QUICK_RELATION, "convenient_project");
        assertEquals(SkegConvenientInspectActivity.class.getName(), toPatrol.getComponent().getClassName());
        page = Robolectric.buildActivity(SkegConvenientInspectActivity.class, toPatrol).setup().get();

        // the projects of the task's reservoir are listed, none reported yet
        RecyclerView projects = page.findViewById(R.id.rvTaskItem);
        // Two top-level projects give two rows; their sub items are not rows.
        until("the projects", () -> framesDrawn() && projects.getChildCount() == 2);
        assertEquals("溢洪道", ((TextView) projects.getChildAt(1).findViewById(R.id.tvProjectName)).getText().toString());
        // This status text marks a project not yet reported.
        assertEquals("上报", ((TextView) projects.getChildAt(1).findViewById(R.id.tvReportStatus)).getText().toString());

        // no report on a project before the patrol has started
        projects.getChildAt(1).findViewById(R.id.rlProjectRoot).performClick();
        // Nothing is started, because a click before the patrol starts is ignored.
        assertNull(shadowOf(app).getNextStartedActivity());

        // a first fix, then the patrol starts on the server
        locating = Robolectric.buildService(ECloudPatrolLocationService.class, shadowOf(app).getNextStartedService()).create();
        AMapLocationClient.deliver(fix(0, 2f, 10f, System.currentTimeMillis()));
        page.findViewById(R.id.btnStartInspect).performClick();
        until("the patrol started", () -> page.getCurrentInspect() != null && page.getCurrentInspect().getInspectId() != null);
        String inspectId = page.getCurrentInspect().getInspectId();
        assertEquals("p-1", patrol.record(inspectId).getAsJsonObject("relation").get("projectId").getAsString());

        // now a project opens the quick issue form for that project
        projects.getChildAt(1).findViewById(R.id.rlProjectRoot).performClick();
        Intent toForm = shadowOf(app).getNextStartedActivity();
        assertEquals(SkegConvenientIssueActivity.class.getName(), toForm.getComponent().getClassName());
        // The form gets the project's id, "spillway", not the id of its sub item c2.
        assertEquals("spillway", toForm.getStringExtra("taskItemTaskId"));
        // the issue filled in on the form (a hazard) marks the project
        SkegConvenientIssueActivity form = Robolectric.buildActivity(SkegConvenientIssueActivity.class, toForm).setup().get();
        fillAndSaveIssueForm(form, "闸门锈蚀");
        // Robolectric does not return the form's result to the page, so it is relayed by hand.
        shadowOf(page).receiveResult(toForm, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        // The project's status switches to the hazard text once the form's issue is taken.
        until("the project marked", () -> framesDrawn()
                && "隐患".equals(((TextView) projects.getChildAt(1).findViewById(R.id.tvReportStatus)).getText().toString()));

        // stop: no signature asked, the stop dialog's upload ends the patrol on the server and closes the screen
        page.findViewById(R.id.btnStopInspect).performClick();
        until("the stop dialog", () -> page.getUploadDialog() != null && page.getUploadDialog().getDialog() != null);
        // tvOK inside the dialog's view starts the upload.
        page.getUploadDialog().getDialog().findViewById(R.id.tvOK).performClick();
        until("the upload", () -> page.isFinishing());
        JsonObject onServer = patrol.record(inspectId);
        assertTrue(onServer.get("finished").getAsBoolean());
        // with the issue as the form took it: its name, type and photo
        assertEquals(1, onServer.getAsJsonArray("issues").size());
        JsonObject issue = onServer.getAsJsonArray("issues").get(0).getAsJsonObject().getAsJsonObject("custom");
        assertEquals("闸门锈蚀", issue.get("issueName").getAsString());
        // "crack" is the type the shared form-filling helper picks.
        assertEquals("crack", issue.get("issueType").getAsString());
        // The server holds the photo's bytes under the name the issue lists.
        assertEquals("photo-bytes", patrol.file(issue.getAsJsonArray("photos").get(0).getAsString()));
    }

    /** Lets the screen draw its next frames (the list lays out its rows on a frame). */
    private static boolean framesDrawn() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        return true;
    }
}
