package logger;

/**
 * One output of Logger2 (console, file ...).
 */
public interface Printer {

    /**
     * Whether a message of this priority (android.util.Log levels) and tag is written.
     */
    boolean isLoggable(int priority, String tag);

    /**
     * From Logger2 the message is never null; the tag may be null.
     */
    void print(int priority, String tag, String message);
}
