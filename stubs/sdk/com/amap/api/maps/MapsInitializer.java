/*
 * Stand-in for the AMap map SDK's MapsInitializer (com.amap.api:3dmap, served but native): the
 * privacy calls the app makes, keeping the flags they set.
 */
package com.amap.api.maps;

import android.content.Context;

public class MapsInitializer {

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
