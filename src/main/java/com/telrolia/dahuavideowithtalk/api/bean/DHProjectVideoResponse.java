/*
 * Holds a parsed project-video response: the inherited BaseHttpBean part plus a list of projects,
 * each project carrying its own list of video items. Data flows one way, from setters filled when
 * the payload is read to getters used by callers, with no logic, validation or derived values in
 * any of the three classes. Every setter stores the reference it receives, so lists are shared
 * with whoever passed them and later changes to those lists show through the getters. Nothing is
 * guaranteed non-null: unset lists, strings, Boolean and Object fields read back as null.
 */
package com.telrolia.dahuavideowithtalk.api.bean;

import com.telrolia.ecloudbase.api.bean.BaseHttpBean;

import java.util.List;

/**
 * description：大华项目视频响应体
 */
public class DHProjectVideoResponse extends BaseHttpBean {

    /**
     * One entry per project; stays null until setData is called, and an empty list simply holds no
     * projects.
     */
    private List<DHProjectVideoData> data;

    /**
     * Returns the stored list itself, not a copy, so callers must null-check it before iterating.
     */
    public List<DHProjectVideoData> getData() {
        return data;
    }

    public void setData(List<DHProjectVideoData> data) {
        this.data = data;
    }

    /**
     * One project and its video items; being static, instances exist without an enclosing
     * DHProjectVideoResponse and can be built or read on their own.
     */
    public static class DHProjectVideoData {

        /**
         * Boxed Boolean, so it has three states: true, false, and null when never set; unboxing it
         * into a boolean while null throws NullPointerException.
         */
        private Boolean enableWarning;
        /**
         * Video items of this project; setItem keeps the given list by reference.
         */
        private List<DHProjectVideoItem> item;
        /**
         * Project identifiers and display name are plain strings; no format or uniqueness check is
         * made here.
         */
        private String projectCode;
        private String projectId;
        private String projectName;

        public Boolean getEnableWarning() {
            return enableWarning;
        }

        public List<DHProjectVideoItem> getItem() {
            return item;
        }

        public String getProjectCode() {
            return projectCode;
        }

        public String getProjectId() {
            return projectId;
        }

        public String getProjectName() {
            return projectName;
        }

        public void setEnableWarning(Boolean enableWarning) {
            this.enableWarning = enableWarning;
        }

        public void setItem(List<DHProjectVideoItem> item) {
            this.item = item;
        }

        public void setProjectCode(String projectCode) {
            this.projectCode = projectCode;
        }

        public void setProjectId(String projectId) {
            this.projectId = projectId;
        }

        public void setProjectName(String projectName) {
            this.projectName = projectName;
        }

        /**
         * One video entry inside a project, nested statically so it can be created on its own; a
         * flat holder of strings, numbers and untyped values, each with exactly one getter and one
         * setter.
         */
        public static class DHProjectVideoItem {

            private String areaCode;
            private String channelId;
            private String groupId;
            private String loginAccount;
            private String moreUrl;
            /**
             * Fields typed Object accept a value of any type; callers must check the runtime type
             * before casting, and a wrong cast throws ClassCastException.
             */
            private Object movespeed;
            private Object mport;
            /**
             * Primitive int counters default to 0 when never set, so an unset value cannot be told
             * apart from a real zero.
             */
            private int rqjcNum;
            private String rscd;
            private String rtype;
            private String rtypenm;
            private Object screenshow;
            /**
             * Address and port are both Strings; the port is never parsed here, so a caller
             * needing a number must convert it and handle NumberFormatException on bad text.
             */
            private String serverIp;
            private String serverPort;
            private Object sortId;
            private Object status;
            private Object vaddress;
            private Object vennmcd;
            private String vid;
            private String videoServerIp;
            private Object videoshow;
            /**
             * Holds any integer; it defaults to 0 when unset, and nothing here restricts it to 0
             * or 1.
             */
            private int visible;
            /**
             * Primitive doubles default to 0.0 when unset, so an absent value reads back as 0.0,
             * never null.
             */
            private double vlgtd;
            private double vlttd;
            private String vname;
            /**
             * Kept and returned as plain text by its getter and setter, with no masking or
             * transformation.
             */
            private String vpassword;
            private Object vstcd;
            private int ydjcNum;

            public String getAreaCode() {
                return areaCode;
            }

            public String getChannelId() {
                return channelId;
            }

            public String getGroupId() {
                return groupId;
            }

            public String getLoginAccount() {
                return loginAccount;
            }

            public String getMoreUrl() {
                return moreUrl;
            }

            public Object getMovespeed() {
                return movespeed;
            }

            public Object getMport() {
                return mport;
            }

            public int getRqjcNum() {
                return rqjcNum;
            }

            public String getRscd() {
                return rscd;
            }

            public String getRtype() {
                return rtype;
            }

            public String getRtypenm() {
                return rtypenm;
            }

            public Object getScreenshow() {
                return screenshow;
            }

            public String getServerIp() {
                return serverIp;
            }

            public String getServerPort() {
                return serverPort;
            }

            public Object getSortId() {
                return sortId;
            }

            public Object getStatus() {
                return status;
            }

            public Object getVaddress() {
                return vaddress;
            }

            public Object getVennmcd() {
                return vennmcd;
            }

            public String getVid() {
                return vid;
            }

            public String getVideoServerIp() {
                return videoServerIp;
            }

            public Object getVideoshow() {
                return videoshow;
            }

            public int getVisible() {
                return visible;
            }

            public double getVlgtd() {
                return vlgtd;
            }

            public double getVlttd() {
                return vlttd;
            }

            public String getVname() {
                return vname;
            }

            public String getVpassword() {
                return vpassword;
            }

            public Object getVstcd() {
                return vstcd;
            }

            public int getYdjcNum() {
                return ydjcNum;
            }

            public void setAreaCode(String areaCode) {
                this.areaCode = areaCode;
            }

            public void setChannelId(String channelId) {
                this.channelId = channelId;
            }

            public void setGroupId(String groupId) {
                this.groupId = groupId;
            }

            public void setLoginAccount(String loginAccount) {
                this.loginAccount = loginAccount;
            }

            public void setMoreUrl(String moreUrl) {
                this.moreUrl = moreUrl;
            }

            public void setMovespeed(Object movespeed) {
                this.movespeed = movespeed;
            }

            public void setMport(Object mport) {
                this.mport = mport;
            }

            /**
             * Accepts any int, including negative values; no range check is applied.
             */
            public void setRqjcNum(int rqjcNum) {
                this.rqjcNum = rqjcNum;
            }

            public void setRscd(String rscd) {
                this.rscd = rscd;
            }

            public void setRtype(String rtype) {
                this.rtype = rtype;
            }

            public void setRtypenm(String rtypenm) {
                this.rtypenm = rtypenm;
            }

            public void setScreenshow(Object screenshow) {
                this.screenshow = screenshow;
            }

            public void setServerIp(String serverIp) {
                this.serverIp = serverIp;
            }

            public void setServerPort(String serverPort) {
                this.serverPort = serverPort;
            }

            public void setSortId(Object sortId) {
                this.sortId = sortId;
            }

            public void setStatus(Object status) {
                this.status = status;
            }

            public void setVaddress(Object vaddress) {
                this.vaddress = vaddress;
            }

            public void setVennmcd(Object vennmcd) {
                this.vennmcd = vennmcd;
            }

            public void setVid(String vid) {
                this.vid = vid;
            }

            public void setVideoServerIp(String videoServerIp) {
                this.videoServerIp = videoServerIp;
            }

            public void setVideoshow(Object videoshow) {
                this.videoshow = videoshow;
            }

            public void setVisible(int visible) {
                this.visible = visible;
            }

            /**
             * Any double is accepted, including NaN or infinity; nothing is range-checked.
             */
            public void setVlgtd(double vlgtd) {
                this.vlgtd = vlgtd;
            }

            public void setVlttd(double vlttd) {
                this.vlttd = vlttd;
            }

            public void setVname(String vname) {
                this.vname = vname;
            }

            public void setVpassword(String vpassword) {
                this.vpassword = vpassword;
            }

            public void setVstcd(Object vstcd) {
                this.vstcd = vstcd;
            }

            public void setYdjcNum(int ydjcNum) {
                this.ydjcNum = ydjcNum;
            }
        }
    }

}
