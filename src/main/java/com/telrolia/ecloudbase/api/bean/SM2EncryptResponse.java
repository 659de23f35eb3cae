/*
 * Response bean adding data, message, paging, schema and timestamp to the fields of BaseHttpBean.
 * The data, paging and schema fields are typed Object, so their shape is left to the code that
 * reads them.
 */
package com.telrolia.ecloudbase.api.bean;

public class SM2EncryptResponse extends BaseHttpBean {
    private Object data;
    private String message;
    private Object paging;
    private Object schema;
    /**
     * A primitive long, so it reads 0 when never set.
     */
    private long timestamp;

    public Object getData() {
        return this.data;
    }

    public String getMessage() {
        return this.message;
    }

    public Object getPaging() {
        return this.paging;
    }

    public Object getSchema() {
        return this.schema;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPaging(Object paging) {
        this.paging = paging;
    }

    public void setSchema(Object schema) {
        this.schema = schema;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
