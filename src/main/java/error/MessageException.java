/*
 * Checked exception carrying only a message, with no cause attached.
 */
package error;

public class MessageException extends Exception {
    public MessageException(String message) {
        super(message);
    }
}
