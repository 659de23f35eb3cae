package app.core2;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.telrolia.ecloudbase.api.bean.ModuleLogData;
import com.telrolia.ecloudbase.iprovider.IAccountProvider;

import java.util.Locale;

import logging.Logger2;
import network.ApiManager;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 模块访问日志上报
 * <p>
 * Sends one module visit (module, title, route, url) with the organisation and user to the
 * organisation's server, {apiUrl}/ebu/api/{tokenV}/moduleLog. Runs on the caller's thread (a
 * worker); without a selected organisation nothing is sent, and a failure is only logged.
 */
public class OperationLogReporter {

    public static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    public static volatile OperationLogReporter instance;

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

    public boolean recordOperation(String moduleName, String moduleTitle, String moduleRouter, String moduleUrl) {
        String apiUrl = AccountConfigHelper.getBaseUrl();
        if (TextUtils.isEmpty(apiUrl)) {
            return false;
        }
        IAccountProvider provider = AppContext.getAccountProvider();
        String tokenV = provider == null || provider.getTokenV() == null ? "v1" : provider.getTokenV();
        if (TextUtils.isEmpty(tokenV)) {
            tokenV = "v1";
        }
        ModuleLogData data = new ModuleLogData(moduleName, moduleTitle, moduleRouter, moduleUrl);
        JsonObject body = new Gson().toJsonTree(data).getAsJsonObject();
        body.addProperty("sysId", AccountConfigHelper.getSysId());
        body.addProperty("userId", AccountConfigHelper.getUserId());
        body.addProperty("time", System.currentTimeMillis());
        Request request = new Request.Builder()
                .url(apiUrl + "/ebu/api/" + tokenV.toLowerCase(Locale.ROOT) + "/moduleLog")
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
