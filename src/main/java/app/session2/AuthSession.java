/*
 * Checks login state and signs in anonymously. The API address comes from the JSON in the domain
 * asset. loginAnonymously logs the current account out, requests a token on an io thread, and back
 * on the main thread hands the token data to saveTokens, which writes it to preferences. Request
 * errors are only printed, while a domain asset that is not valid JSON throws a RuntimeException
 * from loadDomainConfig.
 */
package app.session2;

import com.telrolia.module_pritedor.bean.Token;

import prefs.PreferenceUtils;

import org.json.JSONException;
import org.json.JSONObject;

import app.pritedor.api.TokenApi;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.android.schedulers.AndroidSchedulers;

import network.ApiManager;

import io.reactivex.functions.Consumer;

import app.core2.AppConstants;
import app.core2.AppContext;

public class AuthSession {
    /**
     * 判断是否需要登录
     */
    public static boolean needsLogin() {
        // True only when logins are enabled and no account is logged in; with logins disabled it
        // is always false.
        if (AppConstants.loginEnabled) {
            if (!AppContext.getAccountProvider().isLogin()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 匿名登录
     */
    public static void loginAnonymously() {
        AppContext.getAccountProvider().logout();
        // replace changes every "/app" in the address, so x/app becomes
        // x/api/admin/v2/auth/anonymous; with no apiUrl key the result is just
        // /admin/v2/auth/anonymous.
        final String url = getApiUrl().replace("/app", "/api") + "/admin/v2/auth/anonymous";
        ApiManager.getInstance()
                .create(TokenApi.class)
                .requestToken(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Token>() {
                    @Override
                    public void accept(Token token) throws Exception {
                        onTokenReceived(token.getData());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
    }

    public static void onTokenReceived(Token.DataBean dataBean) {
        saveTokens(dataBean);
    }

    public static void saveTokens(Token.DataBean bean) {
        // Null tokens are stored as empty text, while expiry times and epAppVersion are stored as
        // received.
        PreferenceUtils.put(AppContext.getApplication(), "login_token", bean.getAccessToken() == null ? "" : bean.getAccessToken());
        PreferenceUtils.put(AppContext.getApplication(), "refreshToken", bean.getRefreshToken() == null ? "" : bean.getRefreshToken());
        PreferenceUtils.put(AppContext.getApplication(), "login_token_timestamp", bean.getTokenExp());
        PreferenceUtils.put(AppContext.getApplication(), "refreshToken_timestamp", bean.getRefreshTokenExp());
        PreferenceUtils.put(AppContext.getApplication(), "epAppVersion", bean.getEpAppVersion());
    }

    public static String getApiUrl() {
        // optString yields empty text when apiUrl is absent.
        return loadDomainConfig().optString("apiUrl");
    }

    public static String getConfigText() {
        return AssetReader.readAsset(AppContext.getApplication(), "config");
    }

    public static JSONObject loadDomainConfig() {
        String domains = AssetReader.readAsset(AppContext.getApplication(), "domain");
        try {
            // readAsset returns an empty string on a read failure, which is not valid JSON, so
            // that case also surfaces here as a RuntimeException.
            return new JSONObject(domains);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }
}
