package com.telrolia.module_notification.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.telrolia.ecloud.MainActivity;
import com.telrolia.ecloud.MainActivityTest;
import com.telrolia.module_notification.NotificationAdapter;
import com.telrolia.module_notification.NotificationFragment2;
import com.telrolia.module_notification.NoticeTests;
import com.telrolia.module_notification.R;
import com.telrolia.module_notification.confirm.ReceiversConfirmActivity;
import com.telrolia.module_notification.readaction.ReceiversReadActivity;
import com.telrolia.skeg.server.BackendServer;
import com.telrolia.skeg.server.NoticeEndpoints;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import notification.UnconfirmReceiversFragment;
import notification3.ReadReceiversFragment;
import router.Router2;

@RunWith(RobolectricTestRunner.class)
public class DetailActivityTest {

    private Application application;
    private BackendServer server;
    private NoticeEndpoints notices;

    @Before
    public void logIn() throws Exception {
        application = RuntimeEnvironment.getApplication();
        server = NoticeTests.logIn(application, "/message/entry");
        notices = NoticeEndpoints.of(server);
    }

    @After
    public void stop() {
        NoticeTests.stop(server);
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private DetailActivity openThroughTheRouter(String noticeId) {
        Bundle bundle = new Bundle();
        bundle.putString("noticeId", noticeId);
        Router2.build("/notification/noticedetail").putExtras(bundle).start(application);
        return NoticeTests.open(application, shadowOf(application).getNextStartedActivity(), DetailActivity.class);
    }

    @Test
    public void aNoticeOpenedFromTheListIsConfirmedOnTheServerAndItsConfirmButtonGoes() {
        notices.addNotice("sys-1", "n-1", "user-2", "防汛会议", "明早九点到会", true, "2026-12-01T09:00:00.000", "user-1", "user-3");
        NotificationFragment2 fragment = NoticeTests.openTab(application, NotificationFragment2.class);
        // the start's sync stores the notice first, so that the pull does not store it twice
        MainActivityTest.settle(() -> ((MainActivity) fragment.requireActivity()).findTab("/message/entry", "").getBadgeNum() == 1);
        fragment.onRefresh(fragment.notificationLayout.getRefreshLayout());
        MainActivityTest.settle(() -> fragment.notificationAdapter.getItemCount() == 2);
        RecyclerView list = fragment.notificationLayout.getNotificationContainer();
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        ((NotificationAdapter.ReceivedViewHolder) list.findViewHolderForAdapterPosition(1)).contentRoot.performClick();

        DetailActivity detail = NoticeTests.open(application, shadowOf(fragment.requireActivity()).getNextStartedActivity(), DetailActivity.class);
        MainActivityTest.settle(() -> "防汛会议".equals(text(detail, R.id.tvNoticeTitle)));
        assertEquals("明早九点到会", text(detail, R.id.tvContent));
        assertEquals("李四", text(detail, R.id.tvSenderName));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tvConfirm).getVisibility());

        detail.findViewById(R.id.tvConfirm).performClick();
        MainActivityTest.settle(() -> detail.findViewById(R.id.tvConfirm).getVisibility() == View.GONE);
        assertTrue(notices.hasConfirmed("n-1", "user-1"));
        assertEquals(View.GONE, detail.findViewById(R.id.tvConfirm).getVisibility());
    }

    @Test
    public void aNoticeThatAsksNoConfirmingIsReportedReadWhenOpened() {
        notices.addNotice("sys-1", "n-2", "user-2", "值班表", "见附件", false, "2026-12-01T09:00:00.000", "user-1");
        DetailActivity detail = openThroughTheRouter("n-2");
        MainActivityTest.settle(() -> notices.hasRead("n-2", "user-1"));
        assertTrue(notices.hasRead("n-2", "user-1"));
        assertEquals(View.GONE, detail.findViewById(R.id.tvConfirm).getVisibility());
    }

    @Test
    public void theSenderSeesWhoReadTheNotice() {
        notices.addNotice("sys-1", "n-3", "user-1", "巡查安排", "本周巡查大坝", false, "2026-12-02T09:00:00.000", "user-2", "user-3");
        notices.receipt("n-3", "user-2", false);
        DetailActivity detail = openThroughTheRouter("n-3");
        MainActivityTest.settle(() -> "已读 1/2".equals(text(detail, R.id.tvHasReadCount)));
        assertEquals("已读 1/2", text(detail, R.id.tvHasReadCount));

        detail.findViewById(R.id.tvHasReadCount).performClick();
        ReceiversReadActivity readers = NoticeTests.open(application, shadowOf(detail).getNextStartedActivity(), ReceiversReadActivity.class);
        TabLayout tabs = readers.findViewById(R.id.tabLayout);
        MainActivityTest.settle(() -> "已读(1)".equals(String.valueOf(tabs.getTabAt(1).getText()))
                && "未读(1)".equals(String.valueOf(tabs.getTabAt(0).getText())));
        assertEquals("未读(1)", String.valueOf(tabs.getTabAt(0).getText()));
        ReadReceiversFragment read = (ReadReceiversFragment) readers.fragments.get(1);
        assertEquals("李四", read.adapter.receivers.get(0).getUserName());
    }

    @Test
    public void whoConfirmedAndWhoDidNotOpenThroughTheRouter() {
        notices.addNotice("sys-1", "n-4", "user-1", "防汛会议", "", true, "2026-12-02T09:00:00.000", "user-2", "user-3");
        notices.receipt("n-4", "user-3", true);
        notices.receipt("n-4", "user-2", false);
        Bundle bundle = new Bundle();
        bundle.putString("noticeId", "n-4");
        Router2.build("/notification/receivers").putExtras(bundle).start(application);
        ReceiversConfirmActivity receivers = NoticeTests.open(application, shadowOf(application).getNextStartedActivity(), ReceiversConfirmActivity.class);
        TabLayout tabs = receivers.findViewById(R.id.tabLayout);
        MainActivityTest.settle(() -> "已确认(1)".equals(String.valueOf(tabs.getTabAt(1).getText()))
                && "未确认(1)".equals(String.valueOf(tabs.getTabAt(0).getText())));
        assertEquals("已确认(1)", String.valueOf(tabs.getTabAt(1).getText()));
        assertEquals("未确认(1)", String.valueOf(tabs.getTabAt(0).getText()));
    }

    @Test
    public void aReceiversListThatFailsToLoadShowsItsNoDataView() {
        Bundle bundle = new Bundle();
        bundle.putString("noticeId", "n-gone");
        Router2.build("/notification/receivers").putExtras(bundle).start(application);
        ReceiversConfirmActivity receivers = NoticeTests.open(application, shadowOf(application).getNextStartedActivity(), ReceiversConfirmActivity.class);
        UnconfirmReceiversFragment unconfirmed = (UnconfirmReceiversFragment) receivers.fragments.get(0);
        MainActivityTest.settle(() -> unconfirmed.noDataView.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, unconfirmed.noDataView.getVisibility());
    }
}
