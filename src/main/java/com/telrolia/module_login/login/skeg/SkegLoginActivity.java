/*
 * The skeg login screen, reached at route /login/skeglogin, builds on the inherited login flow. It
 * adds a register link that opens a RegisterDialog, a forgot-password link, and two tabs whose
 * Integer tags (2 for password, 1 for SMS) call the matching switch method. Each switch clears
 * errors, relabels the controls, swaps the phone icon and the visible input, and saves the phone
 * text into a field.
 */
package com.telrolia.module_login.login.skeg;

import android.view.View;
import android.widget.LinearLayout;

import com.didi.drouter.annotation.Router;
import com.google.android.material.tabs.TabLayout;
import com.telrolia.module_login.R;
import com.telrolia.module_login.api.bean.Login;
import com.telrolia.module_login.login.LoginActivity;
import com.telrolia.widget.view.AlphaTextView;

import java.util.List;

import app.core2.AppContext;
import app.core2.WebPreferences;
import register.RegisterDialog;
import util.StatusBarHelper;

/**
 * skeg登陆页
 */
@Router(path = "/login/skeglogin")
public class SkegLoginActivity extends LoginActivity {

    
    public String passwordInput3 = "";
    public String smsInput = "";
    public LinearLayout registerLayout;
    public AlphaTextView forgetPasswordView;
    public TabLayout tabLayout;

    @Override
    public void initAppEnvironment() {
        // Replaces the inherited environment setup with only the status bar style, and super is
        // not called here.
        StatusBarHelper.applyStatusBarStyle(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.login_activity_reservoirlogin_skeg;
    }

    @Override
    public void showOrgList(List<Login.DataBean> datas) {
        super.showOrgList(datas);
        new WebPreferences().apply(AppContext.getApplication());
    }

    @Override
    public void showLoginError() {
        super.showLoginError();
        new WebPreferences().apply(AppContext.getApplication());
    }

    @Override
    public void initViews() {
        // The parent must set up its views first, because the switch methods later use its inputs
        // and loginToggle.
        super.initViews();
        registerLayout = findViewById(R.id.llGoRegister);
        registerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both click listeners go through static helpers that take the activity as their
                // argument.
                handleRegisterClick(SkegLoginActivity.this);
            }
        });
        forgetPasswordView = findViewById(R.id.tvForgetPassword);
        forgetPasswordView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleForgetPasswordClick(SkegLoginActivity.this);
            }
        });

        tabLayout = findViewById(R.id.tablayout);
        // The tags are boxed Integers, so the listener's equals(2) and equals(1) compare them by
        // value.
        TabLayout.Tab one = tabLayout.newTab().setText("账号密码登录").setTag(2);
        TabLayout.Tab two = tabLayout.newTab().setText("短信验证登录").setTag(1);
        tabLayout.addTab(one);
        tabLayout.addTab(two);

        // The listener is added after the tabs, so TabLayout's automatic selection of the first
        // tab does not call switchToPasswordLogin at startup.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Any other tag changes nothing, and tapping the current tab again also does
                // nothing because onTabReselected is empty.
                if (tab.getTag().equals(2)) {
                    switchToPasswordLogin();
                } else if (tab.getTag().equals(1)) {
                    switchToSmsLogin();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Each call creates a new dialog and shows it through the activity's support fragment manager.
     */
    public final void showDialog() {
        RegisterDialog registerDialog = new RegisterDialog();
        registerDialog.show(getSupportFragmentManager());
    }

    public static void handleRegisterClick(SkegLoginActivity activity) {
        activity.showDialog();
    }

    @Override
    public void switchToPasswordLogin() {
        clearError();
        loginMethod.setText("使用密码登录");
        loginToggle.setTag(2);
        loginToggle.setText("使用验证码登录");
        // The phone text is captured before the icon and the visible input change.
        smsInput = phoneInput.getInput();
        phoneInput.setIcon(R.mipmap.reservoir_icon_user);
        passwordInput.setVisibility(View.VISIBLE);
        verificationInput.setVisibility(View.GONE);
    }

    @Override
    public void switchToSmsLogin() {
        clearError();
        loginMethod.setText("使用验证码登录");
        loginToggle.setTag(1);
        loginToggle.setText("使用密码登录");
        // The phone text is saved into passwordInput3 before the icon switches to the phone icon.
        passwordInput3 = phoneInput.getInput();
        phoneInput.setIcon(R.mipmap.reservoir_icon_phone);
        passwordInput.setVisibility(View.GONE);
        verificationInput.setVisibility(View.VISIBLE);
    }

    public static void handleForgetPasswordClick(SkegLoginActivity activity) {
        activity.openForgetPassword();
    }
}
