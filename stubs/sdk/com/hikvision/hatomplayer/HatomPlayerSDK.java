/*
 * Stand-in for Hikvision HatomPlayer (not served by Maven Central; its player is native code): the SDK's start; it records that it was started.
 */
package com.hikvision.hatomplayer;

import android.app.Application;

public class HatomPlayerSDK {
    public static volatile Application application;
    public static volatile boolean printLog;

    public static void init(Application app, String appKey, boolean printLog) {
        HatomPlayerSDK.application = app;
        HatomPlayerSDK.printLog = printLog;
    }
}
