package error;

/**
 * The server no longer knows the signed-in user name (the account was removed or renamed); the
 * user has to sign in again.
 */
public class InvalidUsernameException extends Exception {
    /**
     * A checked exception: every caller must catch it or declare it.
     */
    public InvalidUsernameException(String message) {
        super(message);
    }
}
