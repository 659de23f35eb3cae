package com.telrolia.ecloudbase.api.bean;

/**
 * Answer of the third-party verify code request (/ebu/api/v{n}/getCode): data.code is the code a
 * web page hands to the third party.
 */
public class RequestTokenCodeResponse extends BaseHttpBean {

    /**
     * Nothing here fills a default, so data and its code may be null.
     */
    private RequestTokenCodeData data;

    public RequestTokenCodeData getData() {
        return data;
    }

    public void setData(RequestTokenCodeData data) {
        this.data = data;
    }

    public static class RequestTokenCodeData {
        private String code;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }
    }
}
