/*
 * Holds process-wide static state: the Application, a lenient Gson, the account provider found
 * through Router2, a cached theme string and a live list of open activities. init must run first.
 * It stores the Application, resets the caches, re-registers the activity tracker, starts both
 * routers and looks up the account provider. The directory getters throw until init has run, and
 * the preference switches return fixed defaults before it. getTheme parses the provider's config
 * once and keeps the result until resetTheme, and getProcessName backs isMainProcess.
 */
package app.core2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.telrolia.ecloudbase.iprovider.IAccountProvider;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import prefs.PreferenceUtils;
import utils.DirUtils;
import router.Router2;
import router.ARouterStarter;
import org.bouncycastle.pqc.legacy.math.linearalgebra.ByteUtils;
import org.json.JSONObject;

public class AppContext {

    /**
     * Null until init sets it; the directory getters check it, and the preference switches treat
     * null as not yet configured.
     */
    public static Application application;
    /**
     * Filled by init and lazily by getAccountProvider; getTheme reads it directly, so before init
     * it sees null instead of triggering a lookup.
     */
    public static IAccountProvider accountProvider;
    /**
     * Null means not parsed yet, so getTheme tries again; an empty string is cached like any other
     * value.
     */
    public static String themeCache;
    public static Gson gson;

    /**
     * A null application fails before the try. The boolean result of clearApplicationUserData is
     * ignored; exceptions are only printed.
     */
    public static void clearAppData() {
        ActivityManager am = (ActivityManager) application.getSystemService(Context.ACTIVITY_SERVICE);
        try {
            am.clearApplicationUserData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String decodeNumber(String source) {
        if (!TextUtils.isEmpty(source)) {
            // Only input longer than 18 chars is decoded; shorter input, input of exactly 18
            // chars, empty input and null come back unchanged.
            if (source.length() > 18) {
                byte[] strBuf = ByteUtils.fromHexString(source);
                String rawNumber = new String(strBuf).replace("ydz9408st", "");
                long number = Long.parseLong(rawNumber);
                // Inverse of encodeNumber's arithmetic: 814609 gives (814609 + 175) / 16 - 50824 =
                // 100. Text that is not a long throws NumberFormatException, which is not caught.
                return (number + 175) / 16 - 50824 + "";
            }
        }
        return source;
    }

    public static String encodeNumber(String source) {
        if (!TextUtils.isEmpty(source)) {
            // The trimmed number n becomes (n + 50824) * 16 - 175 plus a fixed suffix, returned as
            // hex. "100" gives 814609, and the hex is longer than 18 chars, so decodeNumber takes
            // it back. Non-numeric input throws.
            if (source.length() < 18) {
                String temp = ((Long.parseLong(source.trim()) + 50824) * 16 - 175) + "ydz9408st";
                return ByteUtils.toHexString(temp.getBytes());
            }
        }
        return source;
    }

    public static IAccountProvider getAccountProvider() {
        // Lookup under a fixed alias; a null result leaves the field null, so the next call tries
        // again.
        if (accountProvider == null) {
            accountProvider = Router2.service(IAccountProvider.class)
                    .setAlias("/login/accountservice")
                    .getService();
        }
        return accountProvider;
    }

    public static Application getApplication() {
        return application;
    }

    /**
     * Returns PermissionInfo for each manifest permission the system can describe, in manifest
     * order, and skips names it cannot resolve. A failed package lookup, a null
     * requestedPermissions when nothing is requested, or a call before init all end in the outer
     * catch with an empty list.
     */
    public static List<PermissionInfo> getRequestedPermissions() {
        List<PermissionInfo> permissions = new ArrayList<>();
        try {
            PackageManager pm = getApplication().getPackageManager();
            PackageInfo pi = pm.getPackageInfo(getApplication().getPackageName(), PackageManager.GET_PERMISSIONS);
            String[] requestedPermissions = pi.requestedPermissions;
            for (String permission : requestedPermissions) {
                PermissionInfo permissionInfo = null;
                try {
                    permissionInfo = pm.getPermissionInfo(permission, 0);
                } catch (Exception ignored) {
                }
                if (permissionInfo != null) {
                    permissions.add(permissionInfo);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return permissions;
    }

    /**
     * The directory getters share one pattern: throw before init, create the folder under a
     * DirUtils root if it is missing, return the absolute path. The mkdirs result is not checked,
     * so the path may not exist.
     */
    public static String getCompressDir() {
        if (application == null) {
            throw new RuntimeException("please call initApp first");
        }
        File compressDir = new File(DirUtils.getInternalDir(AppContext.application), "/compress");
        if (!compressDir.exists()) {
            compressDir.mkdirs();
        }
        return compressDir.getAbsolutePath();
    }

    public static String getDownloadDir() {
        if (application == null) {
            throw new RuntimeException("please call initApp first");
        }
        File downloads = new File(DirUtils.getInternalDir(AppContext.application), "/download");
        if (!downloads.exists()) {
            downloads.mkdirs();
        }
        return downloads.getAbsolutePath();
    }


    public static String getGlideCacheDir() {
        if (application == null) {
            throw new RuntimeException("please call initApp first");
        }
        File glideCache = new File(DirUtils.getInternalDir(AppContext.application), "/glidecache");
        if (!glideCache.exists()) {
            glideCache.mkdirs();
        }
        return glideCache.getAbsolutePath();
    }

    public static String getHttpCacheDir() {
        if (application == null) {
            throw new RuntimeException("please call initApp first");
        }
        // Unlike compress, download, glidecache and temp, which sit under the internal root, this
        // folder uses DirUtils.getExternalDir(app, false).
        File httpCacheDir = new File(DirUtils.getExternalDir(AppContext.application, false),
                "/httpcache");
        if (!httpCacheDir.exists()) {
            httpCacheDir.mkdirs();
        }
        return httpCacheDir.getAbsolutePath();
    }

    public static String getExternalDownloadDir() {
        if (application == null) {
            throw new RuntimeException("please call initApp first");
        }
        // Same folder name as getDownloadDir but on the external root, so the paths differ;
        // HttpCacheHolder keeps its cache here.
        File downloads = new File(DirUtils.getExternalDir(application, false), "/download");
        if (!downloads.exists()) {
            downloads.mkdirs();
        }
        return downloads.getAbsolutePath();
    }

    public static Gson getGson() {
        return gson;
    }

    public static boolean isDebuggable() {
        // False before init; otherwise tests the debuggable flag in ApplicationInfo.
        return application != null && (application.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * Tries three ways in turn: Application.getProcessName on API 28 and up, then the hidden
     * ActivityThread.currentProcessName through reflection with every Throwable swallowed, then a
     * scan of running processes for this pid. context is used only by the scan. Returns null when
     * no entry matches.
     */
    @SuppressLint({"PrivateApi", "DiscouragedPrivateApi"})
    public static String getProcessName(final Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName();
        }
        try {
            @SuppressLint("PrivateApi")
            Class<?> activityThread = Class.forName("android.app.ActivityThread", false, AppContext.class.getClassLoader());
            Method getProcessName = activityThread.getDeclaredMethod("currentProcessName");
            getProcessName.setAccessible(true);
            Object result = getProcessName.invoke(null);
            if (result instanceof String) {
                return (String) result;
            }
        } catch (Throwable e) {
            //ignore
        }
        int pid = android.os.Process.myPid();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager != null) {
            List<ActivityManager.RunningAppProcessInfo> processInfoList = activityManager.getRunningAppProcesses();
            if (processInfoList == null || processInfoList.isEmpty()) {
                return null;
            }

            for (ActivityManager.RunningAppProcessInfo info : processInfoList) {
                if (info.pid == pid) {
                    return info.processName;
                }
            }
        }
        return null;
    }

    public static String getTempDir() {
        if (application == null) {
            throw new RuntimeException("please call initApp first");
        }
        File temp = new File(DirUtils.getInternalDir(AppContext.application), "/temp");
        if (!temp.exists()) {
            temp.mkdirs();
        }
        return temp.getAbsolutePath();
    }

    /**
     * For a config of {"theme":{"global":"dark"}}, "dark" is cached and returned. With no
     * provider, an empty config, no theme object or a parse error nothing is cached. A theme
     * object without global caches the empty string.
     */
    public static String getTheme() {
        if (themeCache == null) {
            try {
                IAccountProvider provider = accountProvider;
                if (provider != null) {
                    String config = provider.getConfig();
                    if (!TextUtils.isEmpty(config)) {
                        JSONObject jsonObject = new JSONObject(config);
                        JSONObject theme = jsonObject.optJSONObject("theme");
                        if (theme != null) {
                            themeCache = theme.optString("global");
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return themeCache;
    }

    /**
     * Unregistering before registering stops a second init from adding the tracker twice.
     * Router2.init must run before the service lookup that depends on it. Clearing activities and
     * themeCache drops state from an earlier init.
     */
    public static void init(Application app) {
        application = app;
        gson = new GsonBuilder().setLenient().create();
        themeCache = null;
        activities.clear();
        app.unregisterActivityLifecycleCallbacks(activityTracker);
        app.registerActivityLifecycleCallbacks(activityTracker);
        Router2.init(app);
        ARouterStarter.init(app);
        accountProvider = Router2.service(IAccountProvider.class)
                .setAlias("/login/accountservice")
                .getService();
    }

    public static void resetTheme() {
        themeCache = null;
    }

    public static Context getContext() {
        return application;
    }

    public static Application get() {
        return application;
    }

    public static Application getApp() {
        return application;
    }

    public static IAccountProvider getAccountService() {
        return getAccountProvider();
    }

    public static boolean isInitialized() {
        return application != null;
    }

    public static boolean isMainProcess() {
        // A secondary process such as pkg:remote, a null process name or a call before init gives
        // false.
        return application != null && application.getPackageName().equals(getProcessName(application));
    }

    /**
     * Logged in when the account service is there and says so.
     */
    public static boolean isLoggedIn() {
        // May trigger the lazy Router2 lookup in getAccountProvider.
        IAccountProvider provider = getAccountProvider();
        return provider != null && provider.isLogin();
    }

    /**
     * Whether the keep-alive services may run; kept across restarts, switched by setAliveEnabled.
     */
    public static boolean isAliveEnabled() {
        return application != null
                && (Boolean) PreferenceUtils.get(application, "keep_alive_enabled", Boolean.FALSE);
    }

    public static void setAliveEnabled(boolean enabled) {
        // Writes the key that isAliveEnabled reads; it passes application unchecked, so call it
        // after init.
        PreferenceUtils.put(application, "keep_alive_enabled", enabled);
    }

    /**
     * Activities created and not yet destroyed, oldest first; tracked from init on.
     */
    private static final List<Activity> activities = new CopyOnWriteArrayList<>();

    /**
     * Adds each activity on create and removes it on destroy; the other callbacks do nothing. The
     * copy-on-write list lets callers iterate while activities open and close.
     */
    private static final Application.ActivityLifecycleCallbacks activityTracker = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            activities.add(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            activities.remove(activity);
        }
    };

    public static List<Activity> getActivities() {
        // Returns the live list, not a copy, so changes made through it alter what the tracker
        // holds.
        return activities;
    }

    /**
     * Whether track points go through LocationPointFilter; on unless switched off.
     */
    public static boolean isPointFilterEnabled() {
        // Before init this gives true without reading preferences, the reverse of the other
        // switches; a non-Boolean value stored under the key throws ClassCastException.
        return application == null
                || (Boolean) PreferenceUtils.get(application, "point_filter_enabled", Boolean.TRUE);
    }

    /**
     * Whether the track filter logs each verdict; off unless switched on.
     */
    public static boolean isDebugLogEnabled() {
        return application != null
                && (Boolean) PreferenceUtils.get(application, "debug_log_enabled", Boolean.FALSE);
    }
}
