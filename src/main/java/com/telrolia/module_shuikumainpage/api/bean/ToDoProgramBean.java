/*
 * Holds a paged response of to-do items. Each item has an identifier, a detail path, a time, an
 * item name and the project it belongs to. A typed paging block gives the page index, page size
 * and totals. Most response beans in this package type paging as Object, but here it has its own
 * type, so callers can read the page numbers directly.
 */
package com.telrolia.module_shuikumainpage.api.bean;

import com.telrolia.ecloudbase.api.bean.BaseHttpBean;

import java.util.List;

/**
 * 待办事件数据实体类
 */
public class ToDoProgramBean extends BaseHttpBean {

    private List<DataBean> data;
    private Object message;
    /**
     * Null until set, so check it before reading any page number.
     */
    private PagingBean paging;
    private Object schema;
    private long timestamp;

    public List<DataBean> getData() {
        return data;
    }

    public Object getMessage() {
        return message;
    }

    public PagingBean getPaging() {
        return paging;
    }

    public Object getSchema() {
        return schema;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setMessage(Object message) {
        this.message = message;
    }

    public void setPaging(PagingBean paging) {
        this.paging = paging;
    }

    public void setSchema(Object schema) {
        this.schema = schema;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public static class DataBean {
        private String complainId;
        private String detailPath;
        /**
         * Kept as a String with no format enforced here, so sorting or comparing times needs
         * parsing first.
         */
        private String happenTime;
        private String itemName;
        private String projectId;
        private String projectName;

        public String getComplainId() {
            return complainId;
        }

        public String getDetailPath() {
            return detailPath;
        }

        public String getHappenTime() {
            return happenTime;
        }

        public String getItemName() {
            return itemName;
        }

        public String getProjectId() {
            return projectId;
        }

        public String getProjectName() {
            return projectName;
        }

        public void setComplainId(String complainId) {
            this.complainId = complainId;
        }

        public void setDetailPath(String detailPath) {
            this.detailPath = detailPath;
        }

        public void setHappenTime(String happenTime) {
            this.happenTime = happenTime;
        }

        public void setItemName(String itemName) {
            this.itemName = itemName;
        }

        public void setProjectId(String projectId) {
            this.projectId = projectId;
        }

        public void setProjectName(String projectName) {
            this.projectName = projectName;
        }
    }

    /**
     * Stores the four counts as given. Nothing here derives totalPage from totalRecord and
     * pageSize or checks that they agree, so a caller that expects 3 pages for 45 records at 20
     * per page must compute that itself rather than assume the stored value matches.
     */
    public static class PagingBean {
        /**
         * An int that is 0 when unset. This class does not fix whether the first page is 0 or 1.
         */
        private int pageIndex;
        private int pageSize;
        private int totalPage;
        private int totalRecord;

        public int getPageIndex() {
            return pageIndex;
        }

        public int getPageSize() {
            return pageSize;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public int getTotalRecord() {
            return totalRecord;
        }

        public void setPageIndex(int pageIndex) {
            this.pageIndex = pageIndex;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        public void setTotalRecord(int totalRecord) {
            this.totalRecord = totalRecord;
        }
    }
}
