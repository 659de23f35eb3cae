package com.telrolia.module_login.modifypwd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.widget.EditText;

import com.telrolia.module_login.LoginTestSupport;
import com.telrolia.module_login.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.core2.AppContext;
import router.Router2;

@RunWith(RobolectricTestRunner.class)
public class ModifyPwdActivityTest extends LoginTestSupport {

    private static final String PHONE = "13800000005";

    @Test
    public void anInitialPasswordIsChangedBeforeTheOrgLogsIn() throws Exception {
        member(PHONE, "Init@1234", "sys-1", "u-1");
        // The server makes this account change its initial password before log-in finishes.
        login.requireInitialPasswordChange(PHONE);
        logIn(PHONE, "Init@1234");
        ModifyPwdActivity page = open(nextStarted());
        // No token is kept until the password is changed.
        assertEquals("", stored("login_token"));

        ((EditText) page.findViewById(R.id.etNewPwd)).setText("Mine#2024ok");
        ((EditText) page.findViewById(R.id.etConfirmPwd)).setText("Mine#2024ok");
        page.findViewById(R.id.btnConfirmModify).performClick();

        // After the change the app opens another page, which is built here before logging in
        // again.
        open(nextStarted());
        assertTrue(login.checkPassword(PHONE, "Mine#2024ok"));
        logIn(PHONE, "Mine#2024ok");
        assertEquals("com.telrolia.ecloud.MainActivity", nextStarted().getComponent().getClassName());
    }

    @Test
    public void aLoggedInUserChangesThePasswordAndIsLoggedOutToTheLogInPage() throws Exception {
        member(PHONE, "Pass@1234", "sys-1", "u-1");
        logIn(PHONE, "Pass@1234");
        // Takes main off the queue so the next start seen is the password page.
        nextStarted();
        // as the about page opens it: the selected organisation's address and password type
        JSONObject org = new JSONObject(AppContext.getAccountProvider().getSelectedOrg());
        Bundle bundle = new Bundle();
        bundle.putBoolean("initialPwd", false);
        bundle.putString("modifyApiUrl", org.optString("apiUrl"));
        bundle.putString("modifyPwdType", org.optString("pwdType"));
        Router2.build("/modify/pwd").putExtras(bundle).start();
        ModifyPwdActivity page = open(nextStarted());

        ((EditText) page.findViewById(R.id.etNewPwd)).setText("Mine#2024ok");
        ((EditText) page.findViewById(R.id.etConfirmPwd)).setText("Mine#2024ok");
        page.findViewById(R.id.btnConfirmModify).performClick();

        // After the change the user is logged out to the log-in page and the token is cleared.
        assertEquals(com.telrolia.module_login.login.skeg.SkegLoginActivity.class, open(nextStarted()).getClass());
        assertTrue(login.checkPassword(PHONE, "Mine#2024ok"));
        assertEquals("", stored("login_token"));
    }
}
