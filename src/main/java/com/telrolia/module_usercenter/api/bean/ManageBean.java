/*
 * Holds a response body whose data is a list of display entries, each with a label, value, unit,
 * route and url, on top of the fields inherited from BaseHttpBean. Every member is a plain getter
 * and setter pair with no checks, so unset fields stay null and timestamp stays 0.
 */
package com.telrolia.module_usercenter.api.bean;

import com.telrolia.ecloudbase.api.bean.BaseHttpBean;

import java.util.List;

public class ManageBean extends BaseHttpBean {

    private List<DataBean> data;
    /**
     * message, paging and schema are typed as Object, so any value shape is kept as given and
     * callers must check its type before use.
     */
    private Object message;
    private Object paging;
    private Object schema;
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
     * One entry; all five values are kept as strings, so any numeric showValue is left for the
     * caller to parse.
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
