package logging;

import android.content.Context;

import java.io.File;

import logger.FilePrinter;

/**
 * Short calls onto Logger2, plus the upkeep of the log files the file printer writes.
 */
public class LogUtil {

    /**
     * Log files older than this many days are deleted by clearLog.
     */
    public static final int KEEP_DAYS = 7;

    public static void init(Context context) {
        // Only the first call sets the context; later calls keep it.
        if (Logger2.getContext() == null) {
            Logger2.init(context);
        }
    }

    public static void log(String message) {
        Logger2.log(message);
    }

    public static void logWithTag(String tag, String message) {
        Logger2.logWithTag(tag, message);
    }

    public static void i(String message) {
        Logger2.i(message);
    }

    public static void info(String message) {
        Logger2.info(message);
    }

    public static void e(String message) {
        Logger2.e(message);
    }

    public static void error(String message) {
        Logger2.error(message);
    }

    /**
     * Deletes the log files last written more than KEEP_DAYS days ago; returns how many.
     */
    public static int clearLog(Context context) {
        File dir = FilePrinter.getLogDir(context);
        File[] files = dir.listFiles();
        // Null when the folder does not exist yet or cannot be read.
        if (files == null) {
            return 0;
        }
        // 24L keeps the product in long: 7 days are 604,800,000 ms.
        long limit = System.currentTimeMillis() - KEEP_DAYS * 24L * 60 * 60 * 1000;
        int deleted = 0;
        for (File file : files) {
            // Age is the last write, so a day's file counts from its last line; folders are
            // skipped and failed deletes are not counted.
            if (file.isFile() && file.lastModified() < limit && file.delete()) {
                deleted++;
            }
        }
        return deleted;
    }

    /**
     * Hides the soft keyboard of the activity's focused view, if any.
     */
    public static void hideSoftInput(android.app.Activity activity) {
        if (activity == null) {
            return;
        }
        android.view.View focus = activity.getCurrentFocus();
        android.view.inputmethod.InputMethodManager imm = (android.view.inputmethod.InputMethodManager)
                activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Without a focused view there is no window token to hide the keyboard from.
        if (focus != null && imm != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }
}
