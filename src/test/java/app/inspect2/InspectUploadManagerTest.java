package app.inspect2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.arch.core.executor.DefaultTaskExecutor;
import androidx.arch.core.executor.TaskExecutor;

import com.amap.api.location.AMapLocation;
import com.google.gson.JsonObject;
import com.telrolia.ecloudinspectbase.bean.common.ReportExtendData;
import com.telrolia.ecloudinspectbase.database.InspectDatabase;
import com.telrolia.inspectbase.data.IssueConfigCode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import app.inspect.upload.InspectModuleBase;
import app.inspect3.InspectConfigLoader;
import app.location.filter.AMapLocationWrapper;
import app.location.filter.LocationJsonKtKt;
import inspect.data.Attachment;
import inspect.data.InspectRecord;
import inspect.data.InspectReport;
import settings.SettingExtended;
import trajectory.FileUtils;

@RunWith(RobolectricTestRunner.class)
public class InspectUploadManagerTest extends InspectTestSupport {

    @Test
    public void aFinishedPatrolUploadsAttachmentsIssueSignatureAndReportWithProgressAndAFailedTryStaysToBeRetried() throws Exception {
        long now = System.currentTimeMillis();
        InspectRecord record = finishedPatrol("local-2", now);
        List<String> progress = new ArrayList<>();
        IssueUploader.INSTANCE.getProgress().observeForever(p ->
                progress.add(p == null ? "done" : p.getCurrentUploadIndex() + "/" + p.getTotalUploadCount()));
        progress.clear(); // what an earlier upload of the run left in the shared LiveData
        ArchTaskExecutor.getInstance().setDelegate(new InstantTaskExecutor());
        try {
            // the server takes no files: the patrol is started there, its issue is not sent, nothing is removed
            patrol.setFileQuota(0);
            int failed = run((scope, c) -> InspectUploadManager.INSTANCE.upload(record, false, c));
            assertEquals(1, failed);
            assertEquals(1, patrol.recordIds().size());
            JsonObject held = patrol.record(patrol.recordIds().get(0));
            assertEquals(0, held.getAsJsonArray("issues").size());
            assertFalse(held.get("finished").getAsBoolean());
            assertNotNull(stored("local-2"));

            // tried again once the server takes files: everything goes up once, then the local patrol is removed
            patrol.setFileQuota(Long.MAX_VALUE);
            InspectRecord again = stored("local-2");
            int done = run((scope, c) -> InspectUploadManager.INSTANCE.upload(again, false, c));
            assertEquals(0, done);
        } finally {
            ArchTaskExecutor.getInstance().setDelegate(null);
        }
        assertEquals(List.of("1/1", "done", "1/1", "done"), progress);
        assertEquals(1, patrol.recordIds().size());
        JsonObject onServer = patrol.record(patrol.recordIds().get(0));
        assertEquals(1, onServer.getAsJsonArray("issues").size());
        JsonObject custom = onServer.getAsJsonArray("issues").get(0).getAsJsonObject().getAsJsonObject("custom");
        assertEquals("坝顶裂缝", custom.get("issueName").getAsString());
        assertEquals("photo-bytes", patrol.file(custom.getAsJsonArray("photos").get(0).getAsString()));
        assertEquals("signature-strokes", patrol.file(onServer.get("signature").getAsString()));
        assertEquals(2, onServer.getAsJsonArray("path").size());
        assertEquals(now, onServer.get("endTime").getAsLong());
        assertTrue(onServer.get("finished").getAsBoolean());
        assertNull(stored("local-2"));
        List<InspectReport> reports = run((scope, c) -> InspectDatabase.Companion.getDatabase().getReportDao().getReportsByInspectId("local-2", c));
        assertTrue(reports.isEmpty());
        assertTrue(FileUtils.INSTANCE.getStore().getTrajectoryList("local-2").isEmpty());
    }

    @Test
    public void anUploadStartedWhileTheTimedTrackUploadRunsGoesOnOnceThatUploadEnds() throws Exception {
        InspectRecord record = finishedPatrol("local-4", System.currentTimeMillis());
        ExecutorService worker = Executors.newSingleThreadExecutor();
        InspectModuleBase.Companion.setState(1); // the timed track upload is running
        try {
            Future<Integer> upload = worker.submit(() -> run((scope, c) -> InspectUploadManager.INSTANCE.upload(record, false, c)));
            Thread.sleep(500);
            assertFalse(upload.isDone());
            InspectModuleBase.Companion.setState(0); // ... and ends
            assertEquals(0, (int) upload.get(20, TimeUnit.SECONDS));
        } finally {
            InspectModuleBase.Companion.setState(0);
            worker.shutdownNow();
        }
        assertNull(stored("local-4"));
    }

    @Test
    public void deletingAPatrolRemovesItOnTheServerAndLocallyAndOneTheServerDoesNotHoldStaysLocal() throws Exception {
        InspectRecord record = finishedPatrol("local-3", System.currentTimeMillis());
        InspectRecord started = run((scope, c) -> InspectUploadManager.INSTANCE.getInspectRecord("local-3", c));

        started.setInspectId("inspect-unknown");
        boolean refused = run((scope, c) -> InspectDeleteUseCase.INSTANCE.removeInspect(started, c));
        assertFalse(refused);
        assertNotNull(stored("local-3"));

        InspectRecord held = stored("local-3");
        boolean removed = run((scope, c) -> InspectDeleteUseCase.INSTANCE.removeInspect(held, c));
        assertTrue(removed);
        assertNull(patrol.record(held.getInspectId()));
        assertNull(stored("local-3"));
        List<Attachment> attachments = run((scope, c) -> InspectDatabase.Companion.getDatabase().getAttachmentDao().getAttachmentsByRelateId("report-local-3", c));
        assertTrue(attachments.isEmpty());
        assertTrue(FileUtils.INSTANCE.getStore().getTrajectoryList("local-3").isEmpty());
    }

    /** A patrol ended and signed on the screen: two track points, one issue (a hazard at checkpoint c1) with a photo. */
    private InspectRecord finishedPatrol(String id, long end) throws Exception {
        AMapLocation begin = fix(0, 2f, 10f, end - 60000);
        InspectRecord record = newRecord(id, begin);
        record.setEndTime(end);
        record.setEndLoc(new AMapLocationWrapper(fix(20, 2f, 10f, end), true, null));
        record.getExtend().setSignaturePath(file(id + "-sign.png", "signature-strokes"));
        run((scope, c) -> inspects().insertInspect(record, c));
        for (int metres = 0; metres <= 20; metres += 20) {
            SettingExtended point = new SettingExtended();
            point.name = id + "-" + metres;
            point.key = id;
            point.value = "sys-1";
            point.description = LocationJsonKtKt.wrapperToJson(new AMapLocationWrapper(fix(metres, 2f, 10f, end - 60000 + metres * 1000L), true, null));
            point.updateTime = end - 60000 + metres * 1000L;
            FileUtils.INSTANCE.getStore().insertPoint(point);
        }
        String reportId = "report-" + id;
        InspectReport report = new InspectReport(reportId, id, record.getEndLoc(), end, "{\"issueName\":\"坝顶裂缝\"}",
                new ReportExtendData(InspectConfigLoader.INSTANCE.getReportConfig(), "c1", null, false),
                IssueConfigCode.CODE_TASK_POINT_ITEM, 0, null, null, false);
        run((scope, c) -> InspectDatabase.Companion.getDatabase().getReportDao().insertReport(report, c));
        Attachment photo = new Attachment(reportId + "-photo", reportId, file(id + "-photo.jpg", "photo-bytes"), null, null, 0, end, "photos", false);
        run((scope, c) -> InspectDatabase.Companion.getDatabase().getAttachmentDao().insertAttachment(photo, c));
        return record;
    }

    private InspectRecord stored(String id) throws InterruptedException {
        return run((scope, c) -> inspects().getInspect(id, c));
    }

    private String file(String name, String content) throws Exception {
        File file = new File(app.getFilesDir(), name);
        Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
        return file.getAbsolutePath();
    }

    /**
     * LiveData's posts delivered at once on the posting thread, so each progress step is seen; Room's queries stay on
     * its disk threads.
     */
    private static final class InstantTaskExecutor extends TaskExecutor {
        private final DefaultTaskExecutor disk = new DefaultTaskExecutor();

        @Override
        public void executeOnDiskIO(Runnable runnable) {
            disk.executeOnDiskIO(runnable);
        }

        @Override
        public void postToMainThread(Runnable runnable) {
            runnable.run();
        }

        @Override
        public boolean isMainThread() {
            return !Thread.currentThread().getName().startsWith("arch_disk_io");
        }
    }
}
