package com.telrolia.module_notification.worknotice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import androidx.recyclerview.widget.RecyclerView;

import com.telrolia.ecloud.MainActivityTest;
import com.telrolia.module_notification.NoticeTests;
import com.telrolia.module_notification.NotificationFragment2;
import com.telrolia.skeg.server.BackendServer;
import com.telrolia.skeg.server.NoticeEndpoints;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import entity.TaskRecord;

/**
 * Work notices: their row on the message tab and the page that row opens.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkNoticeActivityTest {

    private Application application;
    private BackendServer server;

    @Before
    public void logIn() throws Exception {
        application = RuntimeEnvironment.getApplication();
        server = NoticeTests.logIn(application, "/message/entry");
    }

    @After
    public void stop() {
        NoticeTests.stop(server);
    }

    @Test
    public void theWorkNoticeRowOfTheMessageTabOpensTheWorkNoticesAndAPullLoadsThemAllAsRead() {
        NoticeEndpoints notices = NoticeEndpoints.of(server);
        // Two work notices for user-1 and one for user-2, which must not show.
        notices.addWorkNotice("sys-1", "user-1", "w-1", "工单", "新工单", "请处理", "2026-12-03T09:00:00.000");
        notices.addWorkNotice("sys-1", "user-1", "w-2", "巡查", "巡查提醒", "明日巡查", "2026-12-04T09:00:00.000");
        notices.addWorkNotice("sys-1", "user-2", "w-3", "工单", "别人的工单", "", "2026-12-04T10:00:00.000");
        NotificationFragment2 fragment = NoticeTests.openTab(application, NotificationFragment2.class);
        fragment.onRefresh(fragment.notificationLayout.getRefreshLayout());
        // user-1's two work notices take a single row, at position 1.
        MainActivityTest.settle(() -> fragment.notificationAdapter.getItemCount() == 2);
        RecyclerView list = fragment.notificationLayout.getNotificationContainer();
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();

        WorkNoticeActivity activity = NoticeTests.open(application, shadowOf(application).getNextStartedActivity(), WorkNoticeActivity.class);
        activity.onRefresh(activity.refreshLayout);
        // Also waits until the first record is read, since loading marks them read.
        MainActivityTest.settle(() -> activity.adapter.getItemCount() == 2 && activity.adapter.notices.get(0).isRead);
        assertEquals(2, activity.adapter.getItemCount());
        // Every record loaded, both of user-1's, is read.
        for (TaskRecord record : activity.adapter.notices) {
            assertTrue(record.title, record.isRead);
        }
    }
}
