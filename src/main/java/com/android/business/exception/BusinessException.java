/*
 * Checked exception that carries an integer error code and an extra expand code, and may also
 * carry a description. These sit alongside the usual message and cause.
 */
package com.android.business.exception;

public class BusinessException extends Exception {
    /**
     * Both codes start at 1, so constructors that do not set them report 1.
     */
    public int errorCode = 1;//错误码

    public int expandCode = 1;//新增错误码的拓展字段
    public String errorDescription = null;

    public BusinessException() {
    }

    public BusinessException(String msg) {
        super(msg);
    }

    public BusinessException(String msg, Throwable cause) {
        super(msg, cause);
    }

    public BusinessException(Throwable cause) {
        super(cause);
    }

    public BusinessException(int error, Throwable cause) {
        super(cause);
        this.errorCode = error;
    }

    /**
     * No message or cause is passed on here, so getMessage() returns null.
     */
    public BusinessException(int error, int expandCode) {
        this.errorCode = error;
        this.expandCode = expandCode;
    }

    public BusinessException(int error) {
        super();
        this.errorCode = error;
    }
    /**
     * The description goes into errorDescription, not the Throwable message, so getMessage() stays
     * null.
     */
    public BusinessException(int error, String errorDescription) {
        super();
        this.errorCode = error;
        this.errorDescription=errorDescription;
    }
}
