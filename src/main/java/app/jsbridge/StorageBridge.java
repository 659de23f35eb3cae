/*
 * Handles key-value get, set and remove calls whose parameter is a JSON string, backed by a
 * WebPreferences store and the application context. Each call parses params.toString() into a
 * JSONObject and requires a non-empty "key". A null argument, bad JSON or an empty key returns
 * AppBridgeUtils.failedResult with a message. On success the call returns
 * AppBridgeUtils.successResult: getItem puts the stored value in it, and the other two an empty
 * string.
 */
package app.jsbridge;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

import app.core2.AppContext;
import app.core2.WebPreferences;

/**
 * 封装H5调用App 原生方法的类
 */
public class StorageBridge {
    /**
     * Each bridge instance gets its own store, created in the constructor, and all three methods
     * read and write through it.
     */
    public final WebPreferences storage;
    public WeakReference<Fragment> fragmentRef;

    public StorageBridge(Fragment fragment) {
        if (fragmentRef != null) {
            Fragment temp = fragmentRef.get();
            if (temp == null || temp != fragment) {
                fragmentRef = new WeakReference<>(fragment);
            }
        } else {
            fragmentRef = new WeakReference<>(fragment);
        }
        storage = new WebPreferences();
    }

    public Object getItem(Object params) {
        if (params == null) {
            return AppBridgeUtils.failedResult("参数不能为空！");
        }
        JSONObject obj;
        try {
            // Any object works as input as long as its toString() yields a JSON object, for
            // example the String {"key":"token"}.
            obj = new JSONObject(params.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            return AppBridgeUtils.failedResult("参数非法！");
        }
        String key = obj.optString("key");
        if (TextUtils.isEmpty(key)) {
            return AppBridgeUtils.failedResult("key不能为空！");
        }
        // The read uses an empty-string default, so an unknown key gives a success result with an
        // empty value rather than a failure.
        Object value = storage.get(AppContext.getApplication(), key, "");
        return AppBridgeUtils.successResult(value.toString());
    }

    public Object setItem(Object params) {
        if (params == null) {
            return AppBridgeUtils.failedResult("参数不能为空！");
        }
        JSONObject obj;
        try {
            obj = new JSONObject(params.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            return AppBridgeUtils.failedResult("参数非法！");
        }
        String key = obj.optString("key");
        // A missing "value" field is stored as an empty string rather than rejected.
        String value = obj.optString("value", "");
        if (TextUtils.isEmpty(key)) {
            return AppBridgeUtils.failedResult("key不能为空！");
        }
        if (value == null) {
            return AppBridgeUtils.failedResult("value不能为null！");
        }
        storage.put(AppContext.getApplication(), key, value);
        return AppBridgeUtils.successResult("");
    }

    public Object removeItem(Object params) {
        if (params == null) {
            return AppBridgeUtils.failedResult("参数不能为空！");
        }
        JSONObject obj;
        try {
            obj = new JSONObject(params.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            return AppBridgeUtils.failedResult("参数非法！");
        }
        String key = obj.optString("key");
        if (TextUtils.isEmpty(key)) {
            return AppBridgeUtils.failedResult("key不能为空！");
        }
        storage.remove(AppContext.getApplication(), key);
        return AppBridgeUtils.successResult("");
    }
}
