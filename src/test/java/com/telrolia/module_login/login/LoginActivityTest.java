package com.telrolia.module_login.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.telrolia.module_login.LoginTestSupport;
import com.telrolia.module_login.R;
import com.telrolia.module_login.login.skeg.SkegLoginActivity;
import com.telrolia.module_login.widget.layout.InputLayout;
import com.telrolia.module_login.widget.layout.VerificationInputLayout;
import com.telrolia.skeg.server.BackendServer;
import com.telrolia.skeg.server.LoginEndpoints;
import com.umeng.umverify.UMVerifyHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.core2.AppConstants;
import app.dialog.AlertDialogFragment;
import prefs.PreferenceUtils;
import register.RegisterDialog;
import register.WebFragment;
import router.Router2;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends LoginTestSupport {

    private static final String PHONE = "13800000001";
    private static final String MAIN = "com.telrolia.ecloud.MainActivity";

    /** The log-in page as the program opens it: /login/entry, which the log-in guard sends to the skeg page. */
    private SkegLoginActivity openLoginPage(String phone) throws Exception {
        Router2.build("/login/entry").start();
        SkegLoginActivity page = open(nextStarted());
        ((InputLayout) page.findViewById(R.id.ilPhone)).setInput(phone);
        return page;
    }

    private AlertDialogFragment dialog(SkegLoginActivity page) {
        for (Fragment fragment : page.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof AlertDialogFragment && ((AlertDialogFragment) fragment).isShowing()) {
                return (AlertDialogFragment) fragment;
            }
        }
        return null;
    }

    @Test
    public void passwordLogInOfAOneOrgAccountKeepsTheOrgsTokenAndOpensMain() throws Exception {
        member(PHONE, "Pass@1234", "sys-1", "u-1");
        Activity page = logIn(PHONE, "Pass@1234");

        Intent main = nextStarted();
        assertEquals(MAIN, main.getComponent().getClassName());
        BackendServer.Session session = server.session(stored("login_token"));
        assertEquals("u-1", session.userId);
        assertEquals("sys-1", session.tenantId);
        assertTrue(stored("login_user_selected_org").contains("\"sysId\":\"sys-1\""));
        assertTrue(page.isFinishing());
    }

    @Test
    public void aWrongPasswordIsRefusedWithTheServersMessageAndNothingIsKept() throws Exception {
        member(PHONE, "Pass@1234", "sys-1", "u-1");
        SkegLoginActivity page = (SkegLoginActivity) logIn(PHONE, "wrong-one");

        until("the refusal", () -> dialog(page) != null);
        assertEquals("用户名或密码错误", dialog(page).contentView.getText().toString());
        assertEquals("", stored("login_user_selected_org"));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void nothingIsSentUntilTheConsentIsTicked() throws Exception {
        member(PHONE, "Pass@1234", "sys-1", "u-1");
        SkegLoginActivity page = openLoginPage(PHONE);
        ((InputLayout) page.findViewById(R.id.ilPassword)).setInput("Pass@1234");
        page.findViewById(R.id.loginLayout).performClick();

        assertEquals(View.VISIBLE, page.findViewById(R.id.tipsView).getVisibility());
        assertFalse(server.requests().toString().contains("/login/password"));
    }

    @Test
    public void smsCodeLogInWithTheCodeTheServerSent() throws Exception {
        member(PHONE, "Pass@1234", "sys-1", "u-1");
        SkegLoginActivity page = openLoginPage(PHONE);
        ((TabLayout) page.findViewById(R.id.tablayout)).getTabAt(1).select();
        page.findViewById(R.id.imgAgree).performClick();
        page.findViewById(R.id.tvVerificationGet).performClick();
        until("the confirmation", () -> dialog(page) != null);
        dialog(page).okView.performClick();
        until("the code", () -> login.smsCode(PHONE, LoginEndpoints.LOGIN) != null);

        ((VerificationInputLayout) page.findViewById(R.id.verificationInputLayout)).setInput(login.smsCode(PHONE, LoginEndpoints.LOGIN));
        page.findViewById(R.id.loginLayout).performClick();

        assertEquals(MAIN, nextStarted().getComponent().getClassName());
        assertEquals("u-1", server.session(stored("login_token")).userId);
    }

    @Test
    public void oneTapLogInWithTheOperatorsTokenForThisNumber() throws Exception {
        member(PHONE, "Pass@1234", "sys-1", "u-1");
        PreferenceUtils.put(app, "login_is_login_agree_policy", true);
        AppConstants.oneKeyEnabled = true;
        UMVerifyHelper.setOperatorToken(login.oneTapToken(PHONE));
        try {
            Router2.build("/login/entry").start();
            open(nextStarted());

            assertEquals(MAIN, nextStarted().getComponent().getClassName());
            assertEquals("u-1", server.session(stored("login_token")).userId);
            assertTrue(server.requests().contains("POST /ecloud/api/v2/login/keyAutoLogin"));
        } finally {
            AppConstants.oneKeyEnabled = false;
            UMVerifyHelper.setOperatorToken(null);
        }
    }

    @Test
    public void theRegisterLinkOpensTheRegistrationPageInItsDialog() throws Exception {
        SkegLoginActivity page = openLoginPage(PHONE);
        page.findViewById(R.id.llGoRegister).performClick();
        until("the dialog", () -> dialogOf(page) != null);
        RegisterDialog dialog = dialogOf(page);
        until("the page", () -> dialog.getChildFragmentManager().findFragmentByTag("SkegRegisterWeb") != null);
        WebFragment web = (WebFragment) dialog.getChildFragmentManager().findFragmentByTag("SkegRegisterWeb");
        assertEquals(dialog, web.dialogRef.get());
        assertTrue(shadowOf(web.getWebViewWrapper().getWebView()).getLastLoadedUrl().endsWith("/v/ecloud/views/login/registration"));
    }

    @Test
    public void theRegistrationPageStaysOpenWhenTheLogInPageIsRecreated() throws Exception {
        Router2.build("/login/entry").start();
        ActivityController<SkegLoginActivity> controller = Robolectric.buildActivity(SkegLoginActivity.class, nextStarted()).setup();
        controller.get().findViewById(R.id.llGoRegister).performClick();
        until("the page", () -> dialogOf(controller.get()) != null
                && dialogOf(controller.get()).getChildFragmentManager().findFragmentByTag("SkegRegisterWeb") != null);

        controller.recreate();
        SkegLoginActivity page = controller.get();
        until("the page again", () -> dialogOf(page) != null
                && dialogOf(page).getChildFragmentManager().findFragmentByTag("SkegRegisterWeb") != null);
        WebFragment web = (WebFragment) dialogOf(page).getChildFragmentManager().findFragmentByTag("SkegRegisterWeb");
        assertTrue(shadowOf(web.getWebViewWrapper().getWebView()).getLastLoadedUrl().endsWith("/v/ecloud/views/login/registration"));
    }

    private static RegisterDialog dialogOf(SkegLoginActivity page) {
        for (Fragment fragment : page.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof RegisterDialog) {
                return (RegisterDialog) fragment;
            }
        }
        return null;
    }
}
