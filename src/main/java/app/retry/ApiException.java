/*
 * A Throwable subclass, not an Exception, that carries a server error text and a hint alongside
 * its message.
 */
package app.retry;

/**
 * 后台异常返回时的特定错误信息
 */
public class ApiException extends Throwable {

    public final String errorText;
    public final String hint;

    public ApiException(String message, String errorText, String hint) {
        super(message);
        this.errorText = errorText;
        this.hint = hint;
    }

    public String getErrorText() {
        return errorText;
    }

}
