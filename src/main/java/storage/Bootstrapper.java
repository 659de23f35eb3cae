package storage;

import android.content.Context;
import android.content.SharedPreferences;

import context.AppContextHolder;

import prefs.PreferenceUtils;

/**
 * The app's start-up key-value store, opened once by getInstance(context).start() while the
 * application starts (BaseApplication.initExtraSdk) and read and written through the static
 * calls afterwards. Values keep their type (String, Integer, Boolean, Float, Long); a value is
 * read by the type of the default passed. The store belongs to the application that opened it: a
 * new application (AppContextHolder) opens its own.
 */
public class Bootstrapper {

    public static final String FILE_NAME = "bootstrapper";

    public static volatile Bootstrapper instance;

    public final Context context;
    public SharedPreferences preferences;

    public Bootstrapper(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Bootstrapper getInstance(Context context) {
        // The application context is kept so the instance does not hold an Activity.
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        synchronized (Bootstrapper.class) {
            // A different application replaces the instance; the new one has no preferences until
            // start() runs again.
            if (instance == null || instance.context != app) {
                instance = new Bootstrapper(app);
            }
            return instance;
        }
    }

    public static boolean isInitialized() {
        Bootstrapper current = instance;
        if (current == null || current.preferences == null) {
            return false;
        }
        Context app = AppContextHolder.getAppContext();
        // When AppContextHolder has no context, any started instance counts; otherwise its context
        // must match.
        return app == null || current.context == app.getApplicationContext();
    }

    public synchronized void start() {
        // Repeated calls keep the first SharedPreferences.
        if (preferences == null) {
            preferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        }
    }

    public static SharedPreferences store() {
        // Before start(), or after the application changed, every static accessor throws
        // IllegalStateException.
        if (!isInitialized()) {
            throw new IllegalStateException("Bootstrapper is not started");
        }
        return instance.preferences;
    }

    @SuppressWarnings("unchecked")
    public static <T> T get(String key, T defaultValue) {
        // The default picks the type, e.g. get("count", 0) reads an Integer.
        return (T) PreferenceUtils.get(store(), key, defaultValue);
    }

    /**
     * The stored value whatever its type, or null.
     */
    public static Object get(String key) {
        return store().getAll().get(key);
    }

    public static <T> T getValue(String key, T defaultValue) {
        return get(key, defaultValue);
    }

    public static String getString(String key, String defaultValue) {
        return store().getString(key, defaultValue);
    }

    public static <T> void put(String key, T value) {
        PreferenceUtils.put(store(), key, value);
    }

    public static void putString(String key, String value) {
        put(key, value);
    }

    public static void remove(String key) {
        // apply() updates memory at once and writes to disk in the background.
        store().edit().remove(key).apply();
    }
}
