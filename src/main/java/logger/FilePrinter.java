package logger;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import logging.Logger2;

/**
 * Appends each line to the day's file (yyyy-MM-dd.log) in the logger folder, which LogUploader
 * packs and LogUtil.clearLog trims.
 */
public class FilePrinter implements Printer {

    public final PrinterConfig config;

    public FilePrinter(PrinterConfig config) {
        this.config = config;
    }

    /**
     * The folder of the log files: Downloads/logger in the app's external files.
     */
    public static File getLogDir(Context context) {
        // getExternalFilesDir returns null while shared storage is unavailable; the folder then
        // falls back to internal storage, so this never returns null.
        File base = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (base == null) {
            base = new File(context.getFilesDir(), Environment.DIRECTORY_DOWNLOADS);
        }
        return new File(base, "logger");
    }

    public File getDirectory() {
        if (config.directory != null) {
            return config.directory;
        }
        Context context = Logger2.getContext();
        return context == null ? null : getLogDir(context);
    }

    @Override
    public boolean isLoggable(int priority, String tag) {
        return true;
    }

    @Override
    public synchronized void print(int priority, String tag, String message) {
        File dir = getDirectory();
        // Null before Logger2.init when no directory is configured; the line is dropped.
        if (dir == null) {
            return;
        }
        if (!dir.exists() && !dir.mkdirs()) {
            return;
        }
        Date now = new Date();
        // One file per day in the device's time zone; Locale.US keeps the digits ASCII.
        File file = new File(dir, new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(now) + ".log");
        String line = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(now)
                + " " + levelName(priority) + "/" + (tag == null ? config.tag : tag)
                + ": " + message + "\n";
        // Opened in append mode and closed after each line, so nothing stays buffered.
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file, true), StandardCharsets.UTF_8)) {
            writer.write(line);
        } catch (IOException e) {
            // Reported to logcat, not Logger2, which would call this printer again.
            Log.w(config.tag, "write log file failed: " + e.getMessage());
        }
    }

    public static String levelName(int priority) {
        switch (priority) {
            case Log.VERBOSE:
                return "V";
            case Log.DEBUG:
                return "D";
            case Log.INFO:
                return "I";
            case Log.WARN:
                return "W";
            case Log.ERROR:
                return "E";
            default:
                return "A";
        }
    }
}
