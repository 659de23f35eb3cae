/*
 * Stand-in for Umeng's one-tap log-in SDK (UMVerify, com.umeng.umsdk:uverify; asked for by name, not
 * served here), a sign-in service run by the mobile operator: the members the app calls. There is no
 * SIM or operator gateway on the host: the operator's token for this device's number is the one
 * handed to setOperatorToken (none: the environment check fails). The authorisation page is not
 * drawn; once the page is requested it answers "page shown" (600001) and, when the privacy box was
 * ticked in the UI config, "token" (600000) with that token, as the user's tap on the one-tap button
 * would. Callbacks come on the main thread.
 */
package com.umeng.umverify;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.umeng.umverify.listener.UMAuthUIControlClickListener;
import com.umeng.umverify.listener.UMPreLoginResultListener;
import com.umeng.umverify.listener.UMTokenResultListener;
import com.umeng.umverify.view.UMAuthRegisterViewConfig;
import com.umeng.umverify.view.UMAuthUIConfig;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

public class UMVerifyHelper {

    public static final String CODE_ENV_OK = "600024";
    public static final String CODE_PAGE_SHOWN = "600001";
    public static final String CODE_TOKEN = "600000";
    public static final String CODE_ENV_FAILED = "600008";
    public static final String VENDOR = "stand-in";

    private static UMVerifyHelper instance;
    private static volatile String operatorToken;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<String, UMAuthRegisterViewConfig> registerViews = new LinkedHashMap<>();
    private UMTokenResultListener authListener;
    private UMAuthUIControlClickListener uiClickListener;
    private UMAuthUIConfig uiConfig;
    private String sdkInfo;
    private boolean pageShown;

    public static synchronized UMVerifyHelper getInstance(Context context, UMTokenResultListener listener) {
        if (instance == null) {
            instance = new UMVerifyHelper();
        }
        instance.authListener = listener;
        return instance;
    }

    /** The token the operator gives for this device's number; null when the device has none. */
    public static void setOperatorToken(String token) {
        operatorToken = token;
    }

    public void setAuthSDKInfo(String info) {
        sdkInfo = info;
    }

    public void setAuthListener(UMTokenResultListener listener) {
        authListener = listener;
    }

    public void setUIClickListener(UMAuthUIControlClickListener listener) {
        uiClickListener = listener;
    }

    public void setAuthUIConfig(UMAuthUIConfig config) {
        uiConfig = config;
    }

    public void addAuthRegistViewConfig(String name, UMAuthRegisterViewConfig config) {
        registerViews.put(name, config);
    }

    public void removeAuthRegisterViewConfig() {
        registerViews.clear();
    }

    public void removeAuthRegisterXmlConfig() {
    }

    public void checkEnvAvailable(int type) {
        final UMTokenResultListener listener = authListener;
        final String token = operatorToken;
        main.post(() -> {
            if (listener == null) {
                return;
            }
            if (token != null) {
                listener.onTokenSuccess(result(CODE_ENV_OK, null));
            } else {
                listener.onTokenFailed(result(CODE_ENV_FAILED, null));
            }
        });
    }

    public void accelerateLoginPage(int timeout, final UMPreLoginResultListener listener) {
        final String token = operatorToken;
        main.post(() -> {
            if (token != null) {
                listener.onTokenSuccess(VENDOR);
            } else {
                listener.onTokenFailed(VENDOR, result(CODE_ENV_FAILED, null));
            }
        });
    }

    public void getLoginToken(Context context, int timeout) {
        final UMTokenResultListener listener = authListener;
        final String token = operatorToken;
        final boolean agreed = uiConfig != null && uiConfig.privacyState;
        pageShown = true;
        main.post(() -> {
            if (listener == null || token == null) {
                return;
            }
            listener.onTokenSuccess(result(CODE_PAGE_SHOWN, null));
            if (agreed && pageShown) {
                listener.onTokenSuccess(result(CODE_TOKEN, token));
            }
        });
    }

    public void quitLoginPage() {
        pageShown = false;
    }

    public boolean isLoginPageShown() {
        return pageShown;
    }

    private static String result(String code, String token) {
        try {
            JSONObject json = new JSONObject().put("code", code).put("vendorName", VENDOR);
            if (token != null) {
                json.put("token", token);
            }
            return json.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
