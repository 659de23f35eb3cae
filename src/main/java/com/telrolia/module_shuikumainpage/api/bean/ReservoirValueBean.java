/*
 * Holds a response whose data is a list of display entries, each with a caption, a value and a
 * unit as separate strings, plus a route and a URL string. Nothing here joins or formats them, and
 * the value stays text, so a caller that needs a number must parse it and handle a null or
 * non-numeric value itself.
 */
package com.telrolia.module_shuikumainpage.api.bean;

import com.telrolia.ecloudbase.api.bean.BaseHttpBean;

import java.util.List;

public class ReservoirValueBean extends BaseHttpBean {

    private List<DataBean> data;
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
     * Not Parcelable, unlike the record types in ReservoirBean and ReservoirTreeBean, so it cannot
     * be put into an Intent or Bundle as a Parcelable.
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
