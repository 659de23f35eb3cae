/*
 * Screen for setting a new password, opened through the router path /modify/pwd with its request
 * parameters in Intent extras. onCreate reads the extras, then initViews binds the widgets and
 * setListeners wires them. The text watchers keep newPwdValid and pwdsMatch current, and the
 * confirm button is enabled only when both are true. Confirming hands the new password and the
 * stored extras to ChangePwdPresenter, whose results come back through the ChangePwdView
 * callbacks. onChangeSuccess removes the push alias, logs out and routes to the login entry;
 * onUpdateSuccess routes there without the logout step.
 */
package com.telrolia.module_login.modifypwd;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.didi.drouter.annotation.Router;
import com.didi.drouter.api.DRouter;
import com.telrolia.ecloudbase.base.BaseActivity;
import com.telrolia.ecloudbase.iprovider.IAccountProvider;
import com.telrolia.module_login.R;
import com.telrolia.widget.view.AlphaImageButton;
import com.telrolia.widget.view.AlphaTextView;

import app.callback.ResultListener;
import app.password2.ChangePwdPresenter;
import app.password2.ChangePwdView;

import push.PushAliasService;

import app.executor.ThreadPool;

import app.core2.AppContext;
import app.core2.LoginLogReporter;

/**
 * 修改密码页面
 */
@Router(path = "/modify/pwd")
public class ModifyPwdActivity extends BaseActivity<ChangePwdPresenter> implements ChangePwdView {

    public String cacheKey;//缓存密码的键
    public String modifyPwdType;//修改密码的类型
    //是否为首次登录的初始密码
    public boolean isInitialPwd = false;

    //修改密码所需的api地址
    public String modifyApiUrl;
    /**
     * Read from the extras in onCreate and passed unchanged to submitPassword; it stays null when
     * the extra is absent.
     */
    public String modifySysId;
    /**
     * Read with getInt, so it is 0 when the extra is absent; passed through unchanged to
     * submitPassword.
     */
    public int tokenVersion;
    public String title;//顶部标题
    public TextView titleView;
    //返回按键
    public AlphaImageButton backButton;
    //输入新密码框
    public EditText newPwdEdit;
    //确认密码框
    public EditText confirmPwdEdit;
    //清除新密码按键
    public AlphaImageButton clearNewPwdButton;
    //显示新密码按键
    public AlphaImageButton showNewPwdButton;
    //清除确定密码按键
    public AlphaImageButton clearConfirmPwdButton;
    //显示确认密码按键
    public AlphaImageButton showConfirmPwdButton;
    //确定修改按键
    public AlphaTextView confirmButton;
    //新密码匹配提示
    public TextView matchInfoView;
    //新密码是否匹配提示图标
    public ImageView pwdMatchIcon;
    //两次密码是否相等提示图标
    public ImageView pwdEqualIcon;
    //标记新密码是否显示
    public boolean newPwdVisible = false;
    //标记确认密码是否显示
    public boolean confirmPwdVisible = false;
    //标记新密码是否符合规则
    public boolean newPwdValid = false;
    //标记两次密码是否相同
    public boolean pwdsMatch = false;

    /**
     * Binds every widget field by id. It must run after setContentView and before setListeners,
     * because every listener dereferences these fields.
     */
    public final void initViews() {
        titleView = findViewById(R.id.tvTitle);
        backButton = findViewById(R.id.btnModifyPwdBack);
        newPwdEdit = findViewById(R.id.etNewPwd);
        confirmPwdEdit = findViewById(R.id.etConfirmPwd);
        clearConfirmPwdButton = findViewById(R.id.ivClearConfirmPwd);
        clearNewPwdButton = findViewById(R.id.ivClearNewPwd);
        showConfirmPwdButton = findViewById(R.id.ivShowConfirmPwd);
        showNewPwdButton = findViewById(R.id.ivShowNewPwd);
        confirmButton = findViewById(R.id.btnConfirmModify);
        matchInfoView = findViewById(R.id.tvMatchInfo);
        pwdMatchIcon = findViewById(R.id.ivPwdMatch);
        pwdEqualIcon = findViewById(R.id.ivPwdEqual);

        // This text is only a hint for the user; whether a password passes is decided by
        // mPresenter.isPasswordValid in the new-password watcher.
        matchInfoView.setText("8位字符以上，含大小写字母，数字，特殊字符中三种及以上");
        // 密码输入框默认设置为不可见
        newPwdEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        confirmPwdEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

        // An empty or missing title keeps whatever text the layout gives tvTitle.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
    }

    /**
     * Only swaps the eye icon: true shows the visible icon, false the invisible one. Callers
     * change the input type and the stored visibility flag separately.
     */
    public final void setPwdVisibleIcon(AlphaImageButton showPwdButton, boolean visible) {
        if (visible) {
            showPwdButton.setImageResource(R.mipmap.base_icon_visible);
        } else {
            showPwdButton.setImageResource(R.mipmap.base_icon_invisible);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity_modifypwd);

        // The presenter is created and attached before any listener exists, so mPresenter is
        // non-null whenever a watcher or the confirm button calls it.
        mPresenter = new ChangePwdPresenter();
        mPresenter.attachView(this);
        // With no extras at all, every field keeps its default: isInitialPwd false, the strings
        // null and tokenVersion 0.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            isInitialPwd = bundle.getBoolean("initialPwd", false);
            cacheKey = bundle.getString("cacheKey", "");
            title = bundle.getString("title", "");
            modifyPwdType = bundle.getString("modifyPwdType", "");
            modifyApiUrl = bundle.getString("modifyApiUrl");
            modifySysId = bundle.getString("modifySysId");
            tokenVersion = bundle.getInt("tokenVersion");
        }

        // For a first-login initial password, both cacheKey and modifyPwdType are required; if
        // either is empty, the screen closes, and the return skips initViews and setListeners.
        // Example: initialPwd true with cacheKey "" finishes at once, while initialPwd false never
        // takes this exit.
        if (isInitialPwd && (TextUtils.isEmpty(cacheKey) || TextUtils.isEmpty(modifyPwdType))) {
            finish();
            return;
        }

        initViews();
        setListeners();
    }

    public final void setListeners() {
        // 点击返回键
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The clear and show buttons appear only for a focused, non-empty field, and leaving the
        // field hides them. On regaining focus, the eye icon is resynced from newPwdVisible.
        newPwdEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (!TextUtils.isEmpty(newPwdEdit.getText())) {
                        setPwdVisibleIcon(showNewPwdButton, newPwdVisible);
                        clearNewPwdButton.setVisibility(View.VISIBLE);
                        showNewPwdButton.setVisibility(View.VISIBLE);
                    }
                } else {
                    clearNewPwdButton.setVisibility(View.GONE);
                    showNewPwdButton.setVisibility(View.GONE);
                }

            }
        });

        // Same focus rule as the new-password field, driven by confirmPwdVisible.
        confirmPwdEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (!TextUtils.isEmpty(confirmPwdEdit.getText())) {
                        setPwdVisibleIcon(showConfirmPwdButton, confirmPwdVisible);
                        clearConfirmPwdButton.setVisibility(View.VISIBLE);
                        showConfirmPwdButton.setVisibility(View.VISIBLE);
                    }
                } else {
                    clearConfirmPwdButton.setVisibility(View.GONE);
                    showConfirmPwdButton.setVisibility(View.GONE);
                }
            }
        });

        // 输入框的监听，按键是否高亮，是否能点击等
        newPwdEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit, including setText from the clear button, so emptying the
                // field hides both buttons.
                if (!TextUtils.isEmpty(s)) {
                    clearNewPwdButton.setVisibility(View.VISIBLE);
                    showNewPwdButton.setVisibility(View.VISIBLE);
                } else {
                    clearNewPwdButton.setVisibility(View.GONE);
                    showNewPwdButton.setVisibility(View.GONE);
                }

                // newPwdValid is recomputed here, before afterTextChanged runs, so the enable
                // check there sees the value for the current text. An empty field is always
                // invalid and the presenter is not asked.
                if (!TextUtils.isEmpty(s)) {
                    boolean isValid = mPresenter.isPasswordValid(s.toString());
                    newPwdValid = isValid;
                    if (isValid) {
                        pwdMatchIcon.setImageResource(R.mipmap.login_agree);
                    } else {
                        pwdMatchIcon.setImageResource(R.mipmap.base_icon_match_error);
                    }
                } else {
                    newPwdValid = false;
                    pwdMatchIcon.setImageResource(R.mipmap.base_icon_match_error);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // A match needs both fields non-empty, so two empty fields count as not matching.
                // The comparison is full string equality, so case and trailing spaces matter.
                if (TextUtils.isEmpty(confirmPwdEdit.getText()) || TextUtils.isEmpty(s)) {
                    pwdsMatch = false;
                    pwdEqualIcon.setImageResource(R.mipmap.base_icon_match_error);
                } else {
                    pwdsMatch = newPwdEdit.getText().toString().equals(confirmPwdEdit.getText().toString());
                    if (pwdsMatch) {
                        pwdEqualIcon.setImageResource(R.mipmap.login_agree);
                    } else {
                        pwdEqualIcon.setImageResource(R.mipmap.base_icon_match_error);
                    }
                }

                // 这里判断，确定按键是否可以点击
                confirmButton.setEnabled(pwdsMatch && newPwdValid);
            }
        });

        // This watcher does not recheck the password rule. It reuses newPwdValid as last set by
        // the new-password watcher, since only the new password's text decides validity.
        confirmPwdEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s)) {
                    clearConfirmPwdButton.setVisibility(View.VISIBLE);
                    showConfirmPwdButton.setVisibility(View.VISIBLE);
                } else {
                    clearConfirmPwdButton.setVisibility(View.GONE);
                    showConfirmPwdButton.setVisibility(View.GONE);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same match computation as the new-password watcher, so editing either field
                // keeps pwdsMatch and the button state in step. Example: new "Abc12345!" with
                // confirm "Abc12345" gives false; typing the final "!" makes it true.
                if (TextUtils.isEmpty(newPwdEdit.getText()) || TextUtils.isEmpty(s)) {
                    pwdsMatch = false;
                    pwdEqualIcon.setImageResource(R.mipmap.base_icon_match_error);
                } else {
                    pwdsMatch = newPwdEdit.getText().toString().equals(confirmPwdEdit.getText().toString());
                    if (pwdsMatch) {
                        pwdEqualIcon.setImageResource(R.mipmap.login_agree);
                    } else {
                        pwdEqualIcon.setImageResource(R.mipmap.base_icon_match_error);
                    }
                }

                // Enabled only when both flags are true.
                confirmButton.setEnabled(pwdsMatch && newPwdValid);
            }
        });

        // Empties both fields. Each setText fires that field's watchers, which set pwdsMatch to
        // false and disable the confirm button; the new-password watcher also sets newPwdValid to
        // false.
        clearNewPwdButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                newPwdEdit.setText("");
                confirmPwdEdit.setText("");

                // 将新密码和确认密码框恢复为密码不可见
                newPwdVisible = false;
                confirmPwdVisible = false;
                setPwdVisibleIcon(showNewPwdButton, false);
                setPwdVisibleIcon(showConfirmPwdButton, false);
                // Both fields go back to masked input, so the reset flags and icons agree with
                // what is shown.
                newPwdEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                confirmPwdEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            }
        });

        showNewPwdButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon is chosen from the negated flag before the flag flips at the end.
                // Example: newPwdVisible false gives the visible icon and visible-password input,
                // then the flag becomes true.
                setPwdVisibleIcon(showNewPwdButton, !newPwdVisible);
                if (!newPwdVisible) {
                    newPwdEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    newPwdEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                // Changing the input type can move the cursor, so it is put back at the end of the
                // text.
                newPwdEdit.setSelection(newPwdEdit.getText().length());
                newPwdVisible = !newPwdVisible;
            }
        });

        // Clears only the confirmation; the new password and its visibility stay as they are.
        // setText fires the confirm watcher, which sets pwdsMatch to false and disables the
        // button.
        clearConfirmPwdButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmPwdEdit.setText("");
                confirmPwdVisible = false;
                setPwdVisibleIcon(showConfirmPwdButton, false);
                // 将确认密码框恢复为密码不可见
                confirmPwdEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            }
        });

        showConfirmPwdButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setPwdVisibleIcon(showConfirmPwdButton, !confirmPwdVisible);
                if (!confirmPwdVisible) {
                    confirmPwdEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    confirmPwdEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }

                // 密码框光标设在最后
                confirmPwdEdit.setSelection(confirmPwdEdit.getText().length());
                // Flipped last, after the icon and input type were chosen from the old value.
                confirmPwdVisible = !confirmPwdVisible;
            }
        });

        // Both flags are checked again before submitting, and each failure shows its own dialog.
        // The button is normally disabled unless both flags hold.
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 判断密码合法性
                if (!newPwdValid) {
                    showMsgDialog("输入的密码不符合要求");
                    return;
                }

                // 判断两次密码是否相同
                if (!pwdsMatch) {
                    showMsgDialog("两次输入的密码不一致");
                    return;
                }

                // All stored extras go to the presenter together with the new password's text. The
                // activity is the presenter's attached view, so results arrive through the
                // ChangePwdView methods below.
                mPresenter.submitPassword(tokenVersion, modifyApiUrl, modifySysId, cacheKey, 
                    newPwdEdit.getText().toString(), modifyPwdType, isInitialPwd);
            }
        });
    }

    @Override
    public void onChangeSuccess() {
        // The push service is looked up through the router by its alias path.
        PushAliasService pushAliasService =
                DRouter.build(PushAliasService.class).setAlias("/main/pushservice").getService();
        // Both onFinish and onError lead to logoutAndRedirect, so a failed alias removal does not
        // block the logout.
        pushAliasService.deleteAlias(new ResultListener() {
            @Override
            public void onFinish() {
                logoutAndRedirect();
            }

            @Override
            public void onError(String error) {
                logoutAndRedirect();//删除推送失败就退出
            }
        });
    }

    @Override
    public void showError(String message) {
        // Messages from the presenter are shown in the same dialog as the local checks in the
        // confirm handler.
        showMsgDialog(message);
    }

    /**
     * 密码修改成功，退出登录，跳转到登录页面
     */
    public final void logoutAndRedirect() {
        //上报退出数据
        ThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // Runs on the pool thread, so the logout and navigation below do not wait for the
                // report.
                LoginLogReporter.getInstance().reportLogin(0);
            }
        });
        // Logout is skipped when no account provider is available, but navigation to the login
        // entry still happens.
        IAccountProvider provider = AppContext.getAccountProvider();
        if (provider != null) {
            //退出信息
            provider.logout();
        }
        // The progress indicator is hidden before leaving the screen.
        hideProgress();

        // The activity-start flags NEW_TASK and CLEAR_TASK are passed through the router extra.
        // Unlike onUpdateSuccess, this method does not call finish itself.
        DRouter.build("/login/entry")
                .putExtra("router_start_activity_flags", Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .start();
    }

    @Override
    public void onUpdateSuccess() {
        // Unlike onChangeSuccess, this path neither removes the push alias nor calls logout or
        // hideProgress. It routes to the login entry with the same flags, then finishes this
        // screen.
        showToast("密码修成功，请重新登录！");
        DRouter.build("/login/entry")
                .putExtra("router_start_activity_flags", Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .start();
        finish();
    }
}
