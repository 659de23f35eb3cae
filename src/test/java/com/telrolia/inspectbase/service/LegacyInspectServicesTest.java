package com.telrolia.inspectbase.service;

import static com.telrolia.inspectbase.LegacyInspectTestSupport.await;
import static com.telrolia.inspectbase.LegacyInspectTestSupport.deliver;
import static com.telrolia.inspectbase.LegacyInspectTestSupport.localInspect;
import static com.telrolia.inspectbase.LegacyInspectTestSupport.logIn;
import static com.telrolia.inspectbase.LegacyInspectTestSupport.recordOf;
import static com.telrolia.inspectbase.LegacyInspectTestSupport.settle;
import static com.telrolia.inspectbase.LegacyInspectTestSupport.storeInspect;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.telrolia.inspectbase.database.entity.Inspect;
import com.telrolia.inspectbase.database.entity.Trajectory;
import com.telrolia.inspectbase.util.ECloudConfig;
import com.telrolia.inspectbase.util.InspectDataBaseUtil;
import com.telrolia.inspectbase.util.InspectUploadUtil;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class LegacyInspectServicesTest {

    private static final String POINT = "{\"time\":\"\",\"valid\":true,\"lttd\":22.2930,\"lgtd\":111.9283,\"type\":1,\"speed\":1.2,\"accuracy\":8}";

    @Test
    public void theTimedTrackUploadStartsARunningPatrolOnTheServerAndSendsItsTrack() throws Exception {
        Application application = logIn("sys-s1");
        storeInspect("local-s1", "project", "三号水库", "{\"projectId\":\"p-9\"}", false);
        Trajectory track = new Trajectory("track-s1", ECloudConfig.INSTANCE.getSysId(), ECloudConfig.INSTANCE.getUserInfo(), "local-s1",
                "[" + POINT + "," + POINT + "]", false, System.currentTimeMillis());
        await((scope, c) -> InspectDataBaseUtil.INSTANCE.trajectoryRepositoryOf().insertTrajectory(track, c));

        ServiceController<TrajectoryUploadService> service = Robolectric.buildService(TrajectoryUploadService.class,
                new Intent(application, TrajectoryUploadService.class)).create().startCommand(0, 1);
        try {
            settle(() -> recordOf("local-s1") != null && recordOf("local-s1").getAsJsonArray("path").size() == 2);
            JsonObject record = recordOf("local-s1");
            assertNotNull("the running patrol is started on the server first", record);
            assertEquals(2, record.getAsJsonArray("path").size());
            assertFalse(record.get("finished").getAsBoolean());
        } finally {
            service.destroy();
        }
    }

    @Test
    public void theTimedTrackUploadDropsAStoredTrackWithAnEmptyPath() throws Exception {
        Application application = logIn("sys-s3");
        storeInspect("local-s3", "project", "五号水库", "{\"projectId\":\"p-11\"}", false);
        Trajectory track = new Trajectory("track-s3", ECloudConfig.INSTANCE.getSysId(), ECloudConfig.INSTANCE.getUserInfo(), "local-s3",
                "", false, System.currentTimeMillis());
        await((scope, c) -> InspectDataBaseUtil.INSTANCE.trajectoryRepositoryOf().insertTrajectory(track, c));

        ServiceController<TrajectoryUploadService> service = Robolectric.buildService(TrajectoryUploadService.class,
                new Intent(application, TrajectoryUploadService.class)).create().startCommand(0, 1);
        try {
            settle(() -> !hasTrack("local-s3", "track-s3"));
            assertFalse(hasTrack("local-s3", "track-s3"));
        } finally {
            service.destroy();
        }
    }

    @Test
    public void theLocationServiceDoesNotTakeAFixAtZeroLatitudeAsThePatrolsPosition() throws Exception {
        Application application = logIn("sys-s4");
        deliver(0.0, 111.9282);
        ServiceController<LocationService> service = Robolectric.buildService(LocationService.class,
                new Intent(application, LocationService.class)).create().startCommand(0, 1);
        try {
            LocationService.InspectLocationBinder binder =
                    (LocationService.InspectLocationBinder) service.get().onBind(new Intent(application, LocationService.class));
            assertNull(binder.getNowLocation());
            deliver(22.2929, 111.9282);
            assertNotNull(binder.getNowLocation());
        } finally {
            service.destroy();
        }
    }

    @Test
    public void theDeleteServiceDeletesPatrolsMarkedDeletedOnTheServerAndThenLocally() throws Exception {
        Application application = logIn("sys-s2");
        Inspect inspect = storeInspect("local-s2", "project", "四号水库", "{\"projectId\":\"p-10\"}", true);
        await((scope, c) -> InspectUploadUtil.INSTANCE.checkAndSetInspectId(inspect, null, c));
        assertNotNull(recordOf("local-s2"));
        await((scope, c) -> InspectDataBaseUtil.INSTANCE.inspectRepositoryOf().updateInspectIsDelete("local-s2", c));

        ServiceController<InspectDeleteService> service = Robolectric.buildService(InspectDeleteService.class,
                new Intent(application, InspectDeleteService.class)).create().startCommand(0, 1);
        try {
            settle(() -> recordOf("local-s2") == null && localInspect("local-s2") == null);
            assertNull(recordOf("local-s2"));
            assertNull(localInspect("local-s2"));
        } finally {
            service.destroy();
        }
    }

    private static boolean hasTrack(String localId, String trackId) {
        List<Trajectory> tracks = await((scope, c) -> InspectDataBaseUtil.INSTANCE.trajectoryRepositoryOf().getTrajectoryByLocalInspectId(localId, c));
        return tracks.stream().anyMatch(track -> trackId.equals(track.getId()));
    }
}
