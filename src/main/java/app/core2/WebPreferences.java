package app.core2;

import android.content.Context;
import android.content.SharedPreferences;

import prefs.PreferenceUtils;

/**
 * The store that web pages and the reservoir home page share (the JS bridge's storage, the
 * selected reservoir); kept in its own preferences file, apart from the app's settings.
 */
public class WebPreferences {

    /**
     * Web pages and the reservoir home page read this file by name; renaming it loses what they
     * stored.
     */
    public static final String FILE_NAME = "ecloud_web_data";

    public SharedPreferences prefs(Context context) {
        // Private to the app. Every call asks for the same file, and Android returns the same
        // instance for that name.
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public Object get(Context context, String key, Object defaultValue) {
        return PreferenceUtils.get(prefs(context), key, defaultValue);
    }

    public void put(Context context, String key, Object value) {
        PreferenceUtils.put(prefs(context), key, value);
    }

    public void remove(Context context, String key) {
        // apply writes to disk in the background; the value is gone from memory at once.
        prefs(context).edit().remove(key).apply();
    }

    public void putString(Context context, String key, String value) {
        put(context, key, value);
    }

    /**
     * Writes the store out (after a log-in attempt, so what the pages stored holds either way).
     */
    public void apply(Context context) {
        prefs(context).edit().apply();
    }
}
