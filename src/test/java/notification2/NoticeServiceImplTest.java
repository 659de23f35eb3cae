package notification2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.telrolia.ecloud.MainActivityTest;
import com.telrolia.ecloud.push.PushReceiveActivity;
import com.telrolia.module_notification.NoticeTests;
import com.telrolia.module_notification.service.NoticePullService;
import com.telrolia.skeg.server.BackendServer;
import com.telrolia.skeg.server.NoticeEndpoints;

import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.database.records.RecordRepository;
import router.Router2;
import services.NoticeService;

/** The notice service the push screen reaches through DRouter: sync, unread count, pull service (the main screen's sync: NotificationFragment2Test). */
@RunWith(RobolectricTestRunner.class)
public class NoticeServiceImplTest {

    private Application application;
    private BackendServer server;
    private NoticeEndpoints notices;

    @Before
    public void logIn() throws Exception {
        application = RuntimeEnvironment.getApplication();
        server = NoticeTests.logIn(application, "/notification/entry");
        notices = NoticeEndpoints.of(server);
        notices.addNotice("sys-1", "n-1", "user-2", "防汛会议", "", true, "2026-12-01T09:00:00.000", "user-1");
        notices.addNotice("sys-1", "n-2", "user-2", "值班表", "", false, "2026-12-01T10:00:00.000", "user-1");
        notices.addNotice("sys-1", "n-3", "user-2", "已读的", "", false, "2026-12-01T11:00:00.000", "user-1");
        notices.addNotice("sys-1", "n-4", "user-1", "我发的", "", false, "2026-12-01T12:00:00.000", "user-2");
        notices.receipt("n-3", "user-1", false);
    }

    @After
    public void stop() {
        NoticeTests.stop(server);
    }

    /** Room refuses the main thread, which the test runs on: the app reads it on workers. */
    private static <T> T offMain(Callable<T> work) throws Exception {
        return Executors.newSingleThreadExecutor().submit(work).get();
    }

    private static int stored() {
        try {
            return offMain(() -> RecordRepository.listRecords("sys-1", "user-1").size());
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static NoticeService service() {
        return Router2.service(NoticeService.class).setAlias("/notification/noticeservice").getService();
    }

    @Test
    public void aTappedPushStartsThePullServiceWhichStoresOnlyTheNewerNotices() throws Exception {
        service().loadNotices();
        MainActivityTest.settle(() -> stored() == 4);
        notices.addNotice("sys-1", "n-5", "user-3", "新通知", "", false, "2026-12-02T09:00:00.000", "user-1");

        Robolectric.buildActivity(PushReceiveActivity.class, new Intent().putExtra("body", "{}")).setup();
        Intent started = shadowOf(application).getNextStartedService();
        assertEquals(NoticePullService.class.getName(), started.getComponent().getClassName());
        NoticePullService pull = Robolectric.buildIntentService(NoticePullService.class, started).create().get();
        offMain(() -> {
            pull.onHandleIntent(started);
            return null;
        });

        assertEquals(5, stored());
        assertEquals(3, (int) offMain(() -> service().getUnreadCount()));
        assertEquals(true, server.requests().stream().anyMatch(r -> r.contains("/notice?") && r.contains("lastTime=2026-12-01T12")));
    }
}
