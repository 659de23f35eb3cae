package prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's key-value store (one SharedPreferences file). A value is read and written by the type
 * of the value or default passed: String, Integer, Boolean, Float, Long; anything else is stored
 * as its string.
 */
public class PreferenceUtils {

    public static final String FILE_NAME = "share_data";

    public static SharedPreferences prefs(Context context) {
        // Every read and write goes to this one file, private to the app.
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(Context context, String key, Object value) {
        put(prefs(context), key, value);
    }

    /** Writes value into the given store by its type, as put(Context, ...) does. */
    public static void put(SharedPreferences store, String key, Object value) {
        SharedPreferences.Editor editor = store.edit();
        // A null value removes the key, so a later get returns the default.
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
            // Other types are stored by toString and come back as a String. A Double 1.5 reads
            // back as "1.5", and only a String default reads it.
            editor.putString(key, value.toString());
        }
        // apply writes to disk in the background; the new value is seen by get at once.
        editor.apply();
    }

    /**
     * Reads key by the type of defaultValue. A value stored under another type throws
     * ClassCastException (callers that stored a key both ways catch it and try the other type).
     */
    public static Object get(Context context, String key, Object defaultValue) {
        return get(prefs(context), key, defaultValue);
    }

    /** Reads key from the given store by the type of defaultValue, as get(Context, ...) does. */
    public static Object get(SharedPreferences sp, String key, Object defaultValue) {
        // A null default matches no branch and falls through to getAll.
        if (defaultValue instanceof String) {
            return sp.getString(key, (String) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        }
        // For any other default, the raw stored value of whatever type is returned, or the default
        // when the key is absent.
        Object value = sp.getAll().get(key);
        return value != null ? value : defaultValue;
    }

    public static void putString(Context context, String key, String value) {
        put(context, key, value);
    }

    public static Object load(Context context, String key, Object defaultValue) {
        return get(context, key, defaultValue);
    }

    public static void save(Context context, String key, Object value) {
        put(context, key, value);
    }

    public static void remove(Context context, String key) {
        // Same effect as put with a null value.
        prefs(context).edit().remove(key).apply();
    }
}
