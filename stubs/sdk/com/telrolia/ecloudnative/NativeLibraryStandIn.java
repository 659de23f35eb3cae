/*
 * Stand-in for libecloud.so, the app's native library (EcloudNative.getKey), which is not part of
 * the sources and cannot load on the JVM host that runs the app here. It has no key to give: the
 * app runs with an empty app key, as it does when the bootstrap values are empty.
 */
package com.telrolia.ecloudnative;

import android.content.Context;

public class NativeLibraryStandIn {

    public static String getKey(Context context) {
        return "";
    }
}
