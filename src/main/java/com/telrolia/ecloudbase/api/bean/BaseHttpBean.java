/*
 * Holds the common envelope of an HTTP response: a success flag plus, when present, a nested error
 * record with code, text, HTTP method, status and trace id. It has only getters and setters, so a
 * JSON mapper or caller fills it through the setters and reads it back through the getters.
 * Nothing validates or links the fields.
 */
package com.telrolia.ecloudbase.api.bean;

public class BaseHttpBean {

    private ErrorBean error;
    /**
     * Defaults to false until set, so an envelope whose success field was never assigned reads as
     * a failure.
     */
    private boolean success;

    public ErrorBean getError() {
        return error;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setError(ErrorBean error) {
        this.error = error;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Error detail nested in the envelope. Help, message and stack are typed Object, so callers
     * must check the runtime type before casting.
     */
    public static class ErrorBean {

        private int errorCode;
        private String errorText;
        private Object help;
        private String httpMethod;
        private int httpStatusCode;
        private String httpTraceId;
        private Object message;
        private Object stack;

        public int getErrorCode() {
            return errorCode;
        }

        public String getErrorText() {
            return errorText;
        }

        public Object getHelp() {
            return help;
        }

        public String getHttpMethod() {
            return httpMethod;
        }

        public int getHttpStatusCode() {
            return httpStatusCode;
        }

        public String getHttpTraceId() {
            return httpTraceId;
        }

        public Object getMessage() {
            return message;
        }

        public Object getStack() {
            return stack;
        }

        public void setErrorCode(int errorCode) {
            this.errorCode = errorCode;
        }

        public void setErrorText(String errorText) {
            this.errorText = errorText;
        }

        public void setHelp(Object help) {
            this.help = help;
        }

        public void setHttpMethod(String httpMethod) {
            this.httpMethod = httpMethod;
        }

        public void setHttpStatusCode(int httpStatusCode) {
            this.httpStatusCode = httpStatusCode;
        }

        public void setHttpTraceId(String httpTraceId) {
            this.httpTraceId = httpTraceId;
        }

        public void setMessage(Object message) {
            this.message = message;
        }

        public void setStack(Object stack) {
            this.stack = stack;
        }
    }
}
