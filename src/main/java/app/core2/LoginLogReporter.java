package app.core2;

import android.os.Build;

import com.telrolia.ecloudbase.iprovider.IAccountProvider;

import org.json.JSONObject;

import app.log.dao.LoginLogStore;
import entity.LoginLog;
import logging.Logger2;
import util.AppInfoUtil;

/**
 * 登录登出日志
 * <p>
 * Records one login, failed login or logout (state, see constants.Constants) as a row of the
 * loginquitlog table, with the app, the organisation and the user. Runs on the caller's thread (a
 * worker); a failure is only logged.
 */
public class LoginLogReporter {

    public static volatile LoginLogReporter instance;

    /**
     * Double-checked locking: volatile lets a thread that skips the lock see a fully built
     * instance, and the lock keeps it to one.
     */
    public static LoginLogReporter getInstance() {
        if (instance == null) {
            synchronized (LoginLogReporter.class) {
                if (instance == null) {
                    instance = new LoginLogReporter();
                }
            }
        }
        return instance;
    }

    /**
     * The organisation and user are those of the account now selected.
     */
    public void reportLogin(int state) {
        // Without a provider, or with a selected organisation that does not parse as JSON, org
        // stays empty and optString gives "" for each field, so the row is still written.
        IAccountProvider provider = AppContext.getAccountProvider();
        JSONObject org = new JSONObject();
        try {
            if (provider != null) {
                org = new JSONObject(provider.getSelectedOrg());
            }
        } catch (Exception ignore) {
        }
        reportLoginDetailed(state, org.optString("sysId"), org.optString("sysName"),
                provider == null ? "" : provider.getLoginPhone(), org.optString("userId"), org.optString("realName"));
    }

    public void reportLoginDetailed(int state, String sysId, String sysName, String userName, String userId, String realName) {
        try {
            IAccountProvider provider = AppContext.getAccountProvider();
            LoginLog log = new LoginLog();
            log.appId = AppConstants.appId;
            log.appName = AppInfoUtil.getAppName(AppContext.getApplication());
            log.sysId = sysId;
            log.sysName = sysName;
            log.userName = userName;
            log.userId = userId;
            log.realName = realName;
            // Reads as "<manufacturer> <model> Android <release>".
            log.userAgent = Build.MANUFACTURER + " " + Build.MODEL + " Android " + Build.VERSION.RELEASE;
            log.createdTime = System.currentTimeMillis();
            log.state = state;
            // Login type 0 when there is no account provider.
            log.loginType = provider == null ? 0 : provider.getLoginType();
            LoginLogStore.insert(log);
        } catch (Exception e) {
            Logger2.e("登录日志记录失败：" + e);
        }
    }
}
