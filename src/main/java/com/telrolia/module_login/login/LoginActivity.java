/*
 * Drives the login screen: it builds the phone, password and SMS-code form, the privacy consent
 * checkbox and the optional WeChat, visitor, register and one-key entries, then hands credentials
 * to LoginPresenter and reacts to its LoginView callbacks. onCreate creates the presenter before
 * initViews, and later setup steps depend on earlier ones: login types must exist before the
 * toggle is labelled, and the consent tag must be set before any consent check. The current form
 * mode lives in the tag of loginToggle and consent lives in the tag of imgAgree. oneKeyFallback
 * records whether the running attempt went through the UMVerify authorization page, so that result
 * callbacks close that page instead of restoring the form. One-key login is a chain of SDK
 * callbacks, from an environment check to a token request to presenter.loginByToken.
 */
package com.telrolia.module_login.login;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.didi.drouter.annotation.Router;
import com.didi.drouter.router.Request;
import com.google.gson.Gson;
import com.telrolia.ecloudbase.api.bean.UpdateInfo;
import com.telrolia.ecloudbase.base.BaseActivity;
import com.telrolia.module_login.R;
import com.telrolia.module_login.api.bean.Login;
import com.telrolia.module_login.deviceverify.DeviceVerifyActivity;
import com.telrolia.module_login.forgetpassword.ForgetPassActivity;
import com.telrolia.module_login.widget.layout.InputLayout;
import com.telrolia.module_login.widget.layout.LoginLayout;
import com.telrolia.module_login.widget.layout.VerificationInputLayout;
import com.telrolia.module_login.widget.view.PolicyTipsView;
import com.umeng.umverify.UMVerifyHelper;
import com.umeng.umverify.listener.UMPreLoginResultListener;
import com.umeng.umverify.listener.UMTokenResultListener;
import com.umeng.umverify.model.UMTokenRet;

import app.core2.AppConstants;
import app.core2.AppContext;
import app.core2.GreenChannelKt;
import app.core2.WeChatShare;
import androidx.core.content.ContextCompat;
import app.dialog.AlertDialogFragment;
import logging.Logger2;
import app.dialog.ChoiceDialogFragment;
import app.login2.LoginPresenter;
import app.login2.LoginView;
import app.login.OneClickLoginHelper;
import policy.PolicyManager;
import router.Router2;
import app.update2.UpdateDialog;
import util.AppInfoUtil;
import util.KeyboardUtil;
import util.StatusBarHelper;
import util.RegexUtils;
import util.ScreenUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Reachable through the router path shown. The activity acts as its own click listener, input
 * listener and verification-code listener, so each view callback funnels into the methods below.
 */
@Router(path = "/login/entry")
public class LoginActivity extends BaseActivity<LoginPresenter> implements LoginView, InputLayout.InputEventListener, VerificationInputLayout.VerificationCodeListener, View.OnClickListener {

    // ========== Constants ==========
    // Tag of the login toggle: the login type currently shown
    private static final int LOGIN_TYPE_SMS = 1;
    /**
     * loginToggle's tag always holds one of these two values, and every mode check casts that tag
     * to int. The tag is first set during bindLoginViews, so input callbacks must not arrive
     * before that point.
     */
    private static final int LOGIN_TYPE_PASSWORD = 2;

    // ========== UMVerify SDK ==========
    UMVerifyHelper verifyHelper;
    /**
     * Created in requestLoginToken for each one-key token request, and released once a token
     * arrives, when the token request fails, and in onDestroy.
     */
    private OneClickLoginHelper authHelper;
    /**
     * Environment-check listener. It is given to the SDK both when the instance is created and
     * again by prepareOneKeyAuth before each check, because requestLoginToken swaps in
     * loginTokenListener.
     */
    private UMTokenResultListener tokenListener;
    private UMTokenResultListener loginTokenListener;

    // ========== State ==========
    private boolean isPasswordLogin = true;
    /**
     * True while the current attempt runs through the one-key authorization page. Login results
     * then call quitLoginPage instead of hiding the loading state and re-enabling inputs. The
     * login button, WeChat and visitor paths set it to false before they start.
     */
    private boolean oneKeyFallback = false;

    // ========== UI Components ==========
    protected InputLayout passwordInput;
    protected InputLayout phoneInput;
    protected VerificationInputLayout verificationInput;
    private LinearLayout loginContainer;
    protected TextView loginToggle;
    protected TextView loginMethod;
    TextView errorInfo;
    private ChoiceDialogFragment loginTypeDialog;
    /**
     * Colour resource used for the verification link, the confirm button of the SMS dialog and the
     * policy link text.
     */
    int themeColor = R.color.theme_color;
    /**
     * Bottom edge of the login container in its parent, read once after the first layout pass.
     * Until then it is 0, so translateContainer sees a positive gap and does not move anything.
     */
    private int containerBottom;
    private int agreeIcon = R.mipmap.login_agree;
    LoginLayout loginLayout;
    /**
     * Entries for the login-type chooser. Index 0 always holds the label for switching between
     * password and SMS, and index 1, when present, holds the one-key entry. showLoginTypeDialog
     * dispatches by these indexes.
     */
    private final List<String> loginTypes = new ArrayList<>();
    /**
     * Computed once when the activity object is constructed, using the application context. When
     * true, one-key login is left out of loginTypes and is not started automatically; it is
     * reached through the ivOneKey button instead.
     */
    private final boolean wechatInstalled = AppConstants.weChatEnabled
            && AppInfoUtil.isInstalled(AppContext.getApplication(), AppContext.getApplication().getString(R.string.login_wechat_pkg_name));

    // ========== Keyboard Listener ==========
    private void initDeviceCheck() {
        // Both callbacks forward the reported keyboard height, and translateContainer decides
        // whether the container must move.
        KeyboardUtil.setKeyboardListener(this, new KeyboardUtil.KeyboardListener() {
            @Override
            public void onKeyboardShown(int keyboardHeight) {
                translateContainer(keyboardHeight, false);
            }

            @Override
            public void onKeyboardHidden(int keyboardHeight) {
                translateContainer(keyboardHeight, true);
            }
        });
    }

    /**
     * Shifts the form up only when the keyboard would cover the container's bottom edge. On hide,
     * the same gap check runs first, and translation is reset to 0 only when that check does not
     * return early.
     */
    private void translateContainer(int keyboardHeight, boolean keyboardHidden) {
        int screenHeight = ScreenUtils.getScreenHeight(this);
        // Example: screen 2000, keyboard 800, containerBottom 1300 gives a gap of -100, so the
        // container moves up by 100. With containerBottom 1100 the gap is 100 and nothing moves.
        int gap = screenHeight - keyboardHeight - containerBottom;
        if (gap > 0) {
            // 键盘未遮挡容器，不需要移动
            return;
        }
        int translation = Math.abs(gap);
        // When the keyboard shows, the container moves up by translation, clear of the keyboard.
        // When the keyboard hides, the container returns to its original position.
        if (keyboardHidden) {
            loginContainer.setTranslationY(0);
        } else {
            loginContainer.setTranslationY(-translation);
        }
    }

    // ========== UI Helpers ==========

    public void clearError() {
        errorInfo.setText(null);
    }

    /**
     * Updates the login button after any input change. Only a valid phone number changes the
     * button: if the field needed by the current mode (SMS code or password) is filled,
     * hideLoading runs, and if it is empty, resetState runs. An invalid phone number leaves the
     * button as it is.
     */
    private void refreshLoginButton() {
        clearError();
        if (LOGIN_TYPE_SMS == (int) loginToggle.getTag()) {
            if (isPhoneValid()) {
                if (hasSmsCode()) {
                    loginLayout.hideLoading();
                } else {
                    loginLayout.resetState();
                }
            }
        } else {
            if (isPhoneValid()) {
                if (!TextUtils.isEmpty(passwordInput.getInput())) {
                    loginLayout.hideLoading();
                } else {
                    loginLayout.resetState();
                }
            }
        }
    }

    /**
     * Re-registers the environment listener, since requestLoginToken may have replaced it, then
     * asks the SDK to check whether one-key login is available. The result arrives in
     * EnvCheckListener.
     */
    private void prepareOneKeyAuth() {
        if (verifyHelper != null) {
            verifyHelper.setAuthListener(tokenListener);
            verifyHelper.checkEnvAvailable(2);
        }
    }

    private boolean hasSmsCode() {
        String code = verificationInput.getInput();
        return !TextUtils.isEmpty(code);
    }

    /**
     * Valid means non-empty and accepted by RegexUtils.isPhone. The empty check avoids passing an
     * empty string to the regex.
     */
    private boolean isPhoneValid() {
        String phone = phoneInput.getInput();
        if (TextUtils.isEmpty(phone)) {
            return false;
        }
        return RegexUtils.isPhone(phone);
    }

    // ========== Focus Management ==========

    private void focusInput() {
        // Moves focus past the phone field only once it holds a valid number, to whichever of
        // password or SMS code is currently visible.
        if (!isPhoneValid()) {
            return;
        }
        if (passwordInput.getVisibility() == View.VISIBLE) {
            passwordInput.requestFocus();
        } else {
            verificationInput.requestFocus();
        }
    }

    // ========== Policy URL Handling ==========

    /**
     * HTML富文本URL拦截
     */
    private CharSequence wrapPolicyLinks(Spanned sequence) {
        // The Spanned from Html.fromHtml is copied into a builder so that its spans can be removed
        // and replaced.
        SpannableStringBuilder builder = new SpannableStringBuilder(sequence);
        URLSpan[] urls = builder.getSpans(0, sequence.length(), URLSpan.class);
        // Each URLSpan is replaced with a PolicyClickSpan over the same range and flags. The
        // original span is removed from the text.
        for (URLSpan span : urls) {
            wrapPolicySpan(builder, span);
        }
        return builder;
    }

    private void wrapPolicySpan(SpannableStringBuilder sb, URLSpan urlSpan) {
        // Start, end and flags are read before removeSpan, because a removed span no longer has a
        // position in the text. The new span keeps the link text and its range unchanged.
        int start = sb.getSpanStart(urlSpan);
        int end = sb.getSpanEnd(urlSpan);
        int flags = sb.getSpanFlags(urlSpan);
        PolicyClickSpan clickSpan = new PolicyClickSpan(new WeakReference<>(this), urlSpan);
        sb.removeSpan(urlSpan);
        sb.setSpan(clickSpan, start, end, flags);
    }

    // ========== One Key Login ==========

    private void requestLoginToken(final int timeout) {
        // Builds a fresh OneClickLoginHelper configured with the stored consent state, points the
        // SDK at OneKeyLoginListener, then asks for a login token. The token result goes to that
        // listener, not to EnvCheckListener.
        authHelper = new OneClickLoginHelper(this, verifyHelper);
        authHelper.configure(mPresenter.isPolicyAgreed());
        loginTokenListener = new OneKeyLoginListener(new WeakReference<>(this));
        verifyHelper.setAuthListener(loginTokenListener);
        verifyHelper.getLoginToken(this, timeout);
    }

    // ========== Forget Password ==========

    public void openForgetPassword() {
        Intent intent = new Intent(this, ForgetPassActivity.class);
        startActivity(intent);
    }

    /**
     * Flips the Boolean consent flag kept in imgAgree's tag and updates the icon to match.
     * Agreeing also hides the consent tip; disagreeing does not show it again.
     */
    private void toggleAgree() {
        ImageView imgAgree = findViewById(R.id.imgAgree);
        if ((boolean) imgAgree.getTag()) {
            imgAgree.setImageResource(R.mipmap.login_disagree);
            imgAgree.setTag(false);
        } else {
            imgAgree.setImageResource(agreeIcon);
            findViewById(R.id.tipsView).setVisibility(View.INVISIBLE);
            imgAgree.setTag(true);
        }
    }

    @Override
    public void onGetCodeClicked() {
        // Consent is checked before the phone number, so an unchecked box shows the policy tip
        // even when the number is wrong. A valid number opens a confirmation dialog instead of
        // requesting the code directly.
        if (!checkAgreed()) {
            return;
        }
        if (isPhoneValid()) {
            showSmsConfirm(phoneInput.getInput());
        } else {
            showError(getString(R.string.login_error_wrong_tel));
        }
    }

    @Override
    public void onCodeTextChanged(String code) {
        refreshLoginButton();
    }

    private void showContactCompany() {
        TextView tv = findViewById(R.id.tvContactCompany);
        // The service phone number from AppInfoUtil is inserted into the login_contact_company
        // format string.
        tv.setText(String.format(getResources().getString(R.string.login_contact_company), AppInfoUtil.getServicePhone(this)));
    }

    private void checkUpdate() {
        mPresenter.checkAppUpdate(this);
    }

    private void bindInputViews() {
        loginContainer = findViewById(R.id.llLoginContainer);
        // Posted so that getBottom is read after layout. Read directly here, it would still be 0.
        loginContainer.post(new Runnable() {
            @Override
            public void run() {
                LoginActivity.this.containerBottom = loginContainer.getBottom();
            }
        });
        phoneInput = findViewById(R.id.ilPhone);
        passwordInput = findViewById(R.id.ilPassword);
        passwordInput.setOnInputEventListener(this);
        verificationInput = findViewById(R.id.verificationInputLayout);
        // The colour resource is resolved through the application context into a colour value
        // before it is handed to the verification view.
        verificationInput.setVerificationColor(ContextCompat.getColor(AppContext.getApplication(), themeColor));
        phoneInput.setOnInputEventListener(this);
        verificationInput.setOnGetVerificationClickListener(this);
        // 手机号输入只允许输入数字
        phoneInput.setInputType(getInputType());
        // Has an effect only if the phone field already holds a valid number at this point.
        focusInput();
    }

    private void bindLoginViews() {
        loginLayout = findViewById(R.id.loginLayout);
        loginLayout.setOnClickListener(this);
        loginLayout.resetState();
        // Order matters: input views must be bound before initLoginTypes, and loginTypes must be
        // non-empty before setupLoginToggle calls setLoginToggleType, which overwrites index 0.
        bindInputViews();
        initLoginTypes();
        setupLoginToggle();
    }

    private void setupLoginToggle() {
        loginToggle.setOnClickListener(this);
        // The screen always starts in password mode, so the check below takes the else branch and
        // hides the SMS code field.
        setLoginToggleType(LOGIN_TYPE_PASSWORD, getString(R.string.login_with_smscode));
        if (LOGIN_TYPE_SMS == (int) loginToggle.getTag()) {
            passwordInput.setVisibility(View.GONE);
        } else {
            verificationInput.setVisibility(View.GONE);
            passwordInput.setOnInputEventListener(this);
        }
        // Pre-fills the phone field with the user name the presenter returns.
        phoneInput.setInput(mPresenter.getLoginUser());
    }

    /**
     * Runs only once per activity because of the null check. The SDK instance gets the environment
     * listener at creation, receives the auth SDK info, and starts prefetching the authorization
     * page.
     */
    public void initOneKeyLogin() {
        // 初始化一键登录
        if (verifyHelper == null) {
            tokenListener = new EnvCheckListener(new WeakReference<>(this));
            verifyHelper = UMVerifyHelper.getInstance(this, tokenListener);
            verifyHelper.setAuthSDKInfo(AppConstants.authSdkInfo);
            verifyHelper.setAuthListener(tokenListener);
            // 一键登录页面加速
            accelerateOneKeyPage(5000);
        }
    }

    private void setupPolicy() {
        TextView tvPolicy = findViewById(R.id.tvPolicy);
        // The policy string is formatted with the privacy and service URLs, parsed as HTML into
        // URLSpans, and those spans are replaced by PolicyClickSpan. LinkMovementMethod is needed
        // for the TextView to deliver clicks to the spans.
        Spanned privacyHtml = Html.fromHtml(String.format(getString(R.string.login_policy_tips), AppConstants.privacyUrl, AppConstants.serviceUrl));
        CharSequence formatSequence = wrapPolicyLinks(privacyHtml);
        tvPolicy.setText(formatSequence);
        tvPolicy.setMovementMethod(LinkMovementMethod.getInstance());
        ImageView imgAgree = findViewById(R.id.imgAgree);
        imgAgree.setOnClickListener(this);
        // The Boolean tag set here is what toggleAgree and checkAgreed later cast, so this must
        // run before either of them.
        if (mPresenter.isPolicyAgreed()) {
            imgAgree.setTag(true);
            imgAgree.setImageResource(agreeIcon);
        } else {
            imgAgree.setTag(false);
            imgAgree.setImageResource(R.mipmap.login_disagree);
        }
        final PolicyTipsView tipsView = findViewById(R.id.tipsView);
        // Places the tip's pointer under the checkbox centre, in the tip's own coordinates.
        // Example: checkbox left 20 and width 40, parent left 30, tip left margin 16 gives 20 + 20
        // + 30 - 16 = 54. It is posted so that layout positions are available.
        tipsView.post(() -> tipsView.setTriangleX(imgAgree.getLeft() + imgAgree.getWidth() / 2 + ((View) imgAgree.getParent()).getLeft() - ((ViewGroup.MarginLayoutParams) tipsView.getLayoutParams()).leftMargin));
    }

    private void initLoginTypes() {
        // Index 0 is a placeholder; setLoginToggleType replaces it with the opposite-mode label.
        // The one-key entry is added only when one-key is enabled and WeChat is not installed.
        loginTypes.add(getString(R.string.login_with_password));
        if (AppConstants.oneKeyEnabled) {
            initOneKeyLogin();
        }
        if (AppConstants.oneKeyEnabled && !wechatInstalled) {
            loginTypes.add(getString(R.string.login_btn_one_key_text));
        }
    }

    private void setupWeChat() {
        // The WeChat row is shown only when WeChat is enabled and installed. Inside that row, the
        // one-key icon depends on the one-key switch. The WeChat click listener is attached in
        // every case.
        if (AppConstants.weChatEnabled && AppInfoUtil.isInstalled(this, getString(R.string.login_wechat_pkg_name))) {
            findViewById(R.id.llWeChatLayout).setVisibility(View.VISIBLE);
            if (AppConstants.oneKeyEnabled) {
                View oneKey = findViewById(R.id.ivOneKey);
                oneKey.setVisibility(View.VISIBLE);
                oneKey.setOnClickListener(this);
            } else {
                findViewById(R.id.ivOneKey).setVisibility(View.GONE);
            }
        } else {
            findViewById(R.id.llWeChatLayout).setVisibility(View.GONE);
        }
        findViewById(R.id.ivWeChat).setOnClickListener(this);
    }

    /**
     * Used as a gate before every login action. It hides the keyboard and reads the consent tag;
     * when consent is missing, it shows the tip and scrolls to the bottom where the checkbox is.
     * The root is null-checked because a subclass layout may not contain svRoot.
     */
    private boolean checkAgreed() {
        KeyboardUtil.hideKeyboard(this);
        ImageView imgAgree = findViewById(R.id.imgAgree);
        boolean isPolicyAgreed = (boolean) imgAgree.getTag();
        if (!isPolicyAgreed) {
            findViewById(R.id.tipsView).setVisibility(View.VISIBLE);
            ScrollView root = findViewById(R.id.svRoot);
            if (root != null) {
                root.fullScroll(View.FOCUS_DOWN);
            }
        }
        return isPolicyAgreed;
    }

    /**
     * The toggle text depends on how many types exist. Example: with only ["use SMS"], the toggle
     * shows "use SMS"; with ["use SMS", "one key"], it shows the "more login types" label and a
     * click opens the chooser.
     */
    private void setLoginToggleType(int type, String text) {
        loginTypes.set(0, text);
        if (loginTypes.size() > 1) {
            loginToggle.setText(R.string.login_more_login_type);
        } else {
            loginToggle.setText(loginTypes.get(0));
        }
        loginToggle.setTag(type);
    }

    @Override
    public void onInputCleared() {
        // Clearing an input also wipes the SMS code and returns the login button to its initial
        // state.
        verificationInput.clearInput();
        loginLayout.resetState();
    }

    /**
     * Locks the phone and code inputs and shows loading. LoginView callbacks from the presenter
     * re-enable the inputs unless oneKeyFallback is set. The credentials sent depend on the mode
     * tag.
     */
    private void submitLogin() {
        loginLayout.showLoading();
        phoneInput.setInputEnable(false);
        verificationInput.setInputEnable(false);
        if ((int) loginToggle.getTag() == LOGIN_TYPE_SMS) {
            //验证码登录
            mPresenter.loginByCode(phoneInput.getInput(), verificationInput.getInput());
        } else {
            // 密码登录
            mPresenter.loginByPassword(phoneInput.getInput(), passwordInput.getInput());
        }
    }

    @Override
    public void onInputChanged(String content) {
        refreshLoginButton();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initAppEnvironment();
        setContentView(getLayoutId());
        // The presenter must exist and be attached before initViews, because several setup steps
        // read from it.
        mPresenter = new LoginPresenter();
        mPresenter.attachView(this);
        initViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The one-key helper is released first, then the authorization page is closed and the SDK
        // reference dropped, so late SDK callbacks find null fields.
        if (authHelper != null) {
            authHelper.release();
            authHelper = null;
        }
        if (verifyHelper != null) {
            verifyHelper.quitLoginPage();
            verifyHelper = null;
        }
    }

    @Override
    public void showSuccess() {
        // Starts the countdown on the verification field.
        verificationInput.startCountdown();
    }

    @Override
    public void showUrlError() {
        final AlertDialogFragment dialog = new AlertDialogFragment();
        dialog.setMessage(getResources().getString(R.string.login_apiUrlIllegal)).show(getSupportFragmentManager());
    }

    @Override
    public void showEmpty() {
        // Restores the form like a failed attempt, then shows the invalid-user message in a
        // one-button dialog.
        loginLayout.hideLoading();
        phoneInput.setInputEnable(true);
        verificationInput.setInputEnable(true);
        final AlertDialogFragment dialog = new AlertDialogFragment();
        dialog.setMessage(getString(R.string.base_invalid_username))
                .setButtonText(getString(R.string.base_ok))
                .setButtonClick(v -> dialog.dismiss())
                .show(getSupportFragmentManager());
    }

    @Override
    public void showOrgList(List<Login.DataBean> list) {
        // Successful login: consent is recorded, then either the one-key page is closed or the
        // form is unlocked, depending on how the attempt started.
        mPresenter.agreePolicy();
        // 登录成功
        if (oneKeyFallback) {
            //关闭授权页
            verifyHelper.quitLoginPage();
        } else {
            //关闭登录loading
            loginLayout.hideLoading();
            phoneInput.setInputEnable(true);
            verificationInput.setInputEnable(true);
        }
        // A single organisation goes straight to the main screen, clearing the task and forwarding
        // this activity's extras, and this screen finishes. Any other list size, including zero,
        // opens the organisation chooser, and this activity stays open.
        if (list.size() == 1) {
            Bundle bundle = getIntent().getExtras();
            Request request = Router2.build("/main/entry")
                    .putExtra("router_start_activity_flags", Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            if (bundle != null) {
                request.putExtras(bundle).start();
            } else {
                request.start();
            }
            finish();
        } else {
            // 跳转到组织机构选择页面
            Bundle bundle = getIntent().getExtras();
            // getExtras() can return null, in which case an empty bundle is used.
            if (bundle == null) {
                bundle = new Bundle();
            }
            // Tells the organisation chooser to use the organisation data kept locally.
            bundle.putBoolean("useLocalOrgData", true);
            GreenChannelKt.enableGreenChannel(Router2.build("/login/orgchoice")).putExtras(bundle).start();
        }
    }

    @Override
    public void showLoginError() {
        // Both secret fields are cleared on failure. PolicyManager.reset then runs after either
        // the one-key page is closed or the form is unlocked.
        verificationInput.setInput("");
        passwordInput.setInput("");
        if (oneKeyFallback) {
            //关闭授权页
            verifyHelper.quitLoginPage();
        } else {
            //关闭登录loading
            loginLayout.hideLoading();
            phoneInput.setInputEnable(true);
            verificationInput.setInputEnable(true);
        }
        PolicyManager.INSTANCE.reset();
    }

    private void showError(String text) {
        errorInfo.setText(text);
    }

    public int getInputType() {
        return InputType.TYPE_CLASS_NUMBER;
    }

    public int getLayoutId() {
        return R.layout.login_activity_new_login;
    }

    public void initAppEnvironment() {
        StatusBarHelper.applyStatusBarStyle(this);
    }

    /**
     * 初始化界面数据
     */
    public void initViews() {
        // A token-expiry flag in the launch intent produces a toast before the views are built.
        if (getIntent().getBooleanExtra("tokenExpiredLogin", false)) {
            showToast(getString(R.string.base_login_by_token_expired));
        }
        loginMethod = findViewById(R.id.tvLoginMethod);
        errorInfo = findViewById(R.id.tvErrorInfo);
        loginToggle = findViewById(R.id.tvLoginToggle);
        TextView appName = findViewById(R.id.tvAppName);
        if (appName != null) {
            appName.setText(AppInfoUtil.getAppName(this));
        }
        // The keyboard listener and update check start first. bindLoginViews must precede
        // setupPolicy and setupWeChat, which attach click handlers that depend on fields it sets.
        initDeviceCheck();
        showContactCompany();
        checkUpdate();
        bindLoginViews();
        sendLoginBroadcast();
        setupPolicy();
        setupWeChat();
        // 仅在配置了注册地址时显示注册按钮
        if (!TextUtils.isEmpty(AppConstants.registerUrl)) {
            TextView registerButton = findViewById(R.id.tvRegister);
            registerButton.setVisibility(View.VISIBLE);
            registerButton.setOnClickListener(this);
        }
        // 仅在微信登录不可用且一键登录开启时使用一键登录
        if (AppConstants.oneKeyEnabled && !wechatInstalled) {
            // Starts one-key login automatically, without a consent check, only when it is enabled
            // and WeChat is absent. This mirrors the condition in initLoginTypes.
            switchToOneKeyLogin();
        }
        setupVisitor();
        setupForgotPassword();
    }

    private void sendLoginBroadcast() {
        Intent intent = new Intent();
        // The action is the package name plus ".login"; for package "a.b" it is "a.b.login".
        intent.setAction(getApplicationContext().getPackageName() + ".login");
        sendBroadcast(intent);
    }

    @Override
    public void showTokenVerify(Login.DataBean dataBean) {
        // Device verification is required: the current attempt is closed the same way as for other
        // results, and the progress dialog is hidden before navigating.
        if (oneKeyFallback) {
            //关闭授权页
            verifyHelper.quitLoginPage();
        } else {
            //关闭登录loading
            loginLayout.hideLoading();
            phoneInput.setInputEnable(true);
            verificationInput.setInputEnable(true);
        }
        // 关闭进度弹窗
        hideProgress();
        // 跳转到设备校验Activity中
        Intent intent = new Intent(this, DeviceVerifyActivity.class);
        Bundle data = new Bundle();
        // The login data is serialized to JSON with Gson and passed under the
        // deviceVerifySysConfig key.
        data.putString("deviceVerifySysConfig", new Gson().toJson(dataBean));
        intent.putExtras(data);
        startActivity(intent);
    }

    @Override
    public void showUpdate(UpdateInfo updateInfo) {
        // The update is forced when the server's forced version code is higher than the installed
        // one. Example: forced 120 against installed 115 is forced; 115 against 115 is not.
        new UpdateDialog()
                .setUpdateContent(updateInfo.getResult().getMsg())
                .setForceUpdate(updateInfo.getResult().getAndForceVersion() > AppInfoUtil.getVersionCode(getApplicationContext()))
                .setVersionName(updateInfo.getResult().getVersionName())
                .setDownloadUrl(updateInfo.getResult().getUpdateUrl())
                .setMd5(updateInfo.getResult().getFileMD5())
                .setAuthority(updateInfo.getResult().getPackageName())
                .show(getSupportFragmentManager());
    }

    private void loginWithWeChat() {
        if (!checkAgreed()) {
            return;
        }
        // Proceeds only after consent. The caller has already cleared oneKeyFallback.
        WeChatShare.init();
    }

    public void switchToPasswordLogin() {
        // The toggle always offers the opposite mode: in password mode its label is the SMS
        // option, and the reverse in switchToSmsLogin.
        loginMethod.setText(R.string.login_login_by_password);
        // 设置登录toggle
        setLoginToggleType(LOGIN_TYPE_PASSWORD, getString(R.string.login_with_smscode));
        passwordInput.setVisibility(View.VISIBLE);
        verificationInput.setVisibility(View.GONE);
    }

    public void switchToSmsLogin() {
        loginMethod.setText(R.string.login_login_by_verification_code);
        setLoginToggleType(LOGIN_TYPE_SMS, getString(R.string.login_with_password));
        passwordInput.setVisibility(View.GONE);
        verificationInput.setVisibility(View.VISIBLE);
    }

    public void switchToOneKeyLogin() {
        // The flag is set before the enabled check, so it becomes true even when one-key is
        // disabled and no SDK work follows.
        oneKeyFallback = true;
        if (!AppConstants.oneKeyEnabled) {
            return;
        }
        prepareOneKeyAuth();
    }

    private void showSmsConfirm(final String phone) {
        // Only the confirm button requests the code; cancel just closes the dialog.
        final AlertDialogFragment dialog = new AlertDialogFragment();
        dialog.setTitle(getString(R.string.login_sms_confirm_title))
                .setMessage(String.format(getString(R.string.login_sms_confirm), phone))
                .setButtonColor(Color.WHITE, ContextCompat.getColor(AppContext.getApplication(), themeColor))
                .setButtonText(getString(R.string.base_cancel), getString(R.string.base_ok))
                .setButtonClick(v -> dialog.dismiss(),
                        v -> {
                            dialog.dismiss();
                            mPresenter.requestVerifyCode(phone);
                        })
                .show(getSupportFragmentManager());
    }

    private void setupForgotPassword() {
        // 忘记密码
        if (AppConstants.forgotPasswordEnabled) {
            // The view is null-checked because the layout returned by getLayoutId may not contain
            // it.
            TextView tvForgotPassword = findViewById(R.id.tvForgotPassword);
            if (tvForgotPassword != null) {
                tvForgotPassword.setVisibility(View.VISIBLE);
                tvForgotPassword.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openForgetPassword();
                    }
                });
            }
        }
    }

    private void showLoginTypeDialog() {
        // One dialog instance is reused, but its items and listener are rebuilt on each open so
        // that they match loginTypes.
        if (loginTypeDialog == null) {
            loginTypeDialog = new ChoiceDialogFragment();
        }
        String[] types = new String[loginTypes.size()];
        types = loginTypes.toArray(types);
        loginTypeDialog.setItems(types)
                .setOnItemClickListener(index -> {
                    // Index 0 flips between password and SMS, and index 1 starts one-key login.
                    // The dialog closes after either choice.
                    if (index == 0) {
                        toggleLoginMode();
                    } else if (index == 1) {
                        switchToOneKeyLogin();
                    }
                    loginTypeDialog.dismiss();
                })
                .show(getSupportFragmentManager());
    }

    private void setupVisitor() {
        // 游客模式
        if (TextUtils.isEmpty(AppConstants.visitorAccount)) {
            return;
        }
        TextView view = findViewById(R.id.tvVistor);
        if (view != null) {
            view.setVisibility(View.VISIBLE);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The configured account is split at underscores: the first part is the user
                    // and the second the password. Example: "guest_123" becomes "guest" and "123".
                    String[] up = AppConstants.visitorAccount.split("_");
                    if (!checkAgreed()) {
                        return;
                    }
                    // Visitor login uses the presenter directly, without the button loading state
                    // or input locking that submitLogin applies.
                    oneKeyFallback = false;
                    mPresenter.loginByPassword(up[0], up[1]);
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id. Every path that starts a login goes through checkAgreed first;
        // register and the toggle do not.
        int id = v.getId();
        if (id == R.id.loginLayout) {
            // 提交登录
            if (!checkAgreed()) {
                return;
            }
            oneKeyFallback = false;
            submitLogin();
        } else if (id == R.id.tvLoginToggle) {
            // 切换登录模式
            if (loginTypes.size() > 1) {
                // With more than one login type the chooser opens; otherwise the toggle switches
                // directly between password and SMS.
                showLoginTypeDialog();
            } else {
                toggleLoginMode();
            }
        } else if (id == R.id.imgAgree) {
            // 勾选隐私政策
            toggleAgree();
        } else if (id == R.id.tvRegister) {
            // 进入注册
            Bundle bundle = new Bundle();
            // Opens the configured registration URL in the generic web page route with a register
            // title.
            bundle.putString("url", AppConstants.registerUrl);
            bundle.putString("title", getString(R.string.login_user_register));
            GreenChannelKt.enableGreenChannel(Router2.build("/base/web")).putExtras(bundle).start();
        } else if (id == R.id.ivWeChat) {
            // 微信登录
            oneKeyFallback = false;
            loginWithWeChat();
        } else if (id == R.id.ivOneKey) {
            // 切换到一键登录
            boolean result = checkAgreed();
            if (!result) {
                return;
            }
            // initOneKeyLogin does nothing if the SDK was already set up; switchToOneKeyLogin then
            // starts the environment check.
            initOneKeyLogin();
            // 切换UI
            switchToOneKeyLogin();
        }
    }

    /**
     * Reads the mode from the toggle tag, switches to the other mode, then refreshes focus and the
     * button for the newly visible field.
     */
    private void toggleLoginMode() {
        clearError();
        if (LOGIN_TYPE_PASSWORD == (int) loginToggle.getTag()) {
            switchToSmsLogin();
        } else {
            switchToPasswordLogin();
        }
        focusInput();
        refreshLoginButton();
    }

    // 预获取
    public void accelerateOneKeyPage(int timeout) {
        // Prefetches the authorization page with the given timeout. The result is only logged by
        // PreLoginListener.
        verifyHelper.accelerateLoginPage(timeout, new PreLoginListener());
    }

    /**
     * Static, with no activity reference, since it only writes log lines.
     */
    static class PreLoginListener implements UMPreLoginResultListener {
        @Override
        public void onTokenSuccess(String vendor) {
            Logger2.d("LoginActivity", "预取号成功: " + vendor);
        }

        @Override
        public void onTokenFailed(String vendor, String error) {
            Logger2.w("LoginActivity", "预取号失败：, " + error);
        }
    }

    static class OneKeyLoginListener implements UMTokenResultListener {

        /**
         * Weak reference, so a listener kept by the SDK singleton does not keep a destroyed
         * activity alive; each callback returns early or skips its work when the reference is
         * cleared.
         */
        private final WeakReference<LoginActivity> activityRef;

        OneKeyLoginListener(WeakReference<LoginActivity> activityRef) {
            this.activityRef = activityRef;
        }

        @Override
        public void onTokenSuccess(String s) {
            LoginActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            try {
                // Parse errors are caught and printed, so a malformed result is dropped without a
                // crash.
                UMTokenRet tokenRet = UMTokenRet.fromJson(s);
                if ("600001".equals(tokenRet.getCode())) {
                    Logger2.i("LoginActivity", "唤起授权页成功：" + s);
                }
                if ("600000".equals(tokenRet.getCode())) {
                    // 获取token成功
                    Logger2.i("LoginActivity", "获取token成功：" + s);
                    String accessToken = tokenRet.getToken();
                    // Only code 600000 carries a token. It goes to the presenter, whose LoginView
                    // callbacks then close the authorization page because oneKeyFallback is true.
                    activity.mPresenter.loginByToken(accessToken);
                    activity.authHelper.release();
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        @Override
        public void onTokenFailed(String s) {
            Logger2.e("一键登录失败:" + s);
            LoginActivity activity = activityRef.get();
            if (activity != null) {
                try {
                    UMTokenRet tokenRet = UMTokenRet.fromJson(s);
                    // A toast is shown for every failure code except 700000.
                    if (!"700000".equals(tokenRet.getCode())) {
                        Toast.makeText(AppContext.getApplication(), "一键登录失败，您可以使用其他登录方式", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                // Runs even when parsing fails: the page is closed and the helper released after
                // every token failure.
                activity.verifyHelper.quitLoginPage();
                activity.authHelper.release();
            }
        }

    }

    /**
     * Receives environment-check results. Only code 600024 moves on to requestLoginToken; other
     * success codes are only logged.
     */
    static class EnvCheckListener implements UMTokenResultListener {

        private final WeakReference<LoginActivity> activityRef;

        EnvCheckListener(WeakReference<LoginActivity> activityRef) {
            this.activityRef = activityRef;
        }

        @Override
        public void onTokenSuccess(String s) {
            Logger2.e("一键登录环境检测通过:" + s);
            LoginActivity activity = activityRef.get();
            if (activity != null) {
                try {
                    UMTokenRet tokenRet = UMTokenRet.fromJson(s);
                    if ("600024".equals(tokenRet.getCode())) {
                        // 环境检测通过后获取登录token
                        activity.requestLoginToken(5000);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }

        @Override
        public void onTokenFailed(String s) {
            Logger2.e("一键登录环境检测不通过:" + s);
            // The toast uses the application context, so it is shown even when the activity
            // reference is gone.
            Toast.makeText(AppContext.getApplication(), "当前网络环境不支持一键登录", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 拦截地址，跳转至协议页
     */
    private static class PolicyClickSpan extends ClickableSpan {

        /**
         * Weak reference, so the span stored in the TextView text does not keep the activity
         * alive.
         */
        private final WeakReference<LoginActivity> activityRef;
        private final URLSpan urlSpan;

        PolicyClickSpan(WeakReference<LoginActivity> activityRef, URLSpan urlSpan) {
            this.activityRef = activityRef;
            this.urlSpan = urlSpan;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            LoginActivity activity = activityRef.get();
            // Links are drawn in the theme colour without an underline. When there is no usable
            // activity, the default link style stays.
            if (activity == null || (activity.isFinishing() && activity.isDestroyed())) {
                return;
            }
            ds.setColor(ContextCompat.getColor(AppContext.getApplication(), activity.themeColor));
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View widget) {
            LoginActivity activity = activityRef.get();
            if (activity == null || (activity.isFinishing() && !activity.isDestroyed())) {
                return;
            }
            final String url = urlSpan.getURL();
            // URLUtil.isNetworkUrl accepts only http and https addresses, so other schemes in the
            // policy text do nothing.
            if (!URLUtil.isNetworkUrl(url)) {
                // 只处理网络地址
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString("url", url);
            // The URL is passed as the url extra to the policy web view route.
            GreenChannelKt.enableGreenChannel(Router2.build("/base/policyWebView")).putExtras(bundle).start();
        }
    }
}
