/*
 * Holds one static method whose body does nothing.
 */
package app.keystore;

public final class NoOpHelper {

    public static void noOp() {
    }
}
