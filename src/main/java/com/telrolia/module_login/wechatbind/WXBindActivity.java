/*
 * Screen that binds a phone number to a WeChat sign-in. The user enters a phone number, confirms
 * an SMS request in a dialog, types the received code and taps the bind button. The activity
 * listens to its three custom widgets and recomputes the button state whenever the phone or code
 * text changes. LoginPresenter, created in onCreate, does the requests and reports back through
 * the LoginView callbacks. After a successful bind it forwards the launching intent's extras to
 * either the main entry route or the organization-choice route, depending on how many
 * organizations came back, and then finishes.
 */
package com.telrolia.module_login.wechatbind;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.didi.drouter.router.Request;
import com.telrolia.ecloudbase.base.BaseActivity;
import com.telrolia.module_login.R;
import com.telrolia.module_login.api.bean.WeChatLogin;
import com.telrolia.module_login.widget.layout.InputLayout;
import com.telrolia.module_login.widget.layout.LoginLayout;
import com.telrolia.module_login.widget.layout.VerificationInputLayout;

import java.util.List;

import login3.LoginPresenter;
import login3.LoginView;

import app.core2.AppContext;
import app.core2.GreenChannelKt;

import router.Router2;

import androidx.core.content.ContextCompat;
import util.RegexUtils;

import app.dialog.AlertDialogFragment;
/**
 * 微信登录绑定手机号界面
 */


public class WXBindActivity extends BaseActivity<LoginPresenter> implements LoginView, View.OnClickListener, InputLayout.InputEventListener, VerificationInputLayout.VerificationCodeListener {

    /**
     * This is a color resource id, not a color value; initViews resolves it with ContextCompat
     * before giving it to the code widget.
     */
    public int themeColor = R.color.theme_color;//主题色

    /*********************
     * 控件
     ******************************/

    public InputLayout phoneInput;//手机号输入框
    public LoginLayout loginButton;//完成按钮
    public VerificationInputLayout verificationInput;//验证码输入


    /**
     * 初始化标题栏
     */
    public final void initTopBar() {
        Toolbar toolbar = findViewById(R.id.topBar);
        TextView centerTitle = toolbar.findViewById(R.id.tvTitle);
        centerTitle.setText(getString(R.string.login_bind_wx_title));
        // The back arrow goes through this activity's onClick, which maps it to onBackPressed.
        findViewById(R.id.imgBack).setOnClickListener(this);

        setSupportActionBar(toolbar);
    }


    /**
     * 初始化控件
     */
    public final void initViews() {

        phoneInput = findViewById(R.id.lilPhone);
        phoneInput.setOnInputEventListener(this);

        loginButton = findViewById(R.id.llBinding);
        loginButton.setOnClickListener(this);
        // The button starts disabled and visually pressed until a valid phone and a code are both
        // present.
        loginButton.resetState();

        verificationInput = findViewById(R.id.lilVerification);
        verificationInput.setVerificationColor(ContextCompat.getColor(AppContext.getApplication(), themeColor));
        verificationInput.setOnGetVerificationClickListener(this);
    }

    @Override
    public void onInputChanged(String phone) {
        // Every phone edit re-evaluates whether the bind button may be enabled.
        updateLoginState();
    }


    @Override
    public void onInputCleared() {
        // Clearing the phone also wipes the typed code, and the button goes back to its disabled
        // reset state.
        verificationInput.clearInput();//清除验证码
        loginButton.resetState();
    }

    @Override
    public void onCodeTextChanged(String code) {
        updateLoginState();
    }

    @Override
    public void onBindSuccess() {
        // Starts the resend lock on the get-code button; the widget ignores repeated calls while a
        // countdown is running.
        verificationInput.startCountdown();//发送验证码成功后开启倒计时
    }

    /**
     * Runs after a successful bind with the user's organizations. It first restores the button and
     * both fields, then routes onward and closes this screen.
     */
    @Override
    public void showOrgList(List<WeChatLogin.DataBean.OrgBean> organizations, String callback) {
        mPresenter.agreePolicy();
        //隐藏加载状态
        loginButton.hideLoading();
        //启用编辑框
        phoneInput.setInputEnable(true);
        verificationInput.setInputEnable(true);
        Bundle bundle = getIntent().getExtras();
        // Exactly one organization goes straight to the main entry. Zero or several go to the
        // organization chooser.
        if (organizations.size() == 1) {
            //直接登陆
            Request request = Router2.build("/main/entry");
            // Launch extras, which include openid and wxCode, are passed on to the next screen
            // only when the intent carried any.
            if (bundle != null) {
                request.putExtras(bundle).start();
            } else {
                request.start();
            }
        } else {
            //选择组织
            Request request = GreenChannelKt.enableGreenChannel(Router2.build("/login/orgchoice"));
            if (bundle != null) {
                request.putExtras(bundle).start();
            } else {
                request.start();
            }
        }
        // Finishing removes the bind form from the back stack.
        finish();
    }

    @Override
    public void onGetCodeClicked() {
        // The number is validated before any request. A valid number still needs the user's
        // confirmation in showSmsConfirmDialog before a code is requested.
        if (isPhoneValid()) {
            //获取验证码
            showSmsConfirmDialog(phoneInput.getInput());
        } else {
            showToast(getString(R.string.login_error_wrong_tel));
        }
    }

    @Override
    public void onBindError() {//登录失败
        // Reverses the locking done in onClick so the user can correct the input and retry.
        loginButton.hideLoading();
        phoneInput.setInputEnable(true);
        verificationInput.setInputEnable(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity_wxbind);

        // Attaching makes the presenter's results arrive through this activity's LoginView
        // callbacks.
        mPresenter = new LoginPresenter();
        mPresenter.attachView(this);

        initTopBar();
        initViews();

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.imgBack) {
            onBackPressed();
        }
        // The bind tap only checks that the phone and code are non-empty. It then shows loading
        // and locks the phone field before calling the presenter.
        if (id == R.id.llBinding) {
            //手机号为空
            if (TextUtils.isEmpty(phoneInput.getInput())) {
                showToast("请输入手机号！");
                return;
            }
            //验证码为空
            if (TextUtils.isEmpty(verificationInput.getInput())) {
                showToast("请输入验证码！");
                return;
            }
            loginButton.showLoading();
            phoneInput.setInputEnable(false);



            // openid and wxCode are read from the launching intent's extras and sent together with
            // the phone and code.
            mPresenter.weChatLogin(phoneInput.getInput(), verificationInput.getInput(), getIntent().getExtras().getString("openid"),
                    getIntent().getExtras().getString("wxCode"));
        }
    }

    /**
     * 重置登陆布局状态
     */
    public final void updateLoginState() {
        // The button is enabled (via hideLoading) only when the phone passes
        // RegexUtils.isPhoneNumber and a code is typed. A valid phone with an empty code returns
        // the button to the disabled reset state. An invalid phone leaves the button as it is.
        if (isPhoneValid()) {
            if (hasVerificationCode()) {
                //准备登录
                loginButton.hideLoading();
            } else {
                //初始状态
                loginButton.resetState();
            }
        }
    }

    /**
     * 手机号是否合法
     */
    public final boolean isPhoneValid() {
        String phone = phoneInput.getInput();
        // Empty input is rejected before the regex check.
        if (TextUtils.isEmpty(phone)) return false;

        return RegexUtils.isPhoneNumber(phone);
    }

    /**
     * 是否已输入验证码
     */
    public final boolean hasVerificationCode() {
        String code = verificationInput.getInput();
        return !TextUtils.isEmpty(code);
    }

    /**
     * 显示获取验证码确认对话框
     */
    public final void showSmsConfirmDialog(final String phone) {
        // OK dismisses the dialog and asks the presenter to send a code to this phone. Cancel only
        // dismisses.
        final AlertDialogFragment dialog = new AlertDialogFragment();
        dialog.title(getString(R.string.login_sms_confirm_title))
                .message(String.format(getString(R.string.login_sms_confirm), phone))
                .buttonColors(-1, ContextCompat.getColor(AppContext.getApplication(), R.color.theme_color))
                .buttonTexts(getString(R.string.base_cancel), getString(R.string.base_ok))
                .clickListeners(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        },
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                //获取验证码
                                mPresenter.verifyPhone(phone);
                            }
                        })
                .show(getSupportFragmentManager());
    }
}
