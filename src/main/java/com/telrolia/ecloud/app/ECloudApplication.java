/*
 * Starts the app process, first checking recovery state: if recovery mode or its remote switch is
 * on, only a minimal base start runs and the method returns. Otherwise it installs crash handling
 * and finishes base and logging setup. In the main process only, it then fills the shared
 * AppConstants fields and native settings that later network code reads. Work allowed only after
 * the user accepts the privacy policy runs on a separate thread through PolicyAgreedTask, which
 * repeats on each start what SplashActivity does at the moment of agreement.
 */
package com.telrolia.ecloud.app;

import android.app.Application;
import android.text.TextUtils;

import com.telrolia.ecloudbase.base.BaseApplication;
import com.telrolia.ecloudnative.EcloudNative;
import com.telrolia.module_location.alive.util.WakeUpReceiverUtil;

import storage.Bootstrapper;
import app.core.AppConfig;

import app.core2.AppConstants;
import app.core2.AppContext;
import app.core2.DeveloperMode;
import app.core2.PrivacyUpdater;

import logging.LogUtil;

import main.MainConstants;

import network.ApiManager;

import app.update.AppVersionHelper;
import app.update.CrashHandler;
import app.update.RecoveryModeHelper;
import app.update.SafeModeManager;

import prefs.PreferenceUtils;

public class ECloudApplication extends BaseApplication {

    public final PolicyAgreedTask policyTask = new PolicyAgreedTask(this);

    /**
     * Passes the key from the native layer, along with fixed values, to the native singleton. Two
     * more values come from Bootstrapper storage, and each is applied only when non-empty, so an
     * empty stored value skips that setter.
     */
    public final void initNative(String key) {
        EcloudNative ecloudNative = EcloudNative.INSTANCE;
        ecloudNative.setAppId(key);
        ecloudNative.setAppKey("MFkwEwOXKvDKsh6XCZKEPnKap6SSwz6WOkREvz8d+QIk3vUSO50Dk8Yvz/EKRWtTWS8eUhDM1vmc3czspekkkEuKez6bAXVBDDo2dNqjsobgWAToTpZXObM89C==");
        ecloudNative.setAppSecret(key);
        String userToken = "MFkwEwYHKoZIzj0CAQYIKoEcz1UBgi0DQgAEt+dNfpadL72QNGzwxrovPs5BAhN645GQ6fRzEwQvzWuuWYl0w2NAfVwchuaox4nHEBdf1kPXm6fm1sgX01F7vA==";
        ecloudNative.setUserToken(userToken);
        String epSpecialPrivateKey = Bootstrapper.get("epSpecialPrivateKey", "");
        String epSpecialPublicKey = Bootstrapper.get("epSpecialPublicKey", "");
        if (!TextUtils.isEmpty(epSpecialPrivateKey)) {
            ecloudNative.setDeviceId(epSpecialPrivateKey);
        }
        if (!TextUtils.isEmpty(epSpecialPublicKey)) {
            ecloudNative.setBaseUrl(epSpecialPublicKey);
        }
        DeveloperMode.enable();
    }

    @Override
    public void onCreate() {
        // Assigned first so the recovery URL is in place before the recovery config fetch starts.
        AppConstants.recoveryUrl = "https://files.example/app/recovery.json";
        AppVersionHelper.INSTANCE.init(this);
        RecoveryModeHelper.instance.launchConfigFetch(this);
        // In recovery, only the compat base start runs and a crash handler is chosen. Logging,
        // inspect config and every constant are skipped, and the splash screen then hands over to
        // the recovery screen.
        if (RecoveryModeHelper.instance.isRecoveryEnabled(this) || RecoveryModeHelper.instance.isConfigEnabled(this)) {
            super.onCreateCompat(true);
            CrashHandler.instance.chooseHandler(this);
            return;
        }
        // The crash handler is installed before super.onCreate so it is in place for the rest of
        // start-up; safe mode also starts the looper loop.
        CrashHandler.instance.installHandler(this);
        if (SafeModeManager.instance.isSafeModeEnabled(this)) {
            CrashHandler.instance.startLooperLoop(this);
        }
        super.onCreate();
        LogUtil.init(this);
        // 巡检模块配置（inspect 模块的 Application、Gson、网络状态）
        AppConfig.INSTANCE.init(this);
        // Constants are filled only when the process name equals the package name, that is, in the
        // main process; other processes keep whatever AppConstants already holds.
        if (getPackageName().equals(AppContext.getProcessName(this))) {
            String key = EcloudNative.INSTANCE.key(this);
            initNative(key);
            String baseUrl = "https://center.example/";
            AppConstants.baseUrl = baseUrl;
            AppConstants.orgListUrl = baseUrl + "ecloud/api/v4/login/orgList";
            String publicKey = "MFkwEwOXKvDKsh6XCZKEPnKap6SSwz6WOkREvz8d+QIk3vUSO50Dk8Yvz/EKRWtTWS8eUhDM1vmc3czspekkkEuKez6bAXVBDDo2dNqjsobgWAToTpZXObM89C==";
            AppConstants.publicKey = publicKey;
            String secondPublicKey = "MFkwEwYHKoZIzj0CAQYIKoEcz1UBgi0DQgAEt+dNfpadL72QNGzwxrovPs5BAhN645GQ6fRzEwQvzWuuWYl0w2NAfVwchuaox4nHEBdf1kPXm6fm1sgX01F7vA==";
            AppConstants.secondPublicKey = secondPublicKey;
            AppConstants.appKey = key;
            // configureBaseUrl reads AppConstants.baseUrl, so it must run after that field is
            // assigned above.
            configureBaseUrl();
            AppConstants.appId = "YOUR_APP_ID";
            AppConstants.helpUrl = "https://files.example/app/download/index.html";
            AppConstants.shareContent = AppConstants.helpUrl;
            AppConstants.updateInfoUrl = "https://files.example/app/update.json";
            AppConstants.privacyUrl = "https://files.example/privacy/privacy.html";
            AppConstants.serviceUrl = "https://files.example/privacy/service.html";
            AppConstants.extraValue = "";
            AppConstants.loginPath = "/login/skeglogin";
            AppConstants.tabDefault = MainConstants.TAB_DEFAULT;
            AppConstants.wechatAppId = "YOUR_WECHAT_APP_ID";
            AppConstants.appConfigUrl = "https://appconfig.example/";
            String secretKey = "DXgD/BjV4XdSfQGTXJCkOSIDeFLZsM2Fu3626jdUWHNmfm3QE0zvcNupUnAf2a00PYDssatMUVDvsJGNupPKWoXvoMz3Jw+m+NdyEBP28BxdwaBoJI50wPBiN53pWXv6oV9KZUeH8Mce6G5PucsSdcDrAT6xOhBV0rP7NLr/VBC1qqjOoGTrATu9bKEvpwKr0qbpqndVE/7wv/AkKX1uBYI4KSf4EcE2AeMohFxzS3PVeGaifcUGUwz1pTHjU8GKd22lkHj+etEpo2dqakfaToEJniSsVxp+07EJqGE7IulmXRGBR5mGNs==";
            AppConstants.secretKey = secretKey;
            AppConstants.tabWork = MainConstants.TAB_MINE;
            AppConstants.pushAppId = "YOUR_PUSH_APP_ID";
            AppConstants.pushAppSecret = "YOUR_PUSH_APP_KEY";
            AppConstants.extraA = "";
            AppConstants.extraB = "";
            AppConstants.extraC = "";
            AppConstants.tabHome = MainConstants.TAB_WORK;
            AppConstants.tabMine = MainConstants.TAB_HOME;
        }
        // Runs in every process that gets this far, off the main thread, so the preference read
        // and the policy-gated work do not block start-up.
        new Thread(policyTask).start();
    }

    /**
     * Pushes the current AppConstants.baseUrl into the shared ApiManager; called before that field
     * is set, it would pass the old value.
     */
    public final void configureBaseUrl() {
        ApiManager.getInstance().setBaseUrl(AppConstants.baseUrl);
    }

    /**
     * Keeps the application so it can run after onCreate has returned; it does nothing unless the
     * user has agreed to the policy.
     */
    public static class PolicyAgreedTask implements Runnable {
        public final Application application;

        public PolicyAgreedTask(Application application) {
            this.application = application;
        }

        @Override
        public void run() {
            // 判断是否同意协议
            Object isAgree = PreferenceUtils.get(application, "login_is_agree_policy", Boolean.FALSE);
            // Going through toString lets both a stored Boolean and a stored string "true" count
            // as agreement; any other value, including the default false, reads as not agreed.
            boolean isAgreePolicy = Boolean.parseBoolean(isAgree.toString());
            if (isAgreePolicy) {
                PrivacyUpdater.INSTANCE.updatePrivacy();
                WakeUpReceiverUtil.INSTANCE.enableWakeUpReceiver();
                LogUtil.clearLog(application);
                CrashHandler.instance.chooseHandler(application);
            }
        }
    }
}
