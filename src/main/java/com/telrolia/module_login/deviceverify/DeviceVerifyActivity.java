/*
 * Runs a device check by SMS code: the launch extras must carry a JSON org config under
 * "deviceVerifySysConfig", which is parsed into orgData before the phone is shown and the controls
 * are wired. The get-code button asks the presenter for a code, and the presenter's callbacks set
 * a sending flag, drive the countdown text and colour, and clear the flag on reset. Confirm
 * submits phone, code and orgData; on success it clears PolicyManager.store and restarts at the
 * main entry as a fresh task, and when orgs are unavailable it restarts at the login entry
 * instead.
 */
package com.telrolia.module_login.deviceverify;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.didi.drouter.annotation.Router;
import com.didi.drouter.router.Request;
import com.google.gson.Gson;
import com.telrolia.ecloudbase.base.BaseActivity;
import com.telrolia.module_login.R;
import com.telrolia.module_login.api.bean.Login;
import com.telrolia.module_pritedor.bean.Org;
import com.telrolia.widget.view.AlphaImageButton;
import com.telrolia.widget.view.AlphaTextView;

import changephone.PhoneChangePresenter;
import changephone.PhoneChangeView;
import androidx.core.content.ContextCompat;
import app.core2.AppContext;
import policy.PolicyManager;
import router.Router2;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Registered under /login/deviceVerify, so the router starts this screen by that path.
 */
@Router(path = "/login/deviceVerify")
public class DeviceVerifyActivity extends BaseActivity<PhoneChangePresenter> implements PhoneChangeView {

    public AlphaImageButton backButton;
    public TextView phoneText;
    public EditText codeInput;
    public AlphaImageButton clearButton;
    public AlphaTextView getCodeButton;
    public AlphaTextView confirmButton;

    /**
     * Defaults to "" so that a missing extra falls into the invalid-parameter branch of onCreate.
     */
    public String sysConfigJson = "";
    /**
     * True from a successful code send until the countdown resets; it blocks repeat code requests
     * while it is set.
     */
    public final AtomicBoolean sending = new AtomicBoolean(false);
    public Org.DataBean orgData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity_deviceverify);

        // The presenter is attached before any listener exists, so every callback it makes has a
        // view to reach.
        mPresenter = new PhoneChangePresenter();
        mPresenter.attachView(this);

        Bundle intentExtras = getIntent().getExtras();
        if (intentExtras != null) {
            sysConfigJson = intentExtras.getString("deviceVerifySysConfig", "");
        }

        // With an empty config the screen shows a toast and finishes without binding views, so no
        // listener ever reads the unset orgData.
        if (!TextUtils.isEmpty(sysConfigJson)) {
            orgData = new Gson().fromJson(sysConfigJson, Org.DataBean.class);
            bindViews();
            bindListeners();
        } else {
            showToast("非法参数！");
            finish();
        }
    }

    @Override
    public void showError(String msg) {
        showMsgDialog(msg);
    }

    @Override
    public void showCodeSent() {
        // The flag is set before the countdown starts, so taps that arrive during the countdown
        // are ignored.
        sending.set(true);
        mPresenter.startCountdown();
        hideProgress();
    }

    @Override
    public void updateCountdownText(String text, boolean reset) {
        getCodeButton.setText(text);
        // reset true marks the countdown's end: sending is cleared so the button works again, and
        // the theme colour replaces the grey used while counting.
        if (reset) {
            sending.set(false);
            getCodeButton.setTextColor(ContextCompat.getColor(this, R.color.theme_color));
        } else {
            getCodeButton.setTextColor(ContextCompat.getColor(this, R.color.base_color_gray));
        }
    }

    @Override
    public void showChangeFailed() {
        hideProgress();
        showMsgDialog("验证失败，请重试！");
    }

    @Override
    public void showOrgList(List<Login.DataBean> loginList) {
        PolicyManager.store.clear();
        Bundle bundle = getIntent().getExtras();
        // NEW_TASK together with CLEAR_TASK removes this screen and the ones under it from the
        // back stack; the original extras are forwarded so the next screen gets the same input.
        Request route = Router2.route("/main/entry")
                .putExtra("router_start_activity_flags", Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        if (bundle != null) {
            route.putExtras(bundle).start();
        } else {
            route.start();
        }
        finish();
    }

    @Override
    public void showOrgsUnavailable() {
        hideProgress();
        showToast("设备修改成功，但是登录失败，请重新登录!");
        Bundle bundle = getIntent().getExtras();
        Request route = Router2.route("/login/entry")
                .putExtra("router_start_activity_flags", Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        if (bundle != null) {
            route.putExtras(bundle).start();
        } else {
            route.start();
        }
        finish();
    }

    public final void bindViews() {
        backButton = findViewById(R.id.btnVerifyDeviceBack);
        phoneText = findViewById(R.id.tvVerifyPhone);
        codeInput = findViewById(R.id.etVerifyCode);
        clearButton = findViewById(R.id.ivClearVerifyCode);
        getCodeButton = findViewById(R.id.tvGetVerifyCode);
        confirmButton = findViewById(R.id.btnConfirmDeviceVerify);

        // The label shows the phone after AppContext.decodeNumber, while the requests below send
        // the raw orgData.getPhone() value.
        phoneText.setText(AppContext.decodeNumber(orgData.getPhone()));
    }

    public final void bindListeners() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        codeInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Losing focus always hides the clear button; gaining focus shows it only when
                // some text is already there.
                if (!hasFocus) {
                    clearButton.setVisibility(View.GONE);
                } else if (!TextUtils.isEmpty(codeInput.getText().toString())) {
                    clearButton.setVisibility(View.VISIBLE);
                }
            }
        });

        codeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Confirm is enabled only while the code field holds text; its state before the
                // first edit comes from the layout.
                if (!TextUtils.isEmpty(s)) {
                    clearButton.setVisibility(View.VISIBLE);
                    confirmButton.setEnabled(true);
                } else {
                    clearButton.setVisibility(View.GONE);
                    confirmButton.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting "" fires onTextChanged, which in turn hides this button and disables
                // confirm.
                codeInput.setText("");
            }
        });

        getCodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skips the request while a countdown runs or when the config has no phone, so a
                // single tap cannot start two sends.
                if (!sending.get() && !TextUtils.isEmpty(orgData.getPhone())) {
                    mPresenter.requestVerifyCode(orgData.getPhone());
                }
            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked again here because the phone comes from the config and may be empty even
                // when the code field is filled.
                if (!TextUtils.isEmpty(orgData.getPhone()) && !TextUtils.isEmpty(codeInput.getText())) {
                    mPresenter.submitPhoneChange(orgData.getPhone(), codeInput.getText().toString(), orgData);
                }
            }
        });
    }
}
