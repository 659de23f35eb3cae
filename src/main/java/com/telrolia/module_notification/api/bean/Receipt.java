package com.telrolia.module_notification.api.bean;

import com.telrolia.ecloudbase.api.bean.BaseHttpBean;

import java.util.List;

/**
 * 通知回执统计的返回（发送人可见）
 */
public class Receipt extends BaseHttpBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One entry per notice, matched by noticeId.
     */
    public static class DataBean {
        private String noticeId;
        private int readCount;
        private int confirmCount;
        /**
         * All three counts default to 0 when missing. Check that allCount is not 0 before dividing
         * by it.
         */
        private int allCount;

        public String getNoticeId() {
            return noticeId;
        }

        public int getReadCount() {
            return readCount;
        }

        public int getConfirmCount() {
            return confirmCount;
        }

        public int getAllCount() {
            return allCount;
        }
    }
}
