package com.telrolia.module_notification.qrcode;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.telrolia.ecloud.MainActivityTest;
import com.telrolia.module_notification.NoticeTests;
import com.telrolia.module_notification.NotificationFragment2;
import com.telrolia.module_notification.R;
import com.telrolia.module_notification.error.ScanErrorActivity;
import com.telrolia.module_notification.sysconfirm.SysConfirmActivity;
import com.telrolia.skeg.MediaTestSupport;
import com.telrolia.skeg.server.BackendServer;
import com.telrolia.skeg.server.NoticeEndpoints;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;

/** The messages tab's scan page: a code read from a picture logs a web page in, or tells what is wrong with it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QrCodeActivityTest {

    private Application application;
    private BackendServer server;
    private NoticeEndpoints notices;

    @Before
    public void logIn() throws Exception {
        application = RuntimeEnvironment.getApplication();
        server = NoticeTests.logIn(application, "/message/entry");
        notices = NoticeEndpoints.of(server);
        // qr-1 is the only code the server holds, and it starts out waiting.
        notices.addQrCode("qr-1");
        // Granted ahead of time so the scan page and the album open without asking.
        shadowOf(application).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @After
    public void stop() {
        NoticeTests.stop(server);
    }

    /** The scan button of the messages tab, then the album answering with a picture of the code. */
    private QrCodeActivity scan(String code) throws Exception {
        NotificationFragment2 tab = NoticeTests.openTab(application, NotificationFragment2.class);
        tab.requireView().findViewById(R.id.imgQrCodeScan).performClick();
        QrCodeActivity page = NoticeTests.open(application, shadowOf(tab.requireActivity()).getNextStartedActivity(), QrCodeActivity.class);
        // Waits for the page's views before tapping the album.
        MainActivityTest.settle(() -> page.findViewById(R.id.tvAlbum) != null);
        page.findViewById(R.id.tvAlbum).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(page).getNextStartedActivityForResult();
        ArrayList<String> chosen = new ArrayList<>();
        // The code is drawn into a real PNG and read back, which is why the class sets NATIVE
        // graphics.
        chosen.add(MediaTestSupport.qrPicture(new File(application.getCacheDir(), "code.png"), code).getPath());
        // The album answers RESULT_OK with a list of file paths under "result".
        shadowOf(page).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("result", chosen));
        // Reading the picture finishes the scan page whatever the code holds.
        MainActivityTest.settle(page::isFinishing);
        return page;
    }

    /**
     * The link a web log-in code carries. The tests pass the app's own package name.
     */
    private static String webLogIn(String pkg, String qrcodeId) {
        return "http://localhost/scan?pkg=" + pkg + "&type=scanLogin&qrcodeId=" + qrcodeId;
    }

    @Test
    public void aWebLogInCodeIsScannedOnTheServerAndOpensTheConfirmPage() throws Exception {
        scan(webLogIn(application.getPackageName(), "qr-1"));
        // The scan marks the code as scanned by user-1 on the server, and then the confirm page
        // opens.
        assertEquals("scanned:user-1", notices.qrCodeState("qr-1"));
        NoticeTests.open(application, shadowOf(application).getNextStartedActivity(), SysConfirmActivity.class);
    }

    @Test
    public void aCodeThatIsNoLinkIsShownAndOneTheServerDoesNotHoldOpensTheErrorPage() throws Exception {
        // Text that is not a link is shown as a toast, unchanged.
        scan("RSV-0012");
        assertEquals("RSV-0012", ShadowToast.getTextOfLatestToast());

        // A well-formed link whose id the server does not hold.
        scan(webLogIn(application.getPackageName(), "qr-unknown"));
        ScanErrorActivity error = NoticeTests.open(application, shadowOf(application).getNextStartedActivity(), ScanErrorActivity.class);
        assertEquals("二维码已失效，请刷新后重新扫描", ((TextView) error.findViewById(R.id.tvScanError)).getText().toString());
    }
}
