package app.core2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

import prefs.PreferenceUtils;

/**
 * 设备唯一标识: the first id found is kept (preference "device_id") so it stays the same: the
 * system's ANDROID_ID, or a random UUID where there is none (or the known broken value).
 */
public class DeviceIdUtil {

    public static final String KEY_DEVICE_ID = "device_id";
    public static final String BROKEN_ANDROID_ID = "9774d56d682e549c";

    @SuppressLint("HardwareIds")
    public static synchronized String getDeviceId(Context context) {
        String stored = (String) PreferenceUtils.get(context, KEY_DEVICE_ID, "");
        if (!TextUtils.isEmpty(stored)) {
            return stored;
        }
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (TextUtils.isEmpty(id) || BROKEN_ANDROID_ID.equals(id)) {
            id = UUID.randomUUID().toString().replace("-", "");
        }
        PreferenceUtils.put(context, KEY_DEVICE_ID, id);
        return id;
    }
}
