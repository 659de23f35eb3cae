/*
 * Classifies the current connectivity as "unreachable", "wifi" or "mobile"; LogUploader2 stores
 * this value with each network log entry.
 */
package app.core2;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 * 判断手机当前的网络类型：wifi、mobile 或 unreachable
 * 先判断wifi 然后判断手机网络
 */
public class NetworkUtils {
    public static String getNetworkType2(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return "unreachable";
        }

        // 判断网络是否可用  wifi/mobile
        NetworkInfo activeInfo = manager.getActiveNetworkInfo();
        // No active network, or an active network reported as not available, counts as unreachable
        // before any type check.
        if ( (activeInfo == null) || (!activeInfo.isAvailable()) ) {
            return "unreachable";
        }

        final NetworkInfo wifiInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (wifiInfo != null) {
            final NetworkInfo.State state = wifiInfo.getState();
            // Wi-Fi wins whenever it is connected or still connecting, even if the active network
            // is of another type. Any other available network is reported as mobile.
            if (state != null && (state == NetworkInfo.State.CONNECTED || state == NetworkInfo.State.CONNECTING)) {
                return "wifi";
            }
        }

        // mobile
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        telephonyManager.getNetworkType();
        return "mobile";
    }
}
