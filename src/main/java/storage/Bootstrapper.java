package storage;

import android.content.Context;
import android.content.SharedPreferences;

import context.AppContextHolder;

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
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        synchronized (Bootstrapper.class) {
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
        return app == null || current.context == app.getApplicationContext();
    }

    public synchronized void start() {
        if (preferences == null) {
            preferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        }
    }

    public static SharedPreferences store() {
        if (!isInitialized()) {
            throw new IllegalStateException("Bootstrapper is not started");
        }
        return instance.preferences;
    }

    @SuppressWarnings("unchecked")
    public static <T> T get(String key, T defaultValue) {
        SharedPreferences sp = store();
        Object value;
        if (defaultValue instanceof String) {
            value = sp.getString(key, (String) defaultValue);
        } else if (defaultValue instanceof Integer) {
            value = sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            value = sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Float) {
            value = sp.getFloat(key, (Float) defaultValue);
        } else if (defaultValue instanceof Long) {
            value = sp.getLong(key, (Long) defaultValue);
        } else {
            Object stored = sp.getAll().get(key);
            value = stored != null ? stored : defaultValue;
        }
        return (T) value;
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
        SharedPreferences.Editor editor = store().edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            editor.putString(key, value.toString());
        }
        editor.apply();
    }

    public static void putString(String key, String value) {
        put(key, value);
    }

    public static void remove(String key) {
        store().edit().remove(key).apply();
    }
}
