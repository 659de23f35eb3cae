/*
 * Holds an update-check reply: a status string plus a nested result with version number and name,
 * download URL, file MD5, package name, force-version markers for Android and iOS, and white-list
 * fields. Only getters and setters exist. Nothing here compares versions, verifies the MD5 or
 * decides whether an update is forced.
 */
package com.telrolia.ecloudbase.api.bean;

public class UpdateInfo {

    private ResultBean result;
    /**
     * The status is kept as a raw string and is never parsed into a status type.
     */
    private String statu;

    public ResultBean getResult() {
        return result;
    }

    public String getStatu() {
        return statu;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public void setStatu(String statu) {
        this.statu = statu;
    }

    public static class ResultBean {

        /**
         * The Android force marker is an int while the iOS one is a String, so the two cannot be
         * compared without conversion.
         */
        private int andForceVersion;
        private String deviceToken;
        private String fileMD5;
        private String iosForceVersion;
        private String msg;
        private String packageName;
        private String updateUrl;
        /**
         * Unset int fields read as 0, which a caller comparing versions cannot tell apart from a
         * real version 0.
         */
        private int versionCode;
        private String versionName;
        /**
         * The white list is one String, not a collection, so it keeps whatever list format the
         * reply used without parsing it.
         */
        private String whiteList;
        private String whiteMsg;

        public int getAndForceVersion() {
            return andForceVersion;
        }

        public String getDeviceToken() {
            return deviceToken;
        }

        public String getFileMD5() {
            return fileMD5;
        }

        public String getIosForceVersion() {
            return iosForceVersion;
        }

        public String getMsg() {
            return msg;
        }

        public String getPackageName() {
            return packageName;
        }

        public String getUpdateUrl() {
            return updateUrl;
        }

        public int getVersionCode() {
            return versionCode;
        }

        public String getVersionName() {
            return versionName;
        }

        public String getWhiteList() {
            return whiteList;
        }

        public String getWhiteMsg() {
            return whiteMsg;
        }

        public void setAndForceVersion(int andForceVersion) {
            this.andForceVersion = andForceVersion;
        }

        public void setDeviceToken(String deviceToken) {
            this.deviceToken = deviceToken;
        }

        public void setFileMD5(String fileMD5) {
            this.fileMD5 = fileMD5;
        }

        public void setIosForceVersion(String iosForceVersion) {
            this.iosForceVersion = iosForceVersion;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        public void setUpdateUrl(String updateUrl) {
            this.updateUrl = updateUrl;
        }

        public void setVersionCode(int versionCode) {
            this.versionCode = versionCode;
        }

        public void setVersionName(String versionName) {
            this.versionName = versionName;
        }

        public void setWhiteList(String whiteList) {
            this.whiteList = whiteList;
        }

        public void setWhiteMsg(String whiteMsg) {
            this.whiteMsg = whiteMsg;
        }
    }
}
