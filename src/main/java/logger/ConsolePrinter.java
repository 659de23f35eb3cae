package logger;

import android.util.Log;

/**
 * Writes to logcat under the configured tag (a caller's tag is appended), with the thread and the
 * calling methods when the config asks for them.
 */
public class ConsolePrinter implements Printer {

    public final LogConfig config;

    public ConsolePrinter(LogConfig config) {
        this.config = config;
    }

    @Override
    public boolean isLoggable(int priority, String tag) {
        // Never filters: every priority and tag reaches logcat.
        return true;
    }

    @Override
    public void print(int priority, String tag, String message) {
        // The configured tag stands alone when no tag or the same tag is given. For example,
        // config tag "App" with tag "Net" gives "App-Net".
        String logTag = tag == null || tag.equals(config.tag) ? config.tag : config.tag + "-" + tag;
        StringBuilder sb = new StringBuilder();
        if (config.showThreadInfo) {
            sb.append("Thread: ").append(Thread.currentThread().getName()).append('\n');
        }
        if (config.methodCount > 0) {
            StackTraceElement[] trace = Thread.currentThread().getStackTrace();
            int shown = 0;
            for (StackTraceElement element : trace) {
                String className = element.getClassName();
                // 跳过日志类自身的调用帧
                if (className.startsWith("logger.") || className.startsWith("logging.")
                        || className.startsWith("java.lang.Thread") || className.startsWith("dalvik.")) {
                    continue;
                }
                sb.append(element.getClassName()).append('.').append(element.getMethodName())
                        .append('(').append(element.getFileName()).append(':').append(element.getLineNumber())
                        .append(")\n");
                // At most methodCount frames are shown, counting only the frames not skipped, with
                // the nearest caller first.
                if (++shown >= config.methodCount) {
                    break;
                }
            }
        }
        sb.append(message);
        // logcat cuts very long entries at about 4 KB; nothing here splits the message.
        Log.println(priority, logTag, sb.toString());
    }
}
