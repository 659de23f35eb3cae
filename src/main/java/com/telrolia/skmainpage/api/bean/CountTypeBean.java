/*
 * Models a response whose data is a list of name-value pairs, each with an enumName string and an
 * enumValue string, alongside message, paging, schema and timestamp fields.
 */
package com.telrolia.skmainpage.api.bean;

import com.telrolia.ecloudbase.api.bean.BaseHttpBean;

import java.util.List;

public class CountTypeBean extends BaseHttpBean {

    private List<DataBean> data;
    private Object message;
    private Object paging;
    private Object schema;
    /**
     * Primitive long, so it reads 0 when it was never set.
     */
    private long timestamp;

    public List<DataBean> getData() {
        return data;
    }

    public Object getMessage() {
        return message;
    }

    public Object getPaging() {
        return paging;
    }

    public Object getSchema() {
        return schema;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setMessage(Object message) {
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

    /**
     * Has the same two string fields as the problem-type items in InspectBean but is a separate
     * class, so an instance of one cannot be assigned to the other.
     */
    public static class DataBean {
        private String enumName;
        private String enumValue;

        public String getEnumName() {
            return enumName;
        }

        public String getEnumValue() {
            return enumValue;
        }

        public void setEnumName(String enumName) {
            this.enumName = enumName;
        }

        public void setEnumValue(String enumValue) {
            this.enumValue = enumValue;
        }

    }
}
