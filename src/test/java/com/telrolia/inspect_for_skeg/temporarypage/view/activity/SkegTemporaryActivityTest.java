package com.telrolia.inspect_for_skeg.temporarypage.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.startup.InitializationProvider;

import com.amap.api.location.AMapLocation;
import com.google.gson.JsonObject;
import com.telrolia.ecloudinspectbase.bean.common.ReportExtendData;
import com.telrolia.ecloudinspectbase.database.InspectDatabase;
import com.telrolia.inspectbase.data.IssueConfigCode;
import com.telrolia.skeg.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import app.inspect2.InspectTestSupport;
import app.inspect2.InspectUploadManager;
import app.inspect3.InspectConfigLoader;
import app.location.filter.AMapLocationWrapper;
import app.location.filter.LocationJsonKtKt;
import inspect.data.InspectRecord;
import inspect.data.InspectReport;
import router.Router2;
import settings.SettingExtended;
import trajectory.FileUtils;

/** The drafts: the list of stored patrols (reached by its /patrol alias) and a stored patrol's page. */
@RunWith(RobolectricTestRunner.class)
public class SkegTemporaryActivityTest extends InspectTestSupport {

    @Test
    public void aPatrolKeptAtItsSignatureIsListedUnderItsTaskInTheDraftsReachedByTheirPatrolAliasAndOpensItsPage() throws Exception {
        // the list is of all the user's stored patrols: only the one kept here
        List<InspectRecord> earlier = run((scope, c) -> inspects().getInspectsByOrg("sys-1", "user-1", c));
        // Removes every stored patrol of user-1 in sys-1, so the list below holds only the one
        // kept here.
        for (InspectRecord record : earlier) {
            run((scope, c) -> inspects().deleteInspect(record.getId(), c));
        }
        // a patrol of the task's reservoir walks 20 m and is kept (暂存) at the stop's signature
        openPatrolScreen();
        long now = System.currentTimeMillis();
        String id = startPatrol(now).getId();
        walkTo(id, 10, now + 3000);
        walkTo(id, 20, now + 6000);
        // The keep button ends the patrol locally without uploading it.
        stopSigned(R.id.btnTemporaryInspect);
        until("the patrol kept", patrolScreen::isFinishing);

        Router2.build("/patrol/temporary").start(app);
        Intent toList = shadowOf(app).getNextStartedActivity();
        SkegTemporaryListActivity list = Robolectric.buildActivity(SkegTemporaryListActivity.class, toList).setup().get();
        RecyclerView rows = list.findViewById(R.id.rvTemporaryShow);
        until("the kept patrol listed", () -> rows.getChildCount() == 1);
        assertEquals("一号水库", ((TextView) rows.getChildAt(0).findViewById(R.id.tvInspectTaskName)).getText().toString());
        // No issue was reported during this patrol, so its count is 0.
        assertEquals("0", ((TextView) rows.getChildAt(0).findViewById(R.id.tvIssueCount)).getText().toString());

        rows.getChildAt(0).performClick();
        SkegTemporaryActivity page = open(shadowOf(app).getNextStartedActivity());
        assertEquals("一号水库", text(page, R.id.tvItemName));
        assertEquals("巡查员", text(page, R.id.tvUserName));
        // The two walkTo calls cover 20 m, which the page shows as "0.02km".
        assertEquals("0.02km", text(page, R.id.tvDistance));
    }

    @Test
    public void resumingTheUploadSendsThePatrolWithItsIssueTrackAndSignatureThenRemovesTheDraft() throws Exception {
        storedPatrol("local-8");
        // Opened by the "inspectId" extra. The delete test opens the page by the
        // "inspectParcelable" extra instead.
        SkegTemporaryActivity page = open(new Intent(app, SkegTemporaryActivity.class).putExtra("inspectId", "local-8"));
        page.findViewById(R.id.btnUploadInspect).performClick();
        confirm(page);
        until("the page to close once uploaded", page::isFinishing);

        JsonObject onServer = patrol.record(patrol.recordIds().get(0));
        assertTrue(onServer.get("finished").getAsBoolean());
        assertEquals(1, onServer.getAsJsonArray("issues").size());
        // Two points, the 0 m and 20 m ones written by storedPatrol.
        assertEquals(2, onServer.getAsJsonArray("path").size());
        assertEquals("signature-strokes", patrol.file(onServer.get("signature").getAsString()));
        assertNull(stored("local-8"));
    }

    @Test
    public void deletingTheDraftRemovesItOnTheServerAndLocally() throws Exception {
        storedPatrol("local-9");
        // The record as the upload manager returns it. Its inspectId is the server id checked
        // after the delete.
        InspectRecord started = run((scope, c) -> InspectUploadManager.INSTANCE.getInspectRecord("local-9", c));
        SkegTemporaryActivity page = open(new Intent(app, SkegTemporaryActivity.class).putExtra("inspectParcelable", started));
        page.findViewById(R.id.btnDeleteInspect).performClick();
        confirm(page);
        until("the page to close once deleted", page::isFinishing);

        assertNull(patrol.record(started.getInspectId()));
        assertNull(stored("local-9"));
        // The delete also drops the patrol's track points from the local store.
        assertTrue(FileUtils.INSTANCE.getStore().getTrajectoryList("local-9").isEmpty());
    }

    @Test
    public void aStoredEquipmentOrQuickPatrolOpensItsOwnPageByItsConfigCode() throws Exception {
        storedPatrol("local-10");
        InspectRecord record = stored("local-10");
        // The startup provider must run before Router2 can route /patrol/temporaryDetail.
        Robolectric.setupContentProvider(InitializationProvider.class, app.getPackageName() + ".androidx-startup");
        Bundle device = new Bundle();
        device.putString("configCode", "device");
        device.putParcelable("inspectParcelable", record);
        // Both pages share this route. The configCode extra alone decides which activity opens.
        Router2.build("/patrol/temporaryDetail").putExtras(device).start(app);
        Intent toDevicePage = shadowOf(app).getNextStartedActivity();
        assertEquals(SkegDeviceTemporaryActivity.class.getName(), toDevicePage.getComponent().getClassName());
        SkegDeviceTemporaryActivity devicePage = Robolectric.buildActivity(SkegDeviceTemporaryActivity.class, toDevicePage).setup().get();
        until("the equipment patrol's details", () -> "一号水库巡查".equals(((TextView) devicePage.findViewById(R.id.tvItemName)).getText().toString()));

        Bundle quick = new Bundle();
        quick.putString("configCode", "convenient_project");
        quick.putParcelable("inspectParcelable", record);
        Router2.build("/patrol/temporaryDetail").putExtras(quick).start(app);
        Intent toQuickPage = shadowOf(app).getNextStartedActivity();
        assertEquals(SkegConvenientTemporaryActivity.class.getName(), toQuickPage.getComponent().getClassName());
        SkegConvenientTemporaryActivity quickPage = Robolectric.buildActivity(SkegConvenientTemporaryActivity.class, toQuickPage).setup().get();
        until("the quick patrol's details", () -> "0.02km".equals(((TextView) quickPage.findViewById(R.id.tvDistance)).getText().toString()));
    }

    private SkegTemporaryActivity open(Intent intent) throws InterruptedException {
        assertEquals(SkegTemporaryActivity.class.getName(), intent.getComponent().getClassName());
        SkegTemporaryActivity page = Robolectric.buildActivity(SkegTemporaryActivity.class, intent).setup().get();
        until("the patrol's details", () -> !text(page, R.id.tvItemName).isEmpty());
        return page;
    }

    private static void confirm(SkegTemporaryActivity page) throws InterruptedException {
        // okView stays null until the dialog is built, so the tap waits for it.
        until("the confirmation", () -> page.getConfirmDialog() != null && page.getConfirmDialog().okView != null);
        page.getConfirmDialog().okView.performClick();
    }

    private static String text(SkegTemporaryActivity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /** A patrol ended and signed but not uploaded: 20 m of track in two points, one hazard reported at checkpoint c1. */
    private void storedPatrol(String id) throws Exception {
        // The patrol begins 60 s before its end and covers 20 m.
        long end = System.currentTimeMillis();
        AMapLocation begin = fix(0, 2f, 10f, end - 60000);
        InspectRecord record = newRecord(id, begin);
        record.setEndTime(end);
        record.setDistance(20f);
        record.setEndLoc(new AMapLocationWrapper(fix(20, 2f, 10f, end), true, null));
        // The signature file holds "signature-strokes", which the upload test expects to find on
        // the server.
        File signature = new File(app.getFilesDir(), id + "-sign.png");
        Files.write(signature.toPath(), "signature-strokes".getBytes(StandardCharsets.UTF_8));
        record.getExtend().setSignaturePath(signature.getAbsolutePath());
        run((scope, c) -> inspects().insertInspect(record, c));
        // Runs twice, for 0 m and 20 m. A point's time is begin plus metres × 1000 ms, so the 0 m
        // point falls at end − 60000 and the 20 m point at end − 40000.
        for (int metres = 0; metres <= 20; metres += 20) {
            SettingExtended point = new SettingExtended();
            // Each point's name is unique. Its key ties it to the patrol id, and the track list
            // and the delete test look it up by that id.
            point.name = id + "-" + metres;
            point.key = id;
            point.value = "sys-1";
            point.description = LocationJsonKtKt.wrapperToJson(new AMapLocationWrapper(fix(metres, 2f, 10f, end - 60000 + metres * 1000L), true, null));
            point.updateTime = end - 60000 + metres * 1000L;
            FileUtils.INSTANCE.getStore().insertPoint(point);
        }
        // One report at checkpoint c1 of the task-point-item code. This is the one issue the
        // upload test expects on the server.
        InspectReport report = new InspectReport("report-" + id, id, record.getEndLoc(), end, "{\"issueName\":\"坝顶裂缝\"}",
                new ReportExtendData(InspectConfigLoader.INSTANCE.getReportConfig(), "c1", null, false),
                IssueConfigCode.CODE_TASK_POINT_ITEM, 0, null, null, false);
        run((scope, c) -> InspectDatabase.Companion.getDatabase().getReportDao().insertReport(report, c));
    }

    private static InspectRecord stored(String id) throws InterruptedException {
        return run((scope, c) -> inspects().getInspect(id, c));
    }
}
