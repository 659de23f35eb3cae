package com.telrolia.module_login.wxapi;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.telrolia.module_login.LoginTestSupport;
import com.telrolia.module_login.R;
import com.telrolia.module_login.wechatbind.WXBindActivity;
import com.telrolia.module_login.widget.layout.InputLayout;
import com.telrolia.module_login.widget.layout.VerificationInputLayout;
import com.telrolia.skeg.server.LoginEndpoints;
import com.telrolia.skeg.server.WeChatStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.core2.AppContext;
import app.dialog.AlertDialogFragment;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest extends LoginTestSupport {

    private static final String PHONE = "13800000006";
    private static final String MAIN = "com.telrolia.ecloud.MainActivity";

    /** WeChat answers the sign-in: its callback is the activity the manifest places at <package>.wxapi.WXEntryActivity. */
    private Intent weChatCallsBack(String openId) throws InterruptedException {
        WeChatStandIn.answerSignIn(app, app.getPackageName(), login.weChatCode(openId));
        Intent callback = nextStarted();
        // The callback class sits under the app's package name, not this module's package.
        assertEquals(app.getPackageName() + ".wxapi.WXEntryActivity", callback.getComponent().getClassName());
        return callback;
    }

    @Test
    public void aWeChatUserBindsThePhoneOnceAndThenLogsInWithWeChatAlone() throws Exception {
        member(PHONE, "Pass@1234", "sys-1", "u-1");
        open(weChatCallsBack("wx-open-1"));
        WXBindActivity bind = open(nextStarted());

        ((InputLayout) bind.findViewById(R.id.lilPhone)).setInput(PHONE);
        bind.findViewById(R.id.tvVerificationGet).performClick();
        // Asking for a code first shows a confirmation; every fragment present is taken as that
        // dialog and confirmed.
        until("the confirmation", () -> bind.getSupportFragmentManager().getFragments().size() > 0);
        for (Fragment dialog : bind.getSupportFragmentManager().getFragments()) {
            ((AlertDialogFragment) dialog).okView.performClick();
        }
        until("the code", () -> login.smsCode(PHONE, LoginEndpoints.BINDING_DEVICE) != null);
        ((VerificationInputLayout) bind.findViewById(R.id.lilVerification)).setInput(login.smsCode(PHONE, LoginEndpoints.BINDING_DEVICE));
        bind.findViewById(R.id.llBinding).performClick();
        assertEquals(MAIN, nextStarted().getComponent().getClassName());
        assertEquals("u-1", server.session(stored("login_token")).userId);

        // After log-out, the same open id is already bound, so WeChat alone leads straight to the
        // main screen without the binding page.
        AppContext.getAccountProvider().logout();
        assertEquals("", stored("login_token"));
        open(weChatCallsBack("wx-open-1"));
        assertEquals(MAIN, nextStarted().getComponent().getClassName());
        assertEquals("u-1", server.session(stored("login_token")).userId);
    }
}
