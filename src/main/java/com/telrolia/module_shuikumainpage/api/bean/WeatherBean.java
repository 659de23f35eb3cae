/*
 * Holds a response whose data is one weather record for a city, all as strings: a description
 * text, an image path, two temperature readings, a date-time and a weather condition. Nothing here
 * parses or formats them, so a caller that needs a number or a date must convert the text itself
 * and handle null.
 */
package com.telrolia.module_shuikumainpage.api.bean;

import com.telrolia.ecloudbase.api.bean.BaseHttpBean;

public class WeatherBean extends BaseHttpBean {

    private DataBean data;
    private Object message;
    private Object paging;
    private Object schema;
    private long timestamp;

    public DataBean getData() {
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

    public void setData(DataBean data) {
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

    public static class DataBean {
        private String city;
        private String contentTxt;
        /**
         * A path string that this class does not resolve against any base.
         */
        private String imgPath;
        /**
         * realTemp and temp are kept apart, and this class does not relate one to the other.
         */
        private String realTemp;
        private String temp;
        /**
         * A String with no format enforced here, so turning it into a date needs the format the
         * sender uses.
         */
        private String wdatetime;
        private String weather;

        public String getCity() {
            return city;
        }

        public String getContentTxt() {
            return contentTxt;
        }

        public String getImgPath() {
            return imgPath;
        }

        public String getRealTemp() {
            return realTemp;
        }

        public String getTemp() {
            return temp;
        }

        public String getWdatetime() {
            return wdatetime;
        }

        public String getWeather() {
            return weather;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setContentTxt(String contentTxt) {
            this.contentTxt = contentTxt;
        }

        public void setImgPath(String imgPath) {
            this.imgPath = imgPath;
        }

        public void setRealTemp(String realTemp) {
            this.realTemp = realTemp;
        }

        public void setTemp(String temp) {
            this.temp = temp;
        }

        public void setWdatetime(String wdatetime) {
            this.wdatetime = wdatetime;
        }

        public void setWeather(String weather) {
            this.weather = weather;
        }
    }
}
