package com.telrolia.skmainpage.api.bean;

import com.telrolia.ecloudbase.api.bean.BaseHttpBean;

/**
 * Reservoir counts and storage of an area (getResNum).
 */
public class ReservoirOverviewResponse extends BaseHttpBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * A Float keeps about 7 significant digits, so a capacity of 123456789 is held as
         * 123456792.
         */
        private Float currentWaterCapacity;
        private Float totalWaterCapacity;
        /**
         * These counts are Double, so 3 arrives as 3.0 and prints that way unless it is converted
         * to a whole number.
         */
        private Double normalNum;
        private Double warnNum;
        /**
         * Value and unit come as separate display strings. They are not worked out from the Float
         * capacities above.
         */
        private String totCapValue;
        private String totCapUnit;
        /**
         * Same value and unit split as totCapValue and totCapUnit.
         */
        private String wValue;
        private String wUnit;

        public Float getCurrentWaterCapacity() {
            return currentWaterCapacity;
        }

        public void setCurrentWaterCapacity(Float currentWaterCapacity) {
            this.currentWaterCapacity = currentWaterCapacity;
        }

        public Float getTotalWaterCapacity() {
            return totalWaterCapacity;
        }

        public void setTotalWaterCapacity(Float totalWaterCapacity) {
            this.totalWaterCapacity = totalWaterCapacity;
        }

        public Double getNormalNum() {
            return normalNum;
        }

        public void setNormalNum(Double normalNum) {
            this.normalNum = normalNum;
        }

        public Double getWarnNum() {
            return warnNum;
        }

        public void setWarnNum(Double warnNum) {
            this.warnNum = warnNum;
        }

        public String getTotCapValue() {
            return totCapValue;
        }

        public void setTotCapValue(String totCapValue) {
            this.totCapValue = totCapValue;
        }

        public String getTotCapUnit() {
            return totCapUnit;
        }

        public void setTotCapUnit(String totCapUnit) {
            this.totCapUnit = totCapUnit;
        }

        public String getWValue() {
            return wValue;
        }

        public void setWValue(String wValue) {
            this.wValue = wValue;
        }

        public String getWUnit() {
            return wUnit;
        }

        public void setWUnit(String wUnit) {
            this.wUnit = wUnit;
        }
    }
}
