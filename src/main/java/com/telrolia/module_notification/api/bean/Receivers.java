package com.telrolia.module_notification.api.bean;

import com.telrolia.ecloudbase.api.bean.BaseHttpBean;

import java.util.List;

/**
 * 通知接收人（已确认/未确认，已读/未读）分页列表的返回
 */
public class Receivers extends BaseHttpBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Read apart from receivers.size(), because the list holds only one page of a paged
         * result.
         */
        private int count;
        private List<ReceiversBean> receivers;

        public int getCount() {
            return count;
        }

        public List<ReceiversBean> getReceivers() {
            return receivers;
        }

        /**
         * The same fields for every filter (confirmed, unconfirmed, read, unread). The row does
         * not say which filter produced it.
         */
        public static class ReceiversBean {
            private String userId;
            private String userName;
            private String sex;
            private String userDepPath;

            public String getUserId() {
                return userId;
            }

            public String getUserName() {
                return userName;
            }

            public String getSex() {
                return sex;
            }

            public String getUserDepPath() {
                return userDepPath;
            }
        }
    }
}
