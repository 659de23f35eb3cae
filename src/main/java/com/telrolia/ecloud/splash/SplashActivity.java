/*
 * Serves as the launch screen and decides where the user goes next. onCreate first diverts to the
 * recovery screen or a recovery prompt. Otherwise a LoginPresenter loads splash content and syncs
 * org config, then calls back into the LoginView methods here. updateLoginState chooses between
 * the policy dialog, home, a presenter login check and the login screen, and each forward route
 * passes on the launch intent's extras. RouteResultListener finishes this activity once the target
 * activity has started, so the splash does not stay in the back stack.
 */
package com.telrolia.ecloud.splash;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.style.URLSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.TextView;

import com.didi.drouter.annotation.Router;
import com.didi.drouter.router.Request;
import com.didi.drouter.router.Result;
import com.didi.drouter.router.RouterCallback;
import com.telrolia.ecloudbase.base.BaseActivity;
import com.telrolia.module_location.alive.util.WakeUpReceiverUtil;
import com.telrolia.skeg.R;

import androidx.core.content.ContextCompat;

import app.core2.AppConstants;
import app.core2.AppContext;
import app.core2.GreenChannelKt;
import app.core2.PrivacyUpdater;
import app.core2.WindowUtils;

import app.dialog.AlertDialogFragment;
import dialog.PolicyDialog;

import app.glide.GlideApp;

import java.lang.ref.WeakReference;

import logging.LogUtil;

import app.login3.LoginPresenter;
import app.login3.LoginView;

import policy.PolicyManager;

import app.update.AppRestarter;
import app.update.CrashHandler;
import app.update.RecoveryModeHelper;

import router.Router2;

import app.session2.AuthSession;

import com.bumptech.glide.request.target.SimpleTarget;

import com.bumptech.glide.request.transition.Transition;

import util.AppInfoUtil;

@Router(path = "/main/splash")
public class SplashActivity extends BaseActivity<LoginPresenter> implements LoginView,
        PolicyDialog.Listener {

    public static final int statusCode = 0;

    /**
     * Shared by every forward route; it holds the activity weakly so a pending routing callback
     * does not keep a closed splash alive.
     */
    public final RouteResultListener routeListener = new RouteResultListener(new WeakReference<>(this));

    public ViewGroup contentView = null;

    /**
     * Null until the policy check first asks for the dialog; then it is kept so onResume can show
     * it again.
     */
    public PolicyDialog policyDialog = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Recovery page switch
        RecoveryModeHelper recoveryModeHelper = RecoveryModeHelper.instance;
        // With recovery on, the recovery screen starts and this one finishes at once. A pending
        // warning shows the prompt here instead. Both branches use the compat base start and skip
        // the presenter and layout.
        if (recoveryModeHelper.isRecoveryEnabled(getApplicationContext()) ||
                recoveryModeHelper.isConfigEnabled(getApplicationContext())) {
            recoveryModeHelper.startRecoveryActivity(this);
            super.onCreate(true, savedInstanceState);
            finish();
            return;
        } else if (recoveryModeHelper.isWarningShown(getApplicationContext())) {
            super.onCreate(true, savedInstanceState);
            showRecoveryDialog();
            return;
        }
        super.onCreate(savedInstanceState);
        mPresenter = new LoginPresenter();
        mPresenter.attachView(this);

        // If the app already has a task and this instance came from a launcher MAIN intent, it
        // closes at once instead of running the flow again.
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            if (intent != null) {
                String action = intent.getAction();
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
                    finish();
                    return;
                }
            }
        }

        WindowUtils.INSTANCE.makeActivityImmersive(this);

        setContentView(R.layout.login_activity_splash);
        initViews();
        initData();
    }

    public final void initViews() {
        contentView = findViewById(R.id.content);

        mPresenter.loadSplashPage();
    }

    public final void initData() {
        mPresenter.syncOrgConfig();
    }

    @Override
    public void navigateToLogin() {
        // Logs out before routing, then opens login with the expired-token tip.
        AppContext.getAccountProvider().logout();
        navigateToLogin(true);
    }

    @Override
    public void showDefaultSplash() {
        findViewById(R.id.tvOrgName).setVisibility(View.GONE);
        findViewById(R.id.imgAppIcon).setVisibility(View.GONE);
    }

    @Override
    public void showHome() {
        // Any extras from the launch intent are forwarded to the entry route; with none, the route
        // starts bare.
        Bundle bundle = getIntent().getExtras();
        Request routeRequest = GreenChannelKt.enableGreenChannel(Router2.route("/main/entry"));
        if (bundle != null) {
            routeRequest.putExtras(bundle).start(this, routeListener);
        } else {
            routeRequest.start(this, routeListener);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        WindowUtils.INSTANCE.makeActivityImmersive(this);
        // The dialog is created once and kept, so coming back here shows it again when it is not
        // on screen.
        if (policyDialog != null && !policyDialog.isShowing()) {
            policyDialog.show(getSupportFragmentManager());
        }
    }

    @Override
    public void updateLoginState(boolean checkLogin) {
        // Policy agreement is checked before anything else, so no home or login route starts until
        // the user agrees. checkLogin true hands the decision to the presenter; false goes
        // straight to login without the expired tip.
        if (!mPresenter.isPolicyAgreed()) {
            showPolicyDialog();
        } else if (AuthSession.needsLogin()) {
            showHome();
        } else if (checkLogin) {
            mPresenter.checkLoginState();
        } else {
            navigateToLogin(false);
        }
    }

    @Override
    public void showSysName(String sysName) {
        findViewById(R.id.tvOrgName).setVisibility(View.VISIBLE);
        findViewById(R.id.imgAppIcon).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.tvOrgName)).setText(sysName);
    }

    @Override
    public void onLinkClicked(String url, URLSpan urlSpan) {
        // The url argument is replaced by the span's own URL. Only http or https links open, in
        // the web route; anything else is ignored.
        url = urlSpan.getURL();
        if (!URLUtil.isNetworkUrl(url)) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        GreenChannelKt.enableGreenChannel(Router2.route("/base/web")).putExtras(bundle).start();
    }

    public final void navigateToLogin(boolean showTip) {
        Bundle bundle = getIntent().getExtras();

        // tokenExpiredLogin tells the login screen whether to show the expired-session tip; launch
        // extras are passed on as in showHome.
        Request req = Router2.route("/login/entry");
        if (bundle != null) {
            req.putExtra("tokenExpiredLogin", showTip).putExtras(bundle).start(this, routeListener);
        } else {
            req.putExtra("tokenExpiredLogin", showTip).start(this, routeListener);
        }
    }

    @Override
    public void showAuthExpired() {
        AppContext.getAccountProvider().logout();
        navigateToLogin(true);
    }

    @Override
    public void showSplashImage(String splashImg) {
        findViewById(R.id.tvOrgName).setVisibility(View.GONE);
        findViewById(R.id.imgAppIcon).setVisibility(View.GONE);
        // Glide is bound to the application rather than this activity, so the load can finish
        // after the activity closes. The callback therefore checks for finishing or destroyed
        // before touching views.
        Application application = AppContext.getApplication();
        GlideApp.with(application).asDrawable()
                .load(splashImg)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        if (isFinishing() || isDestroyed()) {
                            return;
                        }
                        findViewById(R.id.content).setBackground(resource);
                    }
                });
    }

    public final void showPolicyDialog() {
        // 显示协议弹层
        policyDialog = new PolicyDialog();// 隐私政策协议
        policyDialog.setCancelable(false);
        policyDialog.setCanceledOnTouchOutside(false);

        String appName = AppInfoUtil.getAppName(this);
        // The tip string's format arguments are, in order, the app name, the privacy URL and the
        // service URL.
        String policyTips = String.format(getString(R.string.login_app_policy_tips), appName,
                AppConstants.privacyUrl, AppConstants.serviceUrl);
        policyDialog.withContext(this)
                .withTitleColor(ContextCompat.getColor(this, R.color.theme_color))
                .withTitle(getString(R.string.login_title_tips))
                .withMessage(policyTips)
                .withButtons(getString(R.string.login_disagree), getString(R.string.login_agree))
                .withButtonColors(Color.parseColor("#000000"),
                        getResources().getColor(R.color.theme_color))
                .withClickListeners(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Disagreeing only finishes the splash; the agreement flag stays unset, so
                        // the dialog comes back on the next start.
                        finish();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Agreement is stored first so that updateLoginState below gets past the
                        // policy branch. The background steps match PolicyAgreedTask, which covers
                        // later starts.
                        mPresenter.setPolicyAgreed(true);
                        policyDialog.dismissAllowingStateLoss();
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                LogUtil.clearLog(getApplicationContext());
                                PrivacyUpdater.INSTANCE.updatePrivacy();
                                WakeUpReceiverUtil.INSTANCE.enableWakeUpReceiver();
                                CrashHandler.instance.chooseHandler(getApplicationContext());
                            }
                        }).start();
                        PolicyManager.INSTANCE.recordAgreement();
                        // false skips the presenter's login check: this goes home when
                        // AuthSession.needsLogin() is true, otherwise straight to login.
                        updateLoginState(false);
                    }
                }).show(getSupportFragmentManager());
    }

    public final void showRecoveryDialog() {
        // The dialog cannot be cancelled, so only its buttons close it. Any dismissal restarts the
        // app, and the restart then reads the flags set here.
        AlertDialogFragment recoveryDialog = new AlertDialogFragment();
        recoveryDialog.setCancelable(false);
        recoveryDialog.setCanceledOnTouchOutside(false);
        recoveryDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                AppRestarter.instance.restartApp(getApplicationContext());
            }
        });
        recoveryDialog.withTitle("温馨提示")
                .withMessage("检测到app多次出现问题，是否进入恢复模式?")
                .withButtons("确认", "取消")
                .withClickListeners(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Confirm clears the warning and turns recovery on, so after the restart
                        // onCreate opens the recovery screen. Cancel only clears the warning, so
                        // the normal flow runs.
                        RecoveryModeHelper.instance.setWarningShown(
                                getApplicationContext(), false);
                        RecoveryModeHelper.instance.setRecoveryEnabled(
                                getApplicationContext(), true);
                        recoveryDialog.dismissAllowingStateLoss();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RecoveryModeHelper.instance.setWarningShown(
                                getApplicationContext(), false);
                        recoveryDialog.dismissAllowingStateLoss();
                    }
                });
        recoveryDialog.show(getSupportFragmentManager());
    }

    public static class RouteResultListener implements RouterCallback {

        public final WeakReference<SplashActivity> activityRef;

        public RouteResultListener(WeakReference<SplashActivity> activityRef) {
            this.activityRef = activityRef;
        }

        @Override
        public void onResult(Result result) {
            // Finishes only when an activity actually started, so a failed route leaves the splash
            // on screen; a cleared reference means the splash is already gone.
            if (result.isActivityStarted()) {
                SplashActivity activity = activityRef.get();
                if (activity != null) {
                    activity.finish();
                }
            }
        }
    }
}
