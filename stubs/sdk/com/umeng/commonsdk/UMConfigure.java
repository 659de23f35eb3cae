/*
 * Stand-in for the Umeng common SDK (com.umeng.umsdk:common:9.8.9 is served, but its class files have
 * no stack map frames, as Android's dex allows, and the JVM's verifier refuses them under Robolectric):
 * the members the app calls, keeping the state they set so that the app runs; nothing is sent.
 */
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    public static boolean logEnabled;
    public static boolean preInitialized;
    public static boolean initialized;
    public static boolean policyGranted;

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static void preInit(Context context, String appKey, String channel) {
        preInitialized = true;
    }

    public static void submitPolicyGrantResult(Context context, boolean granted) {
        policyGranted = granted;
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        initialized = true;
    }
}
