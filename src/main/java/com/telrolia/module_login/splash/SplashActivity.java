/*
 * Launch screen that shows the selected organization's name and optional custom background,
 * refreshes that organization's cached configuration, then decides where to go. onCreate fetches
 * the account provider, builds the splash view and starts a timer pipeline combined with the
 * org-config request; success or error both end in navigateNext. navigateNext first requires the
 * stored privacy-policy agreement, showing a dialog whose agree button stores the flag and
 * re-enters navigateNext, then routes to the main entry when logged in or to login otherwise.
 * FinishNavCallback closes the splash once routing arrives or is interrupted, and onDestroy
 * disposes the timer.
 */
package com.telrolia.module_login.splash;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.style.URLSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.telrolia.dialog.MessageDialog;
import com.telrolia.ecloudbase.base.BaseActivity;
import com.telrolia.ecloudbase.common.AppConstants;
import com.telrolia.ecloudbase.common.AppContext;
import app.glide.GlideApp;
import com.telrolia.ecloudbase.iprovider.IAccountProvider;
import com.telrolia.ecloudbase.network.ApiManager;
import com.telrolia.module_login.R;
import com.telrolia.module_login.api.bean.OrgConfig;
import com.telrolia.module_login.network.OrgConfigApi;
import com.telrolia.util.ActivityUtil;
import com.telrolia.util.AppUtil;
import com.telrolia.util.SPUtil;

import d.a.t.b_2;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends BaseActivity implements MessageDialog.OnLinkClickListener {
    /**
     * Weakly references the activity, so a pending router callback doesn't keep a destroyed splash
     * in memory.
     */
    private final FinishNavCallback navCallback = new FinishNavCallback(new WeakReference<>(this));
    private IAccountProvider accountProvider;
    /**
     * Set in initSplashScreen; FinishNavCallback posts through it, so it must be assigned before
     * any navigation starts.
     */
    private ViewGroup rootView = null;

    private void goToLogin() {
        // Without greenChannel, ARouter interceptors can stop this route; navCallback then
        // finishes the splash in onInterrupt.
        ARouter.getInstance().build("/login/entry")
                .with(getIntent().getExtras())
                .navigation(this, navCallback);
    }

    private void initSplashScreen() {
        // rootView is assigned before the login check, so it is set for logged-out users too.
        rootView = findViewById(R.id.content);
        if (accountProvider != null && accountProvider.isLogin()) {
            try {
                showOrgName();
                // Expects config JSON like {"splashPage":{"backgroundImageUrl":"..."}}; a missing
                // splashPage or URL keeps the default layout.
                JSONObject obj = new JSONObject(accountProvider.getConfig());
                JSONObject splash = obj.optJSONObject("splashPage");
                String splashImageUrl = "";
                if(splash != null) {
                    splashImageUrl = splash.optString("backgroundImageUrl");
                }
                if (TextUtils.isEmpty(splashImageUrl)) {
                    // 缺省启动页
                    return;
                }
                loadBackgroundImage(splashImageUrl);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void loadBackgroundImage(String url) {
        // Name and icon are hidden at once, so the screen stays bare until the image arrives, or
        // for good if loading fails.
        findViewById(R.id.tvOrgName).setVisibility(View.GONE);
        findViewById(R.id.imgAppIcon).setVisibility(View.GONE);
        // Loading with the application context detaches the request from this activity's
        // lifecycle, which is why the callback re-checks isFinishing and isDestroyed before
        // touching views.
        GlideApp.with(AppContext.get())
                .asDrawable()
                .load(url)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@androidx.annotation.NonNull Drawable drawable,
                                                @Nullable Transition<? super Drawable> transition) {
                        if (isFinishing() || isDestroyed()) {
                            return;
                        }
                        findViewById(R.id.content).setBackground(drawable);
                    }
                });
    }

    /**
     * 显示隐私协议Dialog
     */
    private void showPolicyDialog() {
        final MessageDialog dialog = new MessageDialog();
        // Neither Back nor an outside tap dismisses the dialog; the user must pick a button.
        dialog.setCancelable(false);
        dialog.setCancelOnTouchOutside(false);
        // The format string receives the app name and the two agreement URLs in that order; links
        // in the message go to onLinkClick.
        String dialogMessage = String.format(getString(R.string.login_app_policy_tips),
                AppUtil.getAppName(this),
                AppConstants.USER_AGREEMENT_URL,
                AppConstants.PRIVACY_POLICY_URL);
        dialog.setOnLinkClickListener(this)
                .setThemeColor(ContextCompat.getColor(this, R.color.theme_color))
                .setTitle(getString(R.string.login_title_tips))
                .setMessage(dialogMessage)
                .setButtonTexts(getString(R.string.login_disagree), getString(R.string.login_agree))
                .setButtonTextColors(getResources().getColor(R.color.dialoglib_gray),
                        getResources().getColor(R.color.theme_color))
                .setButtonListeners(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //取消
                        finish();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //同意
                        SPUtil.put(getApplicationContext(), "login_is_agree_policy", true);
                        navigateNext();
                    }
                }).show(getSupportFragmentManager());
    }

    private void showOrgName() throws JSONException {
        TextView tvOrgName = findViewById(R.id.tvOrgName);
        // sysName from the selected org JSON is shown; optString gives an empty label when it's
        // missing, and invalid JSON throws to initSplashScreen.
        String orgJson = accountProvider.getSelectedOrg();
        JSONObject orgObj = new JSONObject(orgJson);
        tvOrgName.setText(orgObj.optString("sysName"));
    }

    /**
     * 计时
     */
    private b_2 timerDisposable;

    private void startLaunchTimer() {
        // Built from the fixed values 2 and 3 seconds and the org-config request; the combiner
        // caches any returned config data and passes the Long through unchanged.
        timerDisposable = d.a.e_2.v(2, TimeUnit.SECONDS, d.a.z.a_2.b())
                .d0(buildOrgConfigRequest(), new d.a.v.b_2<Long, OrgConfig, Long>() {
                    @Override
                    public Long a(Long s, OrgConfig orgConfig) throws Exception {
                        OrgConfig.DataBean config = orgConfig.getData();
                        // A response without data skips caching, leaving any previous entry for
                        // that org.
                        if (config != null) {
                            saveOrgConfig(config.getSysId(), new Gson().toJson(config));
                        }
                        return s;
                    }
                })
                .U(3, TimeUnit.SECONDS)
                .I()
                .y(d.a.s.b.a_2.a())
                .M(new d.a.v.e_2<Long>() {
                    @Override
                    public void accept(Long s) throws Exception {
                        // Both the result and the error consumer call navigateNext, so the splash
                        // moves on whether or not the config request succeeds.
                        navigateNext();
                    }
                }, new d.a.v.e_2<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        navigateNext();
                    }
                });
    }

    public d.a.e_2<OrgConfig> buildOrgConfigRequest() {
        // A single empty-string value feeds apply, where the org id and cached version are looked
        // up rather than while the chain is built.
        return d.a.e_2.w("")
                .p(new d.a.v.h<String, f.a.a_2<OrgConfig>>() {
                    @Override
                    public f.a.a_2<OrgConfig> apply(String s) throws Exception {
                        String orgId = getSelectedOrgId();
                        // version is null when no cached config exists for this org and is passed
                        // to getOrgConfig as is.
                        String version = getOrgConfigVersion(orgId);
                        if (TextUtils.isEmpty(orgId)) {
                            // Without a selected org id the request becomes an error carrying this
                            // message instead of a network call.
                            return d.a.e_2.m(new Throwable("不需要获取配置"));
                        }
                        return ApiManager.getInstance()
                                .create(OrgConfigApi.class)
                                .getOrgConfig(AppConstants.APP_ID, orgId, version);
                    }
                }).R(d.a.z.a_2.b())
                .H(new OrgConfig());
    }

    public String getSelectedOrgId() {
        String org = accountProvider.getSelectedOrg();
        try {
            JSONObject obj = new JSONObject(org);
            // Default null makes a missing sysId return null, the same as an unparsable or absent
            // org.
            return obj.optString("sysId", null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public String getOrgConfigVersion(String orgId) {
        // The cache is one JSON object keyed by sysId, e.g. {"42":{"configVersion":"7"}}; for
        // orgId "42" this returns "7".
        String cacheConfig = SPUtil.get(AppContext.get(), "login_org_config", "") + "";
        if (!TextUtils.isEmpty(cacheConfig)) {
            try {
                JSONObject cacheObj = new JSONObject(cacheConfig);
                JSONObject configObj = cacheObj.optJSONObject(orgId);
                if (configObj != null) {
                    // Gives an empty string when the entry lacks configVersion; null means no
                    // cache, no entry or unreadable JSON.
                    return configObj.optString("configVersion");
                }
                return null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public void navigateNext() {
        // The stored value is turned into text and parsed, so anything but "true" counts as not
        // agreed.
        boolean isAgreePolicy = Boolean.parseBoolean(
                SPUtil.get(getApplicationContext(), "login_is_agree_policy", false) + "");
        if (!isAgreePolicy) {
            showPolicyDialog();
            return;
        }
        // greenChannel lets the main entry bypass ARouter interceptors, and navCallback finishes
        // the splash on arrival.
        if (accountProvider != null && accountProvider.isLogin()) {
            // 已经登录，使用已登录账号
            ARouter.getInstance().build("/main/entry")
                    .greenChannel()
                    .with(getIntent().getExtras())
                    .navigation(this, navCallback);
        } else {
            // 未登录
            goToLogin();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Opened from the launcher while this app's task already holds other activities, the
        // splash just finishes so the existing task resumes instead of restarting.
        if (!isTaskRoot()) {
            final Intent intent = getIntent();
            if (intent != null) {
                final String action = intent.getAction();
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(
                        action)) {
                    finish();
                    return;
                }
            }
        }
        ActivityUtil.initWindow(this);
        setContentView(R.layout.login_activity_splash);
        // Fetched before initSplashScreen and startLaunchTimer, which both read it;
        // initSplashScreen and navigateNext tolerate null.
        accountProvider = (IAccountProvider) ARouter.getInstance()
                .build("/login/accountservice")
                .navigation();
        initSplashScreen();
        startLaunchTimer();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops the pending pipeline so navigateNext isn't called for a destroyed
        // activity.
        if (timerDisposable != null) {
            timerDisposable.dispose();
            timerDisposable = null;
        }
    }

    public void saveOrgConfig(String sysId, String orgJson) {
        // Merges one org's config into the shared cache: an entry with the same sysId is replaced,
        // others are kept.
        String cacheConfig = SPUtil.get(AppContext.get(), "login_org_config", "") + "";
        JSONObject cacheObj = null;
        try {
            cacheObj = new JSONObject(cacheConfig);
            cacheObj.put(sysId, new JSONObject(orgJson));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // An empty or unparsable cache leaves cacheObj null, so a fresh object holding just this
        // org is written; if only orgJson fails to parse, the old cache is written back unchanged.
        if (cacheObj == null) {
            cacheObj = new JSONObject();
            try {
                cacheObj.put(sysId, new JSONObject(orgJson));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        SPUtil.put(AppContext.get(), "login_org_config", cacheObj.toString());
    }

    /**
     * 【隐私协议Dialog】点击链接后打开网页
     * SplashActivity实现MessageDialog.OnLinkClickListener接口
     *
     * @param tag  未使用
     * @param span 被点击的链接
     */
    @Override
    public void onLinkClick(String tag, URLSpan span) {
        String url = span.getURL();
        // Only http and https links are opened; any other scheme is ignored and the dialog stays.
        if (!URLUtil.isNetworkUrl(url)) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        ARouter.getInstance()
                .build("/base/web")
                .with(bundle)
                .greenChannel()
                .navigation();
    }

    /**
     * Finishes the splash after a route reaches its target or is blocked, looking the activity up
     * through a weak reference each time.
     */
    static class FinishNavCallback implements NavigationCallback {

        private final WeakReference<SplashActivity> activityRef;

        public FinishNavCallback(WeakReference<SplashActivity> activityRef) {
            this.activityRef = activityRef;
        }

        @Override
        public void onFound(Postcard postcard) {

        }

        @Override
        public void onLost(Postcard postcard) {

        }

        @Override
        public void onArrival(Postcard postcard) {
            SplashActivity activity = activityRef.get();
            if (activity != null) {
                // Finishing only after arrival keeps the splash visible until the next screen has
                // been started.
                activity.finish();
            }
        }

        @Override
        public void onInterrupt(Postcard postcard) {
            SplashActivity activity = activityRef.get();
            if (activity != null) {
                // Finishing is posted to rootView's UI-thread queue, and the reference is read
                // again inside run since the activity may be gone by then.
                activity.rootView.post(new Runnable() {
                    @Override
                    public void run() {
                        // 跳转被拦截时结束当前页
                        SplashActivity activity = activityRef.get();
                        if (activity != null) {
                            activity.finish();
                        }
                    }
                });
            }
        }
    }
}
