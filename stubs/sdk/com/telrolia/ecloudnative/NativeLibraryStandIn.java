/*
 * Stand-in for libecloud.so, the app's native library (EcloudNative.getKey), which is not part of
 * the sources and cannot load on the JVM host that runs the app here. It gives the app key from
 * the manifest's <meta-data android:name="com.telrolia.ecloudnative.KEY">, empty when none.
 */
package com.telrolia.ecloudnative;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class NativeLibraryStandIn {

    public static final String META_KEY = "com.telrolia.ecloudnative.KEY";

    public static String getKey(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            String key = metaData == null ? null : metaData.getString(META_KEY);
            return key == null ? "" : key;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
