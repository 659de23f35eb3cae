package app.core2;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.telrolia.ecloudbase.api.bean.ModuleLogData;
import com.telrolia.ecloudbase.iprovider.IAccountProvider;

import java.util.Locale;

import app.log.dao.ModuleAccessLogStore;
import entity.ModuleAccessLog;

import logging.Logger2;
import network.ApiManager;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import util.AppInfoUtil;

/**
 * 模块访问日志上报
 * <p>
 * Stores one module visit (module, title, route, url) with the organisation and user in the logs
 * database (moduleaccesslog), then sends each visit not yet uploaded to the organisation's server,
 * {apiUrl}/ebu/api/{tokenV}/moduleLog, one request a visit, and marks those it accepts as uploaded.
 * Runs on the caller's thread (a worker); without a selected organisation nothing is sent, and a
 * failure is only logged (the visit stays for the next one).
 */
public class OperationLogReporter {

    public static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    public static volatile OperationLogReporter instance;

    /**
     * Double-checked locking: volatile lets a thread that skips the lock see a fully built
     * instance, and the lock keeps it to one.
     */
    public static OperationLogReporter getInstance() {
        if (instance == null) {
            synchronized (OperationLogReporter.class) {
                if (instance == null) {
                    instance = new OperationLogReporter();
                }
            }
        }
        return instance;
    }

    /**
     * True only when this visit was stored and every unsent visit, this one included, was
     * accepted. False when storing failed, there is no base URL, or any send failed.
     */
    public boolean recordOperation(String moduleName, String moduleTitle, String moduleRouter, String moduleUrl) {
        try {
            ModuleAccessLog log = new ModuleAccessLog();
            log.appId = AppConstants.appId;
            log.appName = AppInfoUtil.getAppName(AppContext.getApplication());
            log.sysId = AccountConfigHelper.getSysId();
            log.sysName = AccountConfigHelper.getSysName();
            log.userName = AppContext.encodeNumber(AccountConfigHelper.getPhone());
            log.userId = AccountConfigHelper.getUserId();
            log.realName = AccountConfigHelper.getRealName();
            log.userAgent = AccountConfigHelper.getDeviceType();
            log.moduleName = moduleName;
            log.vcName = moduleTitle;
            log.route = moduleRouter;
            log.url = moduleUrl;
            log.createdTime = System.currentTimeMillis();
            ModuleAccessLogStore.insert(log);
        } catch (Exception e) {
            Logger2.w("OperationLogReporter", "module log not stored: " + e.getMessage());
            return false;
        }
        // The visit is stored before this check, so without a base URL it waits in the store and
        // goes out with a later call.
        String apiUrl = AccountConfigHelper.getBaseUrl();
        if (TextUtils.isEmpty(apiUrl)) {
            return false;
        }
        IAccountProvider provider = AppContext.getAccountProvider();
        // A missing provider, or a null or empty token version, falls back to "v1".
        String tokenV = provider == null || provider.getTokenV() == null ? "v1" : provider.getTokenV();
        if (TextUtils.isEmpty(tokenV)) {
            tokenV = "v1";
        }
        // Locale.ROOT keeps the path independent of the device language. Token version "V2" gives
        // {apiUrl}/ebu/api/v2/moduleLog.
        String url = apiUrl + "/ebu/api/" + tokenV.toLowerCase(Locale.ROOT) + "/moduleLog";
        boolean allSent = true;
        // One request for each visit; a failed one stays unsent for the next call, and the loop
        // still tries the rest.
        for (ModuleAccessLog visit : ModuleAccessLogStore.getUnuploaded()) {
            if (send(url, visit)) {
                // Marked only after the server accepts it, so a crash between send and update
                // sends that visit again.
                visit.isUpload = 1;
                ModuleAccessLogStore.update(visit);
            } else {
                allSent = false;
            }
        }
        return allSent;
    }

    /**
     * True only for a 2xx response; a network error or exception gives false. The response is
     * closed either way.
     */
    public boolean send(String url, ModuleAccessLog visit) {
        ModuleLogData data = new ModuleLogData(visit.moduleName, visit.vcName, visit.route, visit.url);
        JsonObject body = new Gson().toJsonTree(data).getAsJsonObject();
        // sysId, userId and time come from the stored visit, not the account now selected, so
        // older visits keep their own user.
        body.addProperty("sysId", visit.sysId);
        body.addProperty("userId", visit.userId);
        body.addProperty("time", visit.createdTime);
        Request request = new Request.Builder()
                .url(url)
                .post(RequestBody.create(body.toString(), JSON))
                .build();
        try (Response response = ApiManager.getInstance().getOkHttpClient().newCall(request).execute()) {
            if (!response.isSuccessful()) {
                Logger2.w("OperationLogReporter", "module log not accepted: " + response.code());
            }
            return response.isSuccessful();
        } catch (Exception e) {
            Logger2.w("OperationLogReporter", "module log not sent: " + e.getMessage());
            return false;
        }
    }
}
