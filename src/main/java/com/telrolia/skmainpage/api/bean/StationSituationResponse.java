package com.telrolia.skmainpage.api.bean;

import com.telrolia.ecloudbase.api.bean.BaseHttpBean;
import java.util.List;

/**
 * Online and offline station counts, in all and per device type (getOnlineStatus).
 */
public class StationSituationResponse extends BaseHttpBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Totals are Integer and null when absent. on and off are read as sent rather than
         * computed from all or from item.
         */
        private Integer all;
        private Integer on;
        private Integer off;
        private List<ItemBean> item;

        public Integer getAll() {
            return all;
        }

        public void setAll(Integer all) {
            this.all = all;
        }

        public Integer getOn() {
            return on;
        }

        public void setOn(Integer on) {
            this.on = on;
        }

        public Integer getOff() {
            return off;
        }

        public void setOff(Integer off) {
            this.off = off;
        }

        public List<ItemBean> getItem() {
            return item;
        }

        public void setItem(List<ItemBean> item) {
            this.item = item;
        }

        public static class ItemBean {

            private String name;
            /**
             * Per-type counts are Double while the totals are Integer, so 5 arrives as 5.0 and
             * needs converting before it is shown as a whole number.
             */
            private Double on;
            private Double off;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public Double getOn() {
                return on;
            }

            public void setOn(Double on) {
                this.on = on;
            }

            public Double getOff() {
                return off;
            }

            public void setOff(Double off) {
                this.off = off;
            }
        }
    }
}
