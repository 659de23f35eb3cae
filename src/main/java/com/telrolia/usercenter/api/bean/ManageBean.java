/*
 * Holds one result type extending BaseHttpBean: three untyped Object fields, a long timestamp and
 * a list of DataBean entries, each entry being five plain strings. Every field in both classes is
 * private and reached only through its getter and setter, which do no checks, so any value, null
 * included, is stored exactly as given.
 */
package com.telrolia.usercenter.api.bean;

import com.telrolia.ecloudbase.api.bean.BaseHttpBean;

import java.util.List;

public class ManageBean extends BaseHttpBean {

    private Object message;
    private Object paging;
    private Object schema;
    /**
     * A primitive long, so it reads 0 until set, while the Object fields read null.
     */
    private long timestamp;
    /**
     * Null until setData is called.
     */
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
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
     * Keeps the caller's list itself, so later changes to that list show through getData.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Flat holder of five strings, each null until set.
     */
    public static class DataBean {

        private String route;
        private String showText;
        private String showValue;
        private String unit;
        private String url;

        public String getRoute() {
            return route;
        }

        public String getShowText() {
            return showText;
        }

        public String getShowValue() {
            return showValue;
        }

        public String getUnit() {
            return unit;
        }

        public String getUrl() {
            return url;
        }

        public void setRoute(String route) {
            this.route = route;
        }

        public void setShowText(String showText) {
            this.showText = showText;
        }

        public void setShowValue(String showValue) {
            this.showValue = showValue;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
