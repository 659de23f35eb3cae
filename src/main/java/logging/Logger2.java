package logging;

import android.content.Context;
import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import logger.Printer;

/**
 * The app's logger: each message goes to every printer that takes its priority and tag
 * (BaseApplication.initLogger adds a console and a file printer). With no printer added yet it
 * goes to logcat.
 */
public class Logger2 {

    public static final String DEFAULT_TAG = "ECloudLog";

    public static Context context;
    /**
     * Copy-on-write: println iterates a snapshot, so adding or clearing printers meanwhile cannot
     * break a print in progress.
     */
    public static final List<Printer> printers = new CopyOnWriteArrayList<>();

    public static void init(Context context) {
        // Keeps the application context where there is one, so this static field holds no
        // activity.
        Logger2.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Context getContext() {
        return context;
    }

    public static void addPrinter(Printer printer) {
        printers.add(printer);
    }

    public static void clearPrinters() {
        printers.clear();
    }

    public static List<Printer> getPrinters() {
        return printers;
    }

    public static void println(int priority, String tag, String message) {
        // A null message becomes "null"; printers never receive null.
        String msg = String.valueOf(message);
        if (printers.isEmpty()) {
            // Logcat needs a tag, so null becomes DEFAULT_TAG here; printers get the tag as given
            // and pick their own default.
            Log.println(priority, tag == null ? DEFAULT_TAG : tag, msg);
            return;
        }
        for (Printer printer : printers) {
            try {
                // Each printer filters for itself; an exception skips only that printer.
                if (printer.isLoggable(priority, tag)) {
                    printer.print(priority, tag, msg);
                }
            } catch (Exception e) {
                // 单个输出失败不影响其他输出
                Log.w(DEFAULT_TAG, "printer failed: " + e.getMessage());
            }
        }
    }

    public static void d(String tag, String message) {
        println(Log.DEBUG, tag, message);
    }

    public static void debug(String tag, String message) {
        println(Log.DEBUG, tag, message);
    }

    /**
     * Calls without a tag pass null.
     */
    public static void log(String message) {
        println(Log.DEBUG, null, message);
    }

    public static void log(String tag, String message) {
        println(Log.DEBUG, tag, message);
    }

    public static void logWithTag(String tag, String message) {
        println(Log.DEBUG, tag, message);
    }

    public static void i(String message) {
        println(Log.INFO, null, message);
    }

    public static void i(String tag, String message) {
        println(Log.INFO, tag, message);
    }

    public static void info(String message) {
        println(Log.INFO, null, message);
    }

    public static void w(String tag, String message) {
        println(Log.WARN, tag, message);
    }

    public static void warn(String message) {
        println(Log.WARN, null, message);
    }

    public static void e(String message) {
        println(Log.ERROR, null, message);
    }

    public static void error(String message) {
        println(Log.ERROR, null, message);
    }
}
