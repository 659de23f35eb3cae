package com.telrolia.module_login.modifypwd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.telrolia.module_login.LoginTestSupport;
import com.telrolia.module_login.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ModifyPwdActivityTest extends LoginTestSupport {

    private static final String PHONE = "13800000005";

    @Test
    public void anInitialPasswordIsChangedBeforeTheOrgLogsIn() throws Exception {
        member(PHONE, "Init@1234", "sys-1", "u-1");
        login.requireInitialPasswordChange(PHONE);
        logIn(PHONE, "Init@1234");
        ModifyPwdActivity page = open(nextStarted());
        assertEquals("", stored("login_token"));

        ((EditText) page.findViewById(R.id.etNewPwd)).setText("Mine#2024ok");
        ((EditText) page.findViewById(R.id.etConfirmPwd)).setText("Mine#2024ok");
        page.findViewById(R.id.btnConfirmModify).performClick();

        open(nextStarted());
        assertTrue(login.checkPassword(PHONE, "Mine#2024ok"));
        logIn(PHONE, "Mine#2024ok");
        assertEquals("com.telrolia.ecloud.MainActivity", nextStarted().getComponent().getClassName());
    }
}
