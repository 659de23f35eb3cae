package com.telrolia.skmainpage.api.bean;

import com.telrolia.ecloudbase.api.bean.BaseHttpBean;

/**
 * Water level station counts (getWaterMonitor).
 */
public class WaterSurveyResponse extends BaseHttpBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * All counts are Integer and null when absent, not 0. The over-limit counts are separate
         * values, and nothing here makes them add up with normalNum to totalStationCount.
         */
        private Integer totalStationCount;
        private Integer normalNum;
        private Integer overFloodLimit;
        private Integer overNormalLimit;
        /**
         * Kept as sent alongside the counts.
         */
        private String url;

        public Integer getTotalStationCount() {
            return totalStationCount;
        }

        public void setTotalStationCount(Integer totalStationCount) {
            this.totalStationCount = totalStationCount;
        }

        public Integer getNormalNum() {
            return normalNum;
        }

        public void setNormalNum(Integer normalNum) {
            this.normalNum = normalNum;
        }

        public Integer getOverFloodLimit() {
            return overFloodLimit;
        }

        public void setOverFloodLimit(Integer overFloodLimit) {
            this.overFloodLimit = overFloodLimit;
        }

        public Integer getOverNormalLimit() {
            return overNormalLimit;
        }

        public void setOverNormalLimit(Integer overNormalLimit) {
            this.overNormalLimit = overNormalLimit;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
