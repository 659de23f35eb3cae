/*
 * A login screen variant at its own route that reuses LoginActivity's flow with its own layout,
 * titles, switch-label texts and per-mode icons for the account field. Entering either mode copies
 * the account field's current text into a field for that mode. Both the login-list callback and
 * data preparation also start a LoginDataLoader load after the base handling.
 */
package com.telrolia.module_login.login.skeg;

import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.telrolia.module_login.R;
import com.telrolia.module_login.api.bean.Login;
import com.telrolia.module_login.login.LoginActivity;

import java.util.List;

import common.AppContext;
import common.LoginDataLoader;

import util.RouteInjector;

@Route(path = "/login/reservoir")
public class ReservoirLoginActivity extends LoginActivity {
    //切换登录方式时保存的输入
    protected String phoneNumber = "";
    protected String username = "";

    @Override
    protected void showPasswordLogin() {
        tvLoginTitle.setText("使用密码登录");
        // Tag 2 is set while the password form is shown and tag 1 while the code form is shown.
        tvSwitchLogin.setTag(2);
        tvSwitchLogin.setText("使用验证码登录");
        // The account text is captured before the icon and containers change, and this method does
        // not write phoneNumber or username back into the field.
        username = accountInput.getInput();
        accountInput.setIcon(R.mipmap.reservoir_icon_user);
        passwordContainer.setVisibility(View.VISIBLE);
        codeContainer.setVisibility(View.GONE);
    }

    @Override
    protected void showCodeLogin() {
        tvLoginTitle.setText("使用验证码登录");
        tvSwitchLogin.setTag(1);
        tvSwitchLogin.setText("使用密码登录");
        phoneNumber = accountInput.getInput();
        accountInput.setIcon(R.mipmap.reservoir_icon_phone);
        passwordContainer.setVisibility(View.GONE);
        codeContainer.setVisibility(View.VISIBLE);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_reservoir_login;
    }

    @Override
    public void onLoginListLoaded(List<Login.DataBean> d) {
        super.onLoginListLoaded(d);
        // This runs after super, so the loader starts only once the parent has handled the list.
        new LoginDataLoader().load(AppContext.getContext());
    }

    @Override
    protected void initRouteInject() {
        RouteInjector.inject(this);
    }

    @Override
    public void onPrepareData() {
        super.onPrepareData();
        new LoginDataLoader().load(AppContext.getContext());
    }
}
