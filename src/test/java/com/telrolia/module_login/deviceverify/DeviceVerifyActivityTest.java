package com.telrolia.module_login.deviceverify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.telrolia.module_login.LoginTestSupport;
import com.telrolia.module_login.R;
import com.telrolia.skeg.server.LoginEndpoints;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.dialog.AlertDialogFragment;

@RunWith(RobolectricTestRunner.class)
public class DeviceVerifyActivityTest extends LoginTestSupport {

    private static final String PHONE = "13800000003";

    private static String shownMessage(DeviceVerifyActivity page) {
        for (Fragment fragment : page.getSupportFragmentManager().getFragments()) {
            // Only a dialog whose message view exists counts as shown.
            if (fragment instanceof AlertDialogFragment && ((AlertDialogFragment) fragment).contentView != null) {
                return ((AlertDialogFragment) fragment).contentView.getText().toString();
            }
        }
        return null;
    }

    @Test
    public void aNewDeviceIsVerifiedWithTheSmsCodeBeforeTheOrgLogsIn() throws Exception {
        member(PHONE, "Pass@1234", "sys-1", "u-1");
        // With this set, log-in leads to device verification instead of main.
        login.requireDeviceVerification(PHONE);
        logIn(PHONE, "Pass@1234");
        DeviceVerifyActivity page = open(nextStarted());

        page.findViewById(R.id.tvGetVerifyCode).performClick();
        until("the code", () -> login.smsCode(PHONE, LoginEndpoints.BINDING_DEVICE) != null);
        String code = login.smsCode(PHONE, LoginEndpoints.BINDING_DEVICE);
        EditText input = page.findViewById(R.id.etVerifyCode);
        // Picks a code sure to differ from the one sent.
        input.setText("000000".equals(code) ? "111111" : "000000");
        page.findViewById(R.id.btnConfirmDeviceVerify).performClick();
        until("the refusal", () -> shownMessage(page) != null);
        assertEquals("验证失败，请重试！", shownMessage(page));
        // A refused code keeps no token.
        assertEquals("", stored("login_token"));

        // The real code goes into the same field, which is then confirmed again.
        input.setText(code);
        page.findViewById(R.id.btnConfirmDeviceVerify).performClick();
        assertEquals("com.telrolia.ecloud.MainActivity", nextStarted().getComponent().getClassName());
        assertEquals("u-1", server.session(stored("login_token")).userId);
        // The verification page closes once main opens.
        assertTrue(page.isFinishing());
    }
}
