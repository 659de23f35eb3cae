/*
 * Static logging gate that sends info and error messages to the sink under a fixed tag, only after
 * setEnabled(true) and only for levels at or above minLevel.
 */
package com.hikvision.hatomplayer.log;

public final class Logger2 {
    private static boolean enabled;
    private static String TAG = "HPlayerLog";
    private static int minLevel = 0x04;

    private static LogSink sink = new ConsoleLogSink();


    /**
     * 设置是否开启日志
     */
    public static void setEnabled(boolean enabled) {
        Logger2.enabled = enabled;
    }

    // level 4: info
    public static void info(String msg) {
        if (isLoggable(4)) {
            sink.log(4, TAG, msg, null);
        }
    }

    // level 6: error
    public static void error(String msg) {
        if (isLoggable(6)) {
            sink.log(6, TAG, msg, null);
        }
    }


    /**
     * Logging starts off because enabled defaults to false; with minLevel 4, both info (4) and
     * error (6) pass once enabled.
     */
    private static boolean isLoggable(int level) {
        return sink != null && enabled && level >= minLevel;
    }
}
