/*
 * Runs the About screen, which shows the app name and version and rows for the policy pages,
 * permission list, password change, web cache clearing and account deletion. onCreate builds the
 * toolbar, version text and rows, and onClick dispatches every row by its view id. Account
 * deletion runs as a chain: showLogoutDialog shows progress and calls requestLogout, whose success
 * calls openPushService. The push service then reports back through onFinish or onError, which
 * both log out and restart at the login page. compositeDisposable holds the deletion request so
 * onDestroy can dispose it, and mainHandler moves the ResultListener callbacks onto the main
 * thread.
 */
package com.telrolia.module_me.about;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.didi.drouter.annotation.Router;
import com.telrolia.ecloudbase.api.bean.BaseHttpBean;
import com.telrolia.ecloudbase.base.BaseActivity;
import com.telrolia.ecloudbase.common.EPConfigBean;
import com.telrolia.ecloudbase.common.EPConfigManager;
import com.telrolia.ecloudbase.iprovider.IAccountProvider;
import com.telrolia.module_me.R;
import com.telrolia.module_me.permission.PermissionListActivity;
import com.telrolia.module_me.widget.item.HorizontalItemLayout;

import util.AppInfoUtil;
import utils.DirUtils;
import util.FileUtils;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;

import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import network.ApiManager;
import app.callback.ResultListener;
import app.core2.AccountConfigHelper;
import app.core2.AppConstants;
import app.core2.AppContext;
import app.core2.LoginLogReporter;
import app.core2.ShareHelper;
import app.dialog.AlertDialogFragment;
import app.executor.ThreadPool;
import logging.Logger2;
import app.retry.DataTransformer;
import push.PushAliasService;
import config.ApiConfig;
import router.Router2;
import scheduler.RxSchedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import service.MeApiService;

/**
 * 关于页
 */
@Router(path = "/me/about")
public class AboutActivity extends BaseActivity implements View.OnClickListener, ResultListener {
    /**
     * Used to post the ResultListener callbacks to the main thread, since deleteAlias decides
     * which thread they arrive on.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Only the deletion request from requestLogout is added here; the cache-clearing subscription
     * is not.
     */
    public final CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * @param savedInstanceState Bundle
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.me_activity_about);
        initTopBar();
        showAppVersion();
        setupItems();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
        }
    }

    /**
     * 初始化标题栏
     */
    public final void initTopBar() {
        Toolbar toolbar = findViewById(R.id.topBar);
        TextView tvTitle = toolbar.findViewById(R.id.tvTitle);
        toolbar.findViewById(R.id.imgShare).setOnClickListener(this);
        // The title resource is a format pattern into which the app name is inserted.
        tvTitle.setText(String.format(getResources().getString((R.string.me_about)), AppInfoUtil.getAppName(this)));
        toolbar.findViewById(R.id.imgBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setSupportActionBar(toolbar);
    }

    /**
     * 点击响应
     *
     * @param v View
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.hilPrivacyPolicy) { // 隐私政策
            openPolicyPage(AppConstants.privacyUrl);
        } else if (id == R.id.hilServiceContract) { // 用户服务协议
            openPolicyPage(AppConstants.serviceUrl);
        } else if (id == R.id.imgShare) {
            ShareHelper.shareText(this, AppConstants.shareContent);
        } else if (id == R.id.hiServiceDelete) { // 注销账户
            showLogoutDialog();
        } else if (id == R.id.hiServicePermission) {//权限列表
            openPermissionList();
        } else if (id == R.id.hiClearCache) { // 清除WebView缓存
            showClearCacheDialog();
        } else if (id == R.id.hiModifyPwd) { // 修改密码
            // Password change needs a selected organization: a missing provider, or org text that
            // is not valid JSON, ends the click without any message.
            IAccountProvider accountProvider = AppContext.getAccountProvider();
            if (accountProvider == null) {
                return;
            }

            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(accountProvider.getSelectedOrg());
            } catch (JSONException e) {
                e.printStackTrace();
            }

            if (jsonObject == null) {
                return;
            }

            // optString yields an empty string for a missing key, so the modify page can receive
            // an empty apiUrl or pwdType.
            String modifyApiUrl = jsonObject.optString("apiUrl");
            String pwdType = jsonObject.optString("pwdType");

            Bundle bundle = new Bundle();
            // The modify page is told this is not an initial password, along with the
            // organization's API URL and password type.
            bundle.putBoolean("initialPwd", false);
            bundle.putString("modifyApiUrl", modifyApiUrl);
            bundle.putString("modifyPwdType", pwdType);

            Router2.build("/modify/pwd").putExtras(bundle).start();
        }
    }

    /**
     * 展示App版本
     */
    public final void showAppVersion() {
        TextView tvAppInfo = findViewById(R.id.tvAppInfo);
        // A version name of 2.5.0 is shown as V2.5.0.
        String version = "V" + AppInfoUtil.getVersionName(this);
        tvAppInfo.setText(version);
    }

    /**
     * 初始化Item
     */
    public final void setupItems() {
        HorizontalItemLayout hilPrivacyPolicy = (HorizontalItemLayout) findViewById(R.id.hilPrivacyPolicy);
        // The row's image view is hidden, and the activity handles its clicks.
        hilPrivacyPolicy.getImageView().setVisibility(View.GONE);
        hilPrivacyPolicy.setOnClickListener(this);
        HorizontalItemLayout hilServiceContract = (HorizontalItemLayout) findViewById(R.id.hilServiceContract);
        hilServiceContract.getImageView().setVisibility(View.GONE);
        hilServiceContract.setOnClickListener(this);
        HorizontalItemLayout hiServiceDelete = (HorizontalItemLayout) findViewById(R.id.hiServiceDelete);
        HorizontalItemLayout hiServicePermission = (HorizontalItemLayout) findViewById(R.id.hiServicePermission);
        // 注销账号入口只在该常量为空时显示
        if (TextUtils.isEmpty(AppConstants.customBuildTag)) {
            hiServiceDelete.setVisibility(View.VISIBLE);
            hiServiceDelete.getImageView().setVisibility(View.GONE);
            hiServiceDelete.setOnClickListener(this);
        } else {
            hiServiceDelete.setVisibility(View.GONE);
        }
        hiServicePermission.getImageView().setVisibility(View.GONE);
        hiServicePermission.setOnClickListener(this);
        HorizontalItemLayout hiModifyPwd = (HorizontalItemLayout) findViewById(R.id.hiModifyPwd);
        // Password change needs both the config flag and an empty customBuildTag; otherwise the
        // row and its vModifyPwdSplit divider are hidden and get no listener.
        if (isChangePwdVisible() && TextUtils.isEmpty(AppConstants.customBuildTag)) {
            hiModifyPwd.getImageView().setVisibility(View.GONE);
            hiModifyPwd.setOnClickListener(this);
        } else {
            findViewById(R.id.vModifyPwdSplit).setVisibility(View.GONE);
            hiModifyPwd.setVisibility(View.GONE);
        }

        // The cache row and its divider are made visible only in web cache mode 1; in any other
        // mode their visibility stays as the layout sets it and no listener is attached.
        if (AccountConfigHelper.getWebCacheMode() == 1) {
            HorizontalItemLayout hiClearCache = (HorizontalItemLayout) findViewById(R.id.hiClearCache);
            View vClearCacheSplit = findViewById(R.id.vClearCacheSplit);
            hiClearCache.setVisibility(View.VISIBLE);
            vClearCacheSplit.setVisibility(View.VISIBLE);
            hiClearCache.getImageView().setVisibility(View.GONE);
            hiClearCache.setOnClickListener(this);
        }

        // Runs last so that, when nobody is logged in, it hides password change and account
        // deletion regardless of the choices above.
        if (!AppContext.getAccountProvider().isLogin()) {
            hiModifyPwd.setVisibility(View.GONE);
            findViewById(R.id.vModifyPwdSplit).setVisibility(View.GONE);
            hiServiceDelete.setVisibility(View.GONE);
        }
    }


    /**
     * 清理Web缓存
     */
    public void clearWebCache() {
        // Emits the Boolean from deleting the web cache directory as a single item; with only one
        // item, the DROP backpressure strategy has nothing to discard.
        Flowable.create(new FlowableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(FlowableEmitter<Boolean> emitter) throws Exception {
                emitter.onNext(FileUtils.deleteFile(DirUtils.getWebCacheDir(AppContext.getApplication().getApplicationContext(), false)));
            }
        }, BackpressureStrategy.DROP).subscribeOn(RxSchedulers.getMainScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean success) throws Exception {
                        // The success toast is shown whatever Boolean deleteFile returned.
                        showToast(AppContext.getApplication().getString(R.string.me_clear_web_cache_success));
                    }
                });
    }

    /**
     * 请求注销账户
     */
    public final void requestLogout() {
        // The user is deleted at baseUrl plus this path, identified by the stored user id and
        // token.
        String url = AppConstants.baseUrl + "/ecloud/api/v1/contacts/user";
        MeApiService service = ApiManager.getInstance().create(MeApiService.class);
        Disposable disposable = service.deleteUser(url, ApiConfig.getUserId(), ApiConfig.getToken())
                .subscribeOn(RxSchedulers.getMainScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(DataTransformer.<BaseHttpBean>create(AppContext.getApplication()))
                .subscribe(new Consumer<BaseHttpBean>() {
                    @Override
                    public void accept(BaseHttpBean baseBean) throws Exception {
                        // openPushService is called whether or not isSuccess is true; only an
                        // error reaching the second consumer stops the chain here.
                        Logger2.log("注销账户:" + baseBean.isSuccess());

                        openPushService();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable error) throws Exception {
                        error.printStackTrace();
                        // On error, the progress shown by the confirm button is hidden and the
                        // user stays logged in on this page.
                        hideProgress();
                    }
                });
        // Added so that onDestroy disposes it and the consumers are not called after the activity
        // is destroyed.
        compositeDisposable.add(disposable);
    }

    /**
     * 打开WebActivity，显示隐私政策 or 用户服务协议
     */
    public final void openPolicyPage(String url) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        // Both policy rows share this route and differ only in the url extra.
        Router2.build("/base/policyWebView").putExtras(bundle).start();
    }

    /**
     * 打开权限列表
     */
    public final void openPermissionList() {
        Intent intent = new Intent(AboutActivity.this, PermissionListActivity.class);
        startActivity(intent);
    }

    /**
     * 调用推送服务，结果回调到 onFinish / onError
     */
    public final void openPushService() {
        // The push service is looked up through the router by the /main/pushservice alias. Passing
        // this as the listener makes deleteAlias report to onFinish or onError.
        PushAliasService aliaService = Router2.buildService(PushAliasService.class).setAlias("/main/pushservice").getService();
        aliaService.deleteAlias(this);
    }

    /**
     * 是否显示修改密码
     *
     * @return true：显示；其他：不显示
     */
    public final boolean isChangePwdVisible() {
        try {
            // A loaded EPConfigBean decides alone. Only when it is null is the account config JSON
            // read; for example, {"projectConfig":{"showChangePwd":true}} gives true.
            EPConfigBean epConfigBean = EPConfigManager.INSTANCE.loadConfig();
            if (epConfigBean != null) {
                return epConfigBean.getShowChangePwd();
            }
            IAccountProvider accountProvider = AppContext.getAccountProvider();
            if (accountProvider == null) {
                return false;
            }

            String config = accountProvider.getConfig();
            if (TextUtils.isEmpty(config)) {
                return false;
            }

            JSONObject jsonObject = new JSONObject(config);
            jsonObject = jsonObject.optJSONObject("projectConfig");
            if (jsonObject == null) {
                return false;
            }

            // optBoolean gives false for a missing key, and a missing provider, empty config,
            // absent projectConfig or any exception also yields false.
            return jsonObject.optBoolean("showChangePwd");

        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Built once on first use and then reused by later clicks.
     */
    public AlertDialogFragment clearCacheDialog;

    public final void showClearCacheDialog() {
        if (clearCacheDialog == null) {
            clearCacheDialog = new AlertDialogFragment();
            clearCacheDialog.setTitleText(getString(R.string.base_dialog_tips))
                    .setMessageText(getString(R.string.me_clear_web_cache_tips))
                    .setButtonTexts(getString(R.string.base_cancel), getString(R.string.base_ok))
                    .setButtonListeners(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            clearCacheDialog.dismiss();
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            clearCacheDialog.dismiss();
                            // The dialog is dismissed before clearing starts, and the result
                            // arrives later as a toast.
                            clearWebCache();
                        }
                    });
        }

        clearCacheDialog.show(getSupportFragmentManager());
    }

    public AlertDialogFragment logoutDialog;

    public final void showLogoutDialog() {
        if (logoutDialog == null) {
            logoutDialog = new AlertDialogFragment();
            logoutDialog.setTitleText("提示")
                    .setMessageText("请注意，注销账号是不可恢复操作，账号注销后所有与账号关联的数据都会被删除，请仔细考虑后操作!")
                    .setButtonTexts("取消", "确定注销")
                    .setButtonTextColors(Color.parseColor("#000000"), Color.RED)
                    .setMessageTextColor(Color.RED)
                    .setTitleText("提示")
                    .setButtonListeners(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // dismissAllowingStateLoss lets the dialog close even after the
                            // activity state has been saved.
                            logoutDialog.dismissAllowingStateLoss();
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            logoutDialog.dismissAllowingStateLoss();
                            // Progress stays up until the request fails or onFinish or onError
                            // hides it.
                            showProgress();
                            requestLogout();
                        }
                    });
        }

        logoutDialog.show(getSupportFragmentManager());
    }

    /**
     * 注销完成后退出登录并回到登录页
     */
    @Override
    public void onFinish() {
        // Posted to mainHandler because hiding progress and starting navigation must run on the
        // main thread.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                ThreadPool.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        // The report runs on the thread pool so it does not hold up logout and
                        // navigation.
                        LoginLogReporter.getInstance().reportLogin(0);
                    }
                });

                hideProgress();
                IAccountProvider accountProvider = AppContext.getAccountProvider();
                if (accountProvider != null) {
                    accountProvider.logout();
                }
                // The flags under router_start_activity_flags ask for NEW_TASK with CLEAR_TASK,
                // which clears the existing task so back cannot return to this screen.
                Router2.build("/login/entry").putExtra("router_start_activity_flags", Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK).start();
            }
        });
    }

    @Override
    public void onError(String errorMsg) {
        // A failure to remove the push alias still logs out and returns to the login page; it
        // differs from onFinish only in skipping the login report.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                hideProgress();
                IAccountProvider accountProvider = AppContext.getAccountProvider();
                if (accountProvider != null) {
                    accountProvider.logout();
                }

                Router2.build("/login/entry").putExtra("router_start_activity_flags", Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK).start();
            }
        });
    }
}
