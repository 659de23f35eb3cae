package com.telrolia.module_notification.api.bean;

import com.telrolia.ecloudbase.api.bean.BaseHttpBean;

import java.util.List;

/**
 * 工作通知列表的返回
 */
public class WorkNoticeBean extends BaseHttpBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Unlike NoticeBean.DataBean, it has no isRead or isDelete fields.
     */
    public static class DataBean {
        private String sysId;
        private String noticeId;
        private String workNoticeTypeId;
        private String workNoticeTypeName;
        private String iconUrl;
        private String name;
        private String noticeUrl;
        private String title;
        private String noticeContent;
        /**
         * Null when the response omits it, so check it before converting or iterating.
         */
        private List<ExtraContentBean> extraContent;
        /**
         * Kept as the server's text and not parsed into a date here.
         */
        private String createdTime;

        public String getSysId() {
            return sysId;
        }

        public String getNoticeId() {
            return noticeId;
        }

        public String getWorkNoticeTypeId() {
            return workNoticeTypeId;
        }

        public String getWorkNoticeTypeName() {
            return workNoticeTypeName;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public String getName() {
            return name;
        }

        public String getNoticeUrl() {
            return noticeUrl;
        }

        public String getTitle() {
            return title;
        }

        public String getNoticeContent() {
            return noticeContent;
        }

        public List<ExtraContentBean> getExtraContent() {
            return extraContent;
        }

        public String getCreatedTime() {
            return createdTime;
        }

        /**
         * 附加内容的一项（原样转成 JSON 存入 extraContent 列）
         */
        public static class ExtraContentBean {
            /**
             * There are no getters, so nothing reads key or value one by one. Renaming them
             * changes the JSON stored in the column.
             */
            private String key;
            private String value;
        }
    }
}
