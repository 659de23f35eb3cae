package com.telrolia.module_notification.api.bean;

import com.telrolia.ecloudbase.api.bean.BaseHttpBean;

import java.util.List;

/**
 * 通知列表的返回
 */
public class NoticeBean extends BaseHttpBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Same fields as NoticeDetail.DataBean plus isRead. The two are separate classes, so a change
     * to one is not carried to the other.
     */
    public static class DataBean {
        private String noticeId;
        private String senderId;
        private String senderName;
        private String senderSex;
        private String senderDepPath;
        private String noticeType;
        private String title;
        private String content;
        private int receiptTotal;
        private boolean needReceipt;
        /**
         * The getter is isIsConfirm because the field already starts with "is". Renaming the field
         * changes the key it is read from.
         */
        private boolean isConfirm;
        private boolean needSms;
        /**
         * Kept as the server's text and not parsed into a date here.
         */
        private String createdTime;
        /**
         * Null when the response omits them, so check tags and attas before iterating.
         */
        private List<TagsBean> tags;
        private List<AttasBean> attas;
        /**
         * A plain int, not a boolean like isConfirm, so compare it with a value. A missing field
         * reads as 0.
         */
        private int isRead;
        private int isDelete;

        public String getNoticeId() {
            return noticeId;
        }

        public String getSenderId() {
            return senderId;
        }

        public String getSenderName() {
            return senderName;
        }

        public String getSenderSex() {
            return senderSex;
        }

        public String getSenderDepPath() {
            return senderDepPath;
        }

        public String getNoticeType() {
            return noticeType;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public int getReceiptTotal() {
            return receiptTotal;
        }

        public boolean isNeedReceipt() {
            return needReceipt;
        }

        public boolean isIsConfirm() {
            return isConfirm;
        }

        public boolean isNeedSms() {
            return needSms;
        }

        public String getCreatedTime() {
            return createdTime;
        }

        public List<TagsBean> getTags() {
            return tags;
        }

        public List<AttasBean> getAttas() {
            return attas;
        }

        public int getIsRead() {
            return isRead;
        }

        public int getIsDelete() {
            return isDelete;
        }

        public static class TagsBean {
            private String tagId;
            private String tagName;

            public String getTagId() {
                return tagId;
            }

            public String getTagName() {
                return tagName;
            }
        }

        public static class AttasBean {
            private String attaId;
            private String url;

            public String getAttaId() {
                return attaId;
            }

            public String getUrl() {
                return url;
            }
        }
    }
}
