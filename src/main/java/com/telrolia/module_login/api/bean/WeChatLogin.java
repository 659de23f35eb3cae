/*
 * Holds a login response as a tree of plain getter/setter beans: the top level carries a data
 * object plus untyped message and schema values, data holds profile info, a phone number, a status
 * and a list of org entries, and each org entry carries account, endpoint and flag values with an
 * optional nested key-pair holder. No member does more than store or return its own field, so
 * nothing here validates, copies or defaults values; what a setter receives, null included, is
 * what the getter returns. Response fields shared with other responses come from BaseHttpBean.
 */
package com.telrolia.module_login.api.bean;

import com.telrolia.ecloudbase.api.bean.BaseHttpBean;

import java.util.List;

public class WeChatLogin extends BaseHttpBean {

    private DataBean data;
    /**
     * Typed as Object, so the runtime type depends entirely on what set it; check with instanceof
     * before casting rather than assuming a String.
     */
    private Object message;
    private Object schema;

    public DataBean getData() {
        return data;
    }

    public Object getMessage() {
        return message;
    }

    public Object getSchema() {
        return schema;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMessage(Object message) {
        this.message = message;
    }

    public void setSchema(Object schema) {
        this.schema = schema;
    }

    /**
     * Static nested, so it can be created without an outer WeChatLogin instance.
     */
    public static class DataBean {

        private InfoDataBean infoData;
        /**
         * The setter keeps the list reference as given, so this may be null or empty and callers
         * that iterate must handle both.
         */
        private List<OrgBean> org;
        private String phoneNumber;//手机号
        /**
         * Held as a String, so compare with equals; comparing with == against a literal can fail
         * for equal text.
         */
        private String status;

        public InfoDataBean getInfoData() {
            return infoData;
        }

        public List<OrgBean> getOrg() {
            return org;
        }

        public String getPhoneNumber() {
            return phoneNumber;
        }

        public String getStatus() {
            return status;
        }

        public void setInfoData(InfoDataBean infoData) {
            this.infoData = infoData;
        }

        public void setOrg(List<OrgBean> org) {
            this.org = org;
        }

        public void setPhoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        /**
         * Profile values for the logged-in account; every field is a String and stays null until
         * set.
         */
        public static class InfoDataBean {

            private String nickname;
            private String openid;
            private String photo;
            private String token;

            public String getNickname() {
                return nickname;
            }

            public String getOpenid() {
                return openid;
            }

            public String getPhoto() {
                return photo;
            }

            public String getToken() {
                return token;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public void setOpenid(String openid) {
                this.openid = openid;
            }

            public void setPhoto(String photo) {
                this.photo = photo;
            }

            public void setToken(String token) {
                this.token = token;
            }
        }

        /**
         * One entry per org in the list; note the mix of primitive and boxed numbers below, which
         * changes what an unset value looks like.
         */
        public static class OrgBean {

            private String apiUrl;
            /**
             * Primitive int, so an unset value reads as 0, not null; 0 cannot be told apart from
             * an explicit 0.
             */
            private int ecReqTokenEnable;
            /**
             * Boxed Integer, so it stays null when unset; unboxing it in an expression such as
             * getIsDeveloper() == 1 then throws NullPointerException.
             */
            private Integer isDeveloper;
            private Integer isUploadLog;// 是否上传日志
            private String phone;
            private String pwdType;
            private String realName;
            private String sex;
            private String sysId;
            private String sysName;
            private String userId;
            private String userPwd;
            private String tokenV;
            private int verifyDeviceToken;
            /**
             * Primitive boolean defaulting to false; its getter uses the is-prefix, isOpenTest,
             * instead of get.
             */
            private boolean openTest;
            /**
             * May be null when no key pair was set, so check before reading its keys.
             */
            private Sm2KeyPair sm2KeyPair;

            public String getApiUrl() {
                return apiUrl;
            }

            public int getEcReqTokenEnable() {
                return ecReqTokenEnable;
            }

            public Integer getIsDeveloper() {
                return isDeveloper;
            }

            /**
             * Returns the boxed value; a null here throws on auto-unboxing, so compare with a null
             * check first.
             */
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

            /**
             * Primitive getter, so it returns 0 rather than null when never set.
             */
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
             * Holds two key strings side by side; its setters store them as given, with no check
             * that the pair matches.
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
}
