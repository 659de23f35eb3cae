/*
 * Stand-in for the AMap location SDK's AMapLocationClient (com.amap.api:location, not served
 * here): the privacy calls the app makes, keeping the flags they set.
 */
package com.amap.api.location;

import android.content.Context;

public class AMapLocationClient {

    public static boolean privacyShown;
    public static boolean privacyContained;
    public static boolean privacyAgreed;

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
        privacyContained = isContains;
        privacyShown = isShow;
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
        privacyAgreed = isAgree;
    }
}
