/*
 * Static checks that throw IOException or IllegalStateException with the given message when the
 * condition is false.
 */
package app.jni;

import java.io.IOException;

/**
 * 前置条件检查
 */
public class Preconditions {

    public static void checkIo(boolean cond, String message) throws IOException {
        if (!cond) throw new IOException(message);
    }

    public static void checkState(boolean cond, String message) {
        if (!cond) throw new IllegalStateException(message);
    }

}
