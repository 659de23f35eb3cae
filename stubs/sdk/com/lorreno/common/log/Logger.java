/*
 * Stand-in for LCOpenSDK (the open cloud player SDK, whose work is native code that no registry
 * serves): the SDK's log, written to android.util.Log.
 */
package com.lorreno.common.log;

import android.util.Log;

public class Logger {
    public static int level = Log.DEBUG;

    public static void d(String tag, String msg) {
        if (level <= Log.DEBUG) Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        if (level <= Log.INFO) Log.i(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    /** The native log file: nothing is written to a file here. */
    public static void setLogFile(String path, int maxFileSize, int maxFileCount) {
    }

    public static void setLogLevel(int level, String path) {
        Logger.level = level;
    }

    public static void setPlaysdkLogLevel(int level) {
    }
}
