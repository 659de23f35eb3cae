/*
 * Checked exception pairing a message with the underlying cause that triggered it.
 */
package error;

public class WrappedException extends Exception {
    public WrappedException(String message, Throwable throwable) {
        super(message, throwable);
    }
}
