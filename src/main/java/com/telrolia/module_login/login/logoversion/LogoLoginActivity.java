/*
 * A login screen variant, reached at route /login/LogoEntry, that reuses the inherited login flow
 * with its own layout. After the parent shows the organisation list or a login error, it applies
 * WebPreferences to the application context. Switching modes sets loginToggle's tag to 2 for
 * password or 1 for SMS, swaps which input is visible, and stores the phone field's current text
 * in a field.
 */
package com.telrolia.module_login.login.logoversion;

import android.view.View;

import com.didi.drouter.annotation.Router;
import com.telrolia.module_login.R;
import com.telrolia.module_login.api.bean.Login;
import com.telrolia.module_login.login.LoginActivity;

import java.util.List;

import app.core2.AppContext;
import app.core2.WebPreferences;

@Router(path = "/login/LogoEntry")
public class LogoLoginActivity extends LoginActivity {


    /**
     * Holds the phone field's text as it was when SMS mode was chosen. It starts empty.
     */
    public String passwordInput2 = "";
    /**
     * Holds the phone field's text as it was when password mode was chosen. It starts empty.
     */
    public String smsInput = "";

    @Override
    public int getLayoutId() {
        return R.layout.login_activity_logologin;
    }

    @Override
    public void showOrgList(List<Login.DataBean> datas) {
        super.showOrgList(datas);
        // Runs after the parent's handling, so the preferences are applied only once the list is
        // shown.
        new WebPreferences().apply(AppContext.getApplication());
    }

    @Override
    public void showLoginError() {
        super.showLoginError();
        new WebPreferences().apply(AppContext.getApplication());
    }

    @Override
    public void switchToPasswordLogin() {
        // Tag 2 means password mode. The skeg screen uses the same values as its tab tags.
        loginToggle.setTag(2);
        smsInput = phoneInput.getInput();
        loginToggle.setText(getString(R.string.login_user_by_sms_login_text));
        passwordInput.setVisibility(View.VISIBLE);
        verificationInput.setVisibility(View.GONE);
    }

    @Override
    public void switchToSmsLogin() {
        loginToggle.setTag(1);
        passwordInput2 = phoneInput.getInput();
        loginToggle.setText(getString(R.string.login_user_by_password_login_text));
        passwordInput.setVisibility(View.GONE);
        verificationInput.setVisibility(View.VISIBLE);
    }


}
