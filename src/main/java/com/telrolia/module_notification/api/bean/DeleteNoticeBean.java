package com.telrolia.module_notification.api.bean;

import com.telrolia.ecloudbase.api.bean.BaseHttpBean;

/**
 * 删除通知的返回
 */
public class DeleteNoticeBean extends BaseHttpBean {
    private DataBean data;

    /**
     * Null when the response has no data. Only message is read from it.
     */
    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String message;

        public String getMessage() {
            return message;
        }
    }
}
