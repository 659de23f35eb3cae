package com.telrolia.skmainpage.api.bean;

import com.telrolia.ecloudbase.api.bean.BaseHttpBean;
import java.util.List;

/**
 * Dam safety monitoring installation and warning counts (getDamMonitor).
 */
public class ReservoirDamMonitorResponse extends BaseHttpBean {

    /**
     * data is null when the key is absent.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Counts are Integer, so a missing key gives null, not 0. Nothing here makes allNum equal
         * hasInstallNum plus unInstallNum, so read the totals as sent rather than summing them.
         */
        private Integer allNum;
        private String url;
        private Integer hasInstallNum;
        private Integer unInstallNum;
        /**
         * Boxed Boolean that is null when absent; testing it directly in an if throws
         * NullPointerException.
         */
        private Boolean isShowWarn;
        private Integer warnNum;
        private List<TypeBean> typeList;

        public Integer getAllNum() {
            return allNum;
        }

        public void setAllNum(Integer allNum) {
            this.allNum = allNum;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public Integer getHasInstallNum() {
            return hasInstallNum;
        }

        public void setHasInstallNum(Integer hasInstallNum) {
            this.hasInstallNum = hasInstallNum;
        }

        public Integer getUnInstallNum() {
            return unInstallNum;
        }

        public void setUnInstallNum(Integer unInstallNum) {
            this.unInstallNum = unInstallNum;
        }

        public Boolean getIsShowWarn() {
            return isShowWarn;
        }

        public void setIsShowWarn(Boolean isShowWarn) {
            this.isShowWarn = isShowWarn;
        }

        public Integer getWarnNum() {
            return warnNum;
        }

        public void setWarnNum(Integer warnNum) {
            this.warnNum = warnNum;
        }

        public List<TypeBean> getTypeList() {
            return typeList;
        }

        public void setTypeList(List<TypeBean> typeList) {
            this.typeList = typeList;
        }

        /**
         * Per-type counts use the same names as the totals. They are separate values from the
         * response, and the totals are not derived from typeList.
         */
        public static class TypeBean {

            private String name;
            private Integer hasInstallNum;
            private Integer unInstallNum;
            private Integer warnNum;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public Integer getHasInstallNum() {
                return hasInstallNum;
            }

            public void setHasInstallNum(Integer hasInstallNum) {
                this.hasInstallNum = hasInstallNum;
            }

            public Integer getUnInstallNum() {
                return unInstallNum;
            }

            public void setUnInstallNum(Integer unInstallNum) {
                this.unInstallNum = unInstallNum;
            }

            public Integer getWarnNum() {
                return warnNum;
            }

            public void setWarnNum(Integer warnNum) {
                this.warnNum = warnNum;
            }
        }
    }
}
