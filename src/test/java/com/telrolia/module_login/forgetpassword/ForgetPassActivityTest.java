package com.telrolia.module_login.forgetpassword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;

import com.telrolia.module_login.LoginTestSupport;
import com.telrolia.module_login.R;
import com.telrolia.module_login.widget.layout.VerificationInputLayout;
import com.telrolia.skeg.server.LoginEndpoints;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.dialog.AlertDialogFragment;
import router.Router2;

@RunWith(RobolectricTestRunner.class)
public class ForgetPassActivityTest extends LoginTestSupport {

    private static final String PHONE = "13800000004";

    @Test
    public void aForgottenPasswordIsResetInThreeStepsFromTheLogInPage() throws Exception {
        member(PHONE, "Pass@1234", "sys-1", "u-1");
        Router2.build("/login/entry").start();
        Activity loginPage = open(nextStarted());
        loginPage.findViewById(R.id.tvForgetPassword).performClick();
        ForgetPassActivity page = open(nextStarted());

        // 1: the SMS code sent to the phone
        ((EditText) page.findViewById(R.id.etPhone)).setText(PHONE);
        page.findViewById(R.id.tvVerificationGet).performClick();
        // A confirmation dialog comes before any code is sent.
        until("the confirmation", () -> page.getSupportFragmentManager().getFragments().size() > 0);
        // Every attached fragment is taken as an AlertDialogFragment; any other kind would fail
        // the cast.
        for (Fragment dialog : page.getSupportFragmentManager().getFragments()) {
            ((AlertDialogFragment) dialog).okView.performClick();
        }
        // The code is read from the server, as the phone would receive it by SMS.
        until("the code", () -> login.smsCode(PHONE, LoginEndpoints.UPDATE_PWD) != null);
        ((VerificationInputLayout) page.findViewById(R.id.etVerify)).setInput(login.smsCode(PHONE, LoginEndpoints.UPDATE_PWD));
        page.findViewById(R.id.btnAuthNext).performClick();

        // 2: the new password for the org the server lists
        Spinner orgs = page.findViewById(R.id.spinnerOrg);
        // Exactly one organisation, as the member was added for one.
        until("the orgs", () -> orgs.getAdapter() != null && orgs.getAdapter().getCount() == 1);
        assertEquals(View.VISIBLE, page.findViewById(R.id.groupPwd).getVisibility());
        ((EditText) page.findViewById(R.id.etNewPwd)).setText("NewPass#5678");
        ((EditText) page.findViewById(R.id.etConfirmPwd)).setText("NewPass#5678");
        page.findViewById(R.id.btnPwdNext).performClick();

        // 3: done
        until("the last step", () -> page.findViewById(R.id.groupComplete).getVisibility() == View.VISIBLE);
        // The new password works and the old one no longer does.
        assertTrue(login.checkPassword(PHONE, "NewPass#5678"));
        assertFalse(login.checkPassword(PHONE, "Pass@1234"));
    }
}
