package com.telrolia.module_notification.sysconfirm;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.widget.TextView;

import com.telrolia.ecloud.MainActivityTest;
import com.telrolia.module_notification.NoticeTests;
import com.telrolia.module_notification.R;
import com.telrolia.module_notification.error.ScanErrorActivity;
import com.telrolia.skeg.server.BackendServer;
import com.telrolia.skeg.server.NoticeEndpoints;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import router.Router2;

/** The web log-in by QR code from the code the scanner read: the confirm page, its cancel and its error page. */
@RunWith(RobolectricTestRunner.class)
public class SysConfirmActivityTest {

    private Application application;
    private BackendServer server;
    private NoticeEndpoints notices;

    @Before
    public void logIn() throws Exception {
        application = RuntimeEnvironment.getApplication();
        server = NoticeTests.logIn(application, "/message/entry");
        notices = NoticeEndpoints.of(server);
        // qr-1 starts out waiting.
        notices.addQrCode("qr-1");
    }

    @After
    public void stop() {
        NoticeTests.stop(server);
    }

    /**
     * The confirm page takes the token that scanning returned.
     */
    private SysConfirmActivity open(String token) {
        Bundle bundle = new Bundle();
        bundle.putString("token", token);
        Router2.build("/notification/confirm").putExtras(bundle).start(application);
        return NoticeTests.open(application, shadowOf(application).getNextStartedActivity(), SysConfirmActivity.class);
    }

    @Test
    public void theScannedWebLogInIsConfirmedOnTheServer() {
        // The token comes from scanning qr-1 as user-1.
        SysConfirmActivity confirm = open(notices.scan("qr-1", "user-1"));
        confirm.findViewById(R.id.btnConfirm).performClick();
        MainActivityTest.settle(confirm::isFinishing);
        assertEquals("confirmed:user-1", notices.qrCodeState("qr-1"));
        assertEquals("系统登录成功！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cancellingTellsTheServerAndCloses() {
        SysConfirmActivity confirm = open(notices.scan("qr-1", "user-1"));
        confirm.findViewById(R.id.tvCancelLogin).performClick();
        // Waits on the server's state. The page's finishing is asserted after.
        MainActivityTest.settle(() -> "cancelled:user-1".equals(notices.qrCodeState("qr-1")));
        assertEquals("cancelled:user-1", notices.qrCodeState("qr-1"));
        assertEquals(true, confirm.isFinishing());
    }

    @Test
    public void aLogInTheServerNoLongerHoldsOpensTheErrorPageWithItsHint() {
        // A token the server never issued.
        SysConfirmActivity confirm = open("a-stale-token");
        confirm.findViewById(R.id.btnConfirm).performClick();
        MainActivityTest.settle(confirm::isFinishing);
        ScanErrorActivity error = NoticeTests.open(application, shadowOf(confirm).getNextStartedActivity(), ScanErrorActivity.class);
        assertEquals("登录请求已失效，请重新扫码", ((TextView) error.findViewById(R.id.tvScanError)).getText().toString());
        // The failed confirm leaves qr-1 as it was.
        assertEquals("waiting", notices.qrCodeState("qr-1"));
    }
}
