/*
 * Models a response whose data is a list of DataBean entries, each combining user identity, system
 * details, request flags and an optional nested key pair. All three classes are plain holders:
 * getters return the stored field as is and setters overwrite it with no checks, so nulls, empty
 * strings and duplicate entries pass through unchanged.
 */
package com.telrolia.module_pritedor.bean;

import com.telrolia.ecloudbase.api.bean.BaseHttpBean;

import java.util.List;

public class Org extends BaseHttpBean {

    /**
     * Null until set; getData returns this same list object, so changes made through it alter the
     * list the bean holds.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be created without an enclosing Org instance.
     */
    public static class DataBean {
        /**
         * The Integer fields stay null when never set, so unboxing a getter result such as
         * getIsDeveloper into an int throws NullPointerException; the int and boolean fields
         * instead default to 0 and false.
         */
        private Integer isDeveloper;
        private String realName;
        private String phone;
        private String sysName;
        private String sysId;
        private String apiUrl;
        private Integer isUploadLog;
        private String sex;
        private String pwdType;
        private String userId;
        private String userPwd;
        private String tokenV;
        private int verifyDeviceToken;
        private int ecReqTokenEnable;
        private boolean openTest;
        /**
         * Null unless set, so reading its key strings needs a null check first.
         */
        private Sm2KeyPair sm2KeyPair;

        public String getApiUrl() {
            return apiUrl;
        }

        /**
         * Returns 0 when never set, which cannot be told apart from an explicit 0.
         */
        public int getEcReqTokenEnable() {
            return ecReqTokenEnable;
        }

        public Integer getIsDeveloper() {
            return isDeveloper;
        }

        public Integer getIsUploadLog() {
            return isUploadLog;
        }

        public String getPhone() {
            return phone;
        }

        public String getPwdType() {
            return pwdType;
        }

        public String getRealName() {
            return realName;
        }

        public String getSex() {
            return sex;
        }

        public Sm2KeyPair getSm2KeyPair() {
            return sm2KeyPair;
        }

        public String getSysId() {
            return sysId;
        }

        public String getSysName() {
            return sysName;
        }

        public String getTokenV() {
            return tokenV;
        }

        public String getUserId() {
            return userId;
        }

        public String getUserPwd() {
            return userPwd;
        }

        public int getVerifyDeviceToken() {
            return verifyDeviceToken;
        }

        public boolean isOpenTest() {
            return openTest;
        }

        public void setApiUrl(String apiUrl) {
            this.apiUrl = apiUrl;
        }

        public void setEcReqTokenEnable(int ecReqTokenEnable) {
            this.ecReqTokenEnable = ecReqTokenEnable;
        }

        public void setIsDeveloper(Integer isDeveloper) {
            this.isDeveloper = isDeveloper;
        }

        public void setIsUploadLog(Integer isUploadLog) {
            this.isUploadLog = isUploadLog;
        }

        public void setOpenTest(boolean openTest) {
            this.openTest = openTest;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setPwdType(String pwdType) {
            this.pwdType = pwdType;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public void setSm2KeyPair(Sm2KeyPair sm2KeyPair) {
            this.sm2KeyPair = sm2KeyPair;
        }

        public void setSysId(String sysId) {
            this.sysId = sysId;
        }

        public void setSysName(String sysName) {
            this.sysName = sysName;
        }

        public void setTokenV(String tokenV) {
            this.tokenV = tokenV;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setUserPwd(String userPwd) {
            this.userPwd = userPwd;
        }

        public void setVerifyDeviceToken(int verifyDeviceToken) {
            this.verifyDeviceToken = verifyDeviceToken;
        }

        /**
         * Holds two key strings as given; no parsing or format check happens here, so any string,
         * including null, is accepted.
         */
        public static class Sm2KeyPair {
            private String androidPrivateKey;
            private String androidPublicKey;

            public String getAndroidPrivateKey() {
                return androidPrivateKey;
            }

            public String getAndroidPublicKey() {
                return androidPublicKey;
            }

            public void setAndroidPrivateKey(String androidPrivateKey) {
                this.androidPrivateKey = androidPrivateKey;
            }

            public void setAndroidPublicKey(String androidPublicKey) {
                this.androidPublicKey = androidPublicKey;
            }
        }
    }
}
