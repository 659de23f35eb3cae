package com.telrolia.skmainpage.api.bean;

import com.telrolia.ecloudbase.api.bean.BaseHttpBean;

/**
 * Inspection and rectification counts of an area (qryFocusStatisticsInfo).
 */
public class ReservoirInspectCountResponse extends BaseHttpBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Both done rates arrive ready-made next to the counts and are not computed from them here.
     * Code that divides done by total itself must handle a total of 0 or null.
     */
    public static class DataBean {

        private Double inspectDoneRate;
        private Integer inspectTotalNum;
        private Integer inspectDoneNum;
        /**
         * The same rate, total and done trio, for project suggestions. All values are boxed and
         * null when absent.
         */
        private Double projectSuggestionDoneRate;
        private Integer projectSuggestionTotalNum;
        private Integer projectSuggestionDoneNum;

        public Double getInspectDoneRate() {
            return inspectDoneRate;
        }

        public void setInspectDoneRate(Double inspectDoneRate) {
            this.inspectDoneRate = inspectDoneRate;
        }

        public Integer getInspectTotalNum() {
            return inspectTotalNum;
        }

        public void setInspectTotalNum(Integer inspectTotalNum) {
            this.inspectTotalNum = inspectTotalNum;
        }

        public Integer getInspectDoneNum() {
            return inspectDoneNum;
        }

        public void setInspectDoneNum(Integer inspectDoneNum) {
            this.inspectDoneNum = inspectDoneNum;
        }

        public Double getProjectSuggestionDoneRate() {
            return projectSuggestionDoneRate;
        }

        public void setProjectSuggestionDoneRate(Double projectSuggestionDoneRate) {
            this.projectSuggestionDoneRate = projectSuggestionDoneRate;
        }

        public Integer getProjectSuggestionTotalNum() {
            return projectSuggestionTotalNum;
        }

        public void setProjectSuggestionTotalNum(Integer projectSuggestionTotalNum) {
            this.projectSuggestionTotalNum = projectSuggestionTotalNum;
        }

        public Integer getProjectSuggestionDoneNum() {
            return projectSuggestionDoneNum;
        }

        public void setProjectSuggestionDoneNum(Integer projectSuggestionDoneNum) {
            this.projectSuggestionDoneNum = projectSuggestionDoneNum;
        }
    }
}
