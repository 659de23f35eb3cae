/*
 * Gson model of a rainfall survey reply: the base HTTP bean plus a data object that carries
 * station counts, rainfall amounts, an area name and a link.
 */
package com.telrolia.skmainpage.base;

import com.google.gson.annotations.SerializedName;
import com.telrolia.ecloudbase.api.bean.BaseHttpBean;

public class RainSurveyResponse extends BaseHttpBean {


    private DataBean data;
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean{
        //最大流域降雨量所在区域名称
        private String maxAvRainAreaName;

        public void setMaxAvRainAreaName(String maxAvRainAreaName) {
            this.maxAvRainAreaName = maxAvRainAreaName;
        }

        public String getMaxAvRainAreaName() {
            return maxAvRainAreaName;
        }


        //最大流域降雨量
        private Float maxAvRainNum;

        public Float getMaxAvRainNum() {
            return maxAvRainNum;
        }

        public void setMaxAvRainNum(Float maxAvRainNum) {
            this.maxAvRainNum = maxAvRainNum;
        }

        //平均降雨量
        @SerializedName("avRainNum")
        private Float avgRainNum;

        //返回链接
        private String url;

        @SerializedName("largeRainNum")
        private Integer heavyRain;//大雨站数

        //最大降雨量rain_num
        @SerializedName("maxRainNum")
        private Float maxRainNum;

        //最大降雨量站点
        @SerializedName("maxRainStcd")
        private String maxRainStation;

        /**
         * Holds the count read from warnNum; the getter and setter keep the rainfallWaring
         * spelling, so callers must use it as it stands.
         */
        @SerializedName("warnNum")
        private Integer rainfallWaring;//降雨预警

        @SerializedName("heavyOverRainNum")
        private Integer rainstorm;//暴雨站数

        @SerializedName("allNum")
        private Integer totalStationCount;//总站数

        public Float getAvgRainNum() {
            return avgRainNum;
        }

        public String getUrl() {
            return url;
        }

        public Integer getHeavyRain() {
            return heavyRain;
        }

        public Float getMaxRainNum() {
            return maxRainNum;
        }

        public String getMaxRainStation() {
            return maxRainStation;
        }

        public Integer getRainfallWaring() {
            return rainfallWaring;
        }

        public Integer getRainstorm() {
            return rainstorm;
        }

        public Integer getTotalStationCount() {
            return totalStationCount;
        }

        public void setAvgRainNum(Float avgRainNum) {
            this.avgRainNum = avgRainNum;
        }

        public void setHeavyRain(Integer heavyRain) {
            this.heavyRain = heavyRain;
        }

        public void setMaxRainNum(Float maxRainNum) {
            this.maxRainNum = maxRainNum;
        }

        public void setMaxRainStation(String maxRainStation) {
            this.maxRainStation = maxRainStation;
        }

        public void setRainfallWaring(Integer rainfallWaring) {
            this.rainfallWaring = rainfallWaring;
        }

        public void setRainstorm(Integer rainstorm) {
            this.rainstorm = rainstorm;
        }

        public void setTotalStationCount(Integer totalStationCount) {
            this.totalStationCount = totalStationCount;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
