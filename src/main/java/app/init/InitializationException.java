/*
 * Unchecked exception for initialization failures that keeps the wrapped throwable in a public
 * field.
 */
package app.init;

/**
 * Problem while initializing
 */
public class InitializationException extends RuntimeException
{
    public Throwable cause;
    public InitializationException(String reason, Throwable throwable)
    {
        // A null throwable leaves the message as the bare reason, with no prefix.
        super((throwable != null) 
            ? "Exception while initializing " + reason + ": " + throwable.toString() 
            : reason);
        this.cause = throwable;
    }
    @Override
    public Throwable getCause()
    {
        return cause;
    }
}
