package storage;

import app.core2.AppContext;
import prefs.PreferenceUtils;

/**
 * The app's key-value store (PreferenceUtils' file) as the older modules call it: a value by key,
 * of whatever type it was put with (null when there is none); putting null removes the key.
 */
public final class SpUtil {

    private SpUtil() {
    }

    public static Object get(String key) {
        // A missing key gives null; unlike Bootstrapper, no start() is needed, and the context is
        // fetched on each call.
        return PreferenceUtils.get(AppContext.getContext(), key, null);
    }

    public static void put(String key, Object value) {
        PreferenceUtils.put(AppContext.getContext(), key, value);
    }
}
