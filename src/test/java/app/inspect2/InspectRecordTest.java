package app.inspect2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.amap.api.location.AMapLocationClient;
import com.google.gson.JsonObject;
import com.telrolia.ecloudinspectbase.bean.common.ReportExtendData;
import com.telrolia.ecloudinspectbase.database.InspectDatabase;
import com.telrolia.inspect_for_skeg.api.bean.SkegTaskItemResponse;
import com.telrolia.inspect_for_skeg.bean.SkegTaskItemData;
import com.telrolia.inspect_for_skeg.bean.SkegTaskItemShowWrapper;
import com.telrolia.inspectbase.data.IssueConfigCode;
import com.telrolia.module_location.location.ECloudPatrolLocationService;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import java.util.ArrayList;
import java.util.List;

import app.inspect.upload.InspectStateChecker;
import app.inspect3.InspectConfigLoader;
import app.inspect3.InspectSettings;
import inspect.data.InspectRecord;
import inspect.data.InspectReport;
import settings.SettingExtended;
import trajectory.FileUtils;

@RunWith(RobolectricTestRunner.class)
public class InspectRecordTest extends InspectTestSupport {

    /**
     * One group with one subgroup holding two checkpoints, c1 and c2.
     */
    private static final String CHECKPOINTS = "[{\"id\":\"dam\",\"name\":\"大坝\",\"sub\":[{\"id\":\"dam-top\",\"name\":\"坝顶\","
            + "\"sub\":[{\"id\":\"c1\",\"name\":\"坝顶裂缝\"},{\"id\":\"c2\",\"name\":\"坝顶排水\"}]}]}]";

    @Test
    public void aPatrolStartsOnTheServerKeepsItsFilteredTrackAndTickedCheckpointsAndResumesAfterTheScreenRestarts() throws Exception {
        patrol.putCheckpoints("p-1", CHECKPOINTS);
        FileUtils.INSTANCE.getStore().deletePoints("local-1"); // the track store outlives a test's application
        long now = System.currentTimeMillis();
        // The record begins at the first fix's spot, offset 0.
        InspectRecord record = newRecord("local-1", fix(0, 2f, 10f, now));
        run((scope, c) -> inspects().insertInspect(record, c));

        // started: the upload tool starts a record that has no server id yet, and links the id
        InspectRecord started = run((scope, c) -> InspectUploadManager.INSTANCE.getInspectRecord("local-1", c));
        JsonObject onServer = patrol.record(started.getInspectId());
        assertEquals("p-1", onServer.getAsJsonObject("relation").get("projectId").getAsString());
        assertEquals("user-1", onServer.get("userId").getAsString());
        InspectRecord stored = run((scope, c) -> inspects().getInspect("local-1", c));
        assertEquals(started.getInspectId(), stored.getInspectId());

        // the screen turns the patrol's location on; positions go through the filter into the track
        InspectSettings.INSTANCE.setInspectId("local-1");
        InspectSettings.INSTANCE.updateInspectState(true, true, "patrol-screen");
        // The settings start the location service. The test builds it from that captured intent.
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(ECloudPatrolLocationService.class.getName(), service.getComponent().getClassName());
        ServiceController<ECloudPatrolLocationService> locating = Robolectric.buildService(ECloudPatrolLocationService.class, service).create();
        AMapLocationClient.deliver(fix(0, 2f, 10f, now));
        AMapLocationClient.deliver(fix(20, 2f, 10f, now + 10000));
        // The next fix is sent only after this one is counted, so their order is fixed.
        until("the distance to the second point", () -> distance("local-1") > 19f); // fixes come seconds apart
        AMapLocationClient.deliver(fix(40, 2f, 800f, now + 20000)); // too inaccurate: left out
        AMapLocationClient.deliver(fix(60, 2f, 10f, now + 30000));
        until("three track points", () -> FileUtils.INSTANCE.getStore().getTrajectoryList("local-1").size() == 3);
        List<Long> metres = new ArrayList<>();
        for (SettingExtended point : FileUtils.INSTANCE.getStore().getTrajectoryList("local-1")) {
            // Each stored latitude is mapped back to fix's first argument. The asserted 0, 20 and
            // 60 show the 40 fix was left out.
            metres.add(Math.round((new JSONObject(point.description).getDouble("lttd") - LAT) * 111320.0 / 0.6));
        }
        // Stored order is not relied on.
        metres.sort(null);
        assertEquals(List.of(0L, 20L, 60L), metres);
        until("the distance", () -> distance("local-1") > 39f);

        // a checkpoint ticked: the issue saved for c1 marks it a hazard, c2 stays unchecked
        InspectReport report = new InspectReport("report-1", "local-1", null, now, "{}",
                new ReportExtendData(InspectConfigLoader.INSTANCE.getReportConfig(), "c1", null, false),
                IssueConfigCode.CODE_TASK_POINT_ITEM, 0, null, null, false);
        run((scope, c) -> InspectDatabase.Companion.getDatabase().getReportDao().insertReport(report, c));
        List<SkegTaskItemResponse> items = run((scope, c) -> SkegTaskItemLoader.INSTANCE.loadTaskItems(record, RELATION, c));
        List<SkegTaskItemShowWrapper> shown = run((scope, c) ->
                SkegTaskItemLoader.INSTANCE.buildShowWrappers(items, record, IssueConfigCode.CODE_TASK_POINT_ITEM, c));
        List<SkegTaskItemData> checkpoints = shown.get(0).getItemGroupData().get(0).getItemData();
        // FALSE marks c1 as a hazard. Null marks a checkpoint not yet checked.
        assertEquals(Boolean.FALSE, checkpoints.get(0).getNormalState());
        assertEquals("report-1", checkpoints.get(0).getBindReport().getId());
        assertNull(checkpoints.get(1).getNormalState());

        // the screen restarts: its check finds the unfinished patrol and continues the same record
        InspectRecord[] continued = new InspectRecord[1];
        // Any answer other than continue fails the test through Callback.
        run((scope, c) -> new InspectStateChecker().checkInspectState("skeg", RELATION, false, new Callback() {
            @Override
            public void onContinue(InspectRecord inspect) {
                continued[0] = inspect;
            }
        }, c));
        assertEquals(started.getInspectId(), continued[0].getInspectId());
        // The continued record keeps all three filtered points.
        assertEquals(3, FileUtils.INSTANCE.getStore().getTrajectoryList(continued[0].getId()).size());
        assertTrue(Math.abs(continued[0].getBeginLoc().getPoint().getLatitude() - LAT) < 1e-6);

        // leaving the screen turns the patrol's location off again
        InspectSettings.INSTANCE.updateInspectState(false, false, "patrol-screen");
        // Stops the service so it does not carry into another test.
        locating.destroy();
    }

    /**
     * InterruptedException is wrapped so this can sit inside until conditions.
     */
    private static float distance(String id) {
        try {
            InspectRecord stored = run((scope, c) -> inspects().getInspect(id, c));
            return stored.getDistance();
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** The screen's answers, only the continued one expected. */
    private abstract static class Callback implements InspectStateChecker.InspectStateCallback {
        @Override
        public void onNoUnfinished() {
            throw new AssertionError("no unfinished patrol found");
        }

        @Override
        public void onConflict(InspectRecord inspect) {
            throw new AssertionError("conflict with " + inspect.getId());
        }

        @Override
        public void onSuspended(InspectRecord inspect) {
            throw new AssertionError("suspended " + inspect.getId());
        }
    }
}
