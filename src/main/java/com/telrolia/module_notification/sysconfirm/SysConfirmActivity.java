/*
 * Screen routed at /notification/confirm that lets the user confirm or cancel a login identified
 * by a token from the intent extras. Clicks forward that token to SysConfirmPresenter. The
 * presenter answers through onLoginSuccess or onLoginError, and both finish this screen.
 */
package com.telrolia.module_notification.sysconfirm;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.didi.drouter.annotation.Router;
import com.telrolia.ecloudbase.base.BaseActivity;
import com.telrolia.module_notification.R;
import com.telrolia.module_notification.error.ScanErrorActivity;

import util.StatusBarHelper;

import confirm.SysConfirmPresenter;
import confirm.SysConfirmView;

@Router(path = "/notification/confirm")
public class SysConfirmActivity extends BaseActivity<SysConfirmPresenter> implements SysConfirmView, View.OnClickListener {

    public String token;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusBarHelper.applyStatusBarStyle(this);

        setContentView(R.layout.notification_activity_confirm);
        // The presenter is created and attached before the click listeners are set, so onClick can
        // always use it.
        mPresenter = new SysConfirmPresenter();
        mPresenter.attachView(this);
        initViews();
        initData();
    }

    public final void initData() {
        Bundle bundle = getIntent().getExtras();
        // Defaults to an empty string when the extra is missing, and the same value goes to both
        // confirm and cancel.
        token = bundle.getString("token", "");
    }

    public final void initViews() {
        findViewById(R.id.tvClose).setOnClickListener(this);
        findViewById(R.id.tvCancelLogin).setOnClickListener(this);
        findViewById(R.id.btnConfirm).setOnClickListener(this);
    }

    @Override
    public void onLoginError(String hint) {
        // The hint is handed to ScanErrorActivity under errorContent. This screen then finishes,
        // so pressing back does not return to it.
        Intent intent = new Intent(this, ScanErrorActivity.class);
        intent.putExtra("errorContent", hint);
        startActivity(intent);
        finish();
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.btnConfirm) {
            confirmLogin();
        } else if (viewId == R.id.tvCancelLogin || viewId == R.id.tvClose) {
            // Close and cancel both notify the presenter first, then leave through onBackPressed
            // without waiting for any reply.
            mPresenter.cancel(token);
            onBackPressed();
        }
    }

    public final void confirmLogin() {
        mPresenter.confirm(token);
    }

    @Override
    public void onLoginSuccess(String hint) {
        // The success hint is not shown; a fixed message is toasted instead.
        showToast("系统登录成功！");
        finish();
    }
}
