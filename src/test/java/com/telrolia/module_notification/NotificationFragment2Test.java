package com.telrolia.module_notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.telrolia.ecloud.MainActivity;
import com.telrolia.ecloud.MainActivityTest;
import com.telrolia.skeg.server.BackendServer;
import com.telrolia.skeg.server.NoticeEndpoints;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.dialog.AlertDialogFragment;
import entity.Notice;
import entity.TaskRecord;
import router.Router2;

/**
 * The message tab inside the main screen, run against the test server and logged in as user-1.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationFragment2Test {

    private Application application;
    private BackendServer server;
    private NoticeEndpoints notices;

    @Before
    public void logIn() throws Exception {
        application = RuntimeEnvironment.getApplication();
        server = NoticeTests.logIn(application, "/workbench/entry", "/message/entry");
        notices = NoticeEndpoints.of(server);
        // Four notices, and user-1 is in two of them: n-1 is received and asks for confirming, and
        // n-2 was sent by user-1. n-3 leaves user-1 out and n-4 is under sys-2, so neither may
        // show.
        notices.addNotice("sys-1", "n-1", "user-2", "防汛会议", "明早九点到会", true, "2026-12-01T09:00:00.000", "user-1", "user-3");
        notices.addNotice("sys-1", "n-2", "user-1", "巡查安排", "本周巡查大坝", false, "2026-12-02T09:00:00.000", "user-2");
        notices.addNotice("sys-1", "n-3", "user-2", "别人的通知", "", false, "2026-12-02T10:00:00.000", "user-3");
        notices.addNotice("sys-2", "n-4", "user-2", "另一个单位", "", false, "2026-12-02T11:00:00.000", "user-1");
    }

    @After
    public void stop() {
        NoticeTests.stop(server);
    }

    /**
     * Titles come back in list order. Any row that is not a Notice is taken for a TaskRecord.
     */
    private static List<String> titles(NotificationFragment2 fragment) {
        List<String> titles = new ArrayList<>();
        for (Object item : fragment.notificationAdapter.items) {
            titles.add(item instanceof Notice ? ((Notice) item).title : ((TaskRecord) item).title);
        }
        return titles;
    }

    @Test
    public void theMainScreensSyncListsTheUsersNoticesInTheMessageTabWithItsUnreadBadgeFiltersThemAndDeletesOnTheServer() {
        Router2.build("/main/entry").start(application);
        MainActivity main = MainActivityTest.open(application, shadowOf(application).getNextStartedActivity());
        // The badge counts n-1 alone, because n-2 is user-1's own and n-4 belongs to another
        // system.
        MainActivityTest.settle(() -> main.findTab("/message/entry", "") != null && main.findTab("/message/entry", "").getBadgeNum() == 1);
        assertEquals(1, main.findTab("/message/entry", "").getBadgeNum());
        main.findTab("/message/entry", "").performClick();
        MainActivityTest.settle(() -> main.currentFragment instanceof NotificationFragment2
                && ((NotificationFragment2) main.currentFragment).notificationAdapter.getItemCount() == 3);
        NotificationFragment2 fragment = (NotificationFragment2) main.currentFragment;
        // Rows run newest first. getItemCount is one above the size of items, so a count of 3
        // holds two notices.
        assertEquals(Arrays.asList("巡查安排", "防汛会议"), titles(fragment));

        // Type 1 keeps only what user-1 sent, which leaves one notice and a count of 2.
        fragment.onTypeSelected(1);
        MainActivityTest.settle(() -> fragment.notificationAdapter.getItemCount() == 2);
        assertEquals(Arrays.asList("巡查安排"), titles(fragment));

        fragment.onTypeSelected(0);
        MainActivityTest.settle(() -> fragment.notificationAdapter.getItemCount() == 3);
        RecyclerView list = fragment.notificationLayout.getNotificationContainer();
        // RecyclerView binds no holders before a layout, so without this
        // findViewHolderForAdapterPosition gives null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // Adapter position 2 is items index 1, which is 防汛会议 (n-1).
        NotificationAdapter.ReceivedViewHolder row = (NotificationAdapter.ReceivedViewHolder) list.findViewHolderForAdapterPosition(2);
        row.deleteButton.performClick();
        MainActivityTest.settle(() -> !fragment.getChildFragmentManager().getFragments().isEmpty());
        AlertDialogFragment dialog = (AlertDialogFragment) fragment.getChildFragmentManager().getFragments().get(0);
        MainActivityTest.settle(() -> dialog.cancelView != null);
        // the left button, 确认, deletes
        dialog.cancelView.performClick();
        MainActivityTest.settle(() -> notices.isDeleted("n-1", "user-1") && fragment.notificationAdapter.getItemCount() == 2);
        assertTrue(notices.isDeleted("n-1", "user-1"));
        // Deleting removes the notice for user-1 only; user-3 keeps it.
        assertFalse(notices.isDeleted("n-1", "user-3"));
        assertEquals(Arrays.asList("巡查安排"), titles(fragment));
        // With n-1 gone, no unread notice is left.
        MainActivityTest.settle(() -> main.findTab("/message/entry", "").getBadgeNum() == 0);
        assertEquals(0, main.findTab("/message/entry", "").getBadgeNum());
    }
}
