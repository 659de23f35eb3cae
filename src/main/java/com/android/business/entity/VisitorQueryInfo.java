package com.android.business.entity;

/**
 * 访客记录的查询条件
 */
public class VisitorQueryInfo {
    /**
     * There is no constructor or setter here, so every getter returns null on a freshly built
     * instance.
     */
    private String page;
    /**
     * page and pagesize are Strings, so paging arithmetic must parse them first.
     */
    private String pagesize;
    private String startTime;
    private String endTime;
    private String timeType;
    private String status;
    private String key;
    private String orderType;
    private String direction;

    public String getPage() {
        return page;
    }

    public String getPagesize() {
        return pagesize;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getTimeType() {
        return timeType;
    }

    public String getStatus() {
        return status;
    }

    public String getKey() {
        return key;
    }

    public String getOrderType() {
        return orderType;
    }

    public String getDirection() {
        return direction;
    }
}
