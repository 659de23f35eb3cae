/*
 * Models a token response whose data carries access and refresh tokens with their expiry values,
 * plus related settings. Gson's @SerializedName maps the JSON key error onto errorX, and
 * getEpAppVersion never returns null. Apart from that getter, every accessor simply reads or
 * writes its field.
 */
package com.telrolia.module_pritedor.bean;

import com.google.gson.annotations.SerializedName;
import com.telrolia.ecloudbase.api.bean.BaseHttpBean;

public class Token extends BaseHttpBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String accessToken;
        private String refreshToken;
        private String tokenType;
        private long tokenExp;
        private long refreshTokenExp;
        /**
         * Typed as Object, so Gson fills it with whatever structure the JSON holds, such as a
         * string, a number as Double, or a map.
         */
        private Object scope;
        private String cacheKey;
        /**
         * True when the organisation's backend is the .NET one (its EP config is read from v3).
         */
        private boolean dotNet;
        /**
         * The initializer supplies 1.0.0 at creation, but an explicit null from the setter or from
         * JSON replaces it; the getter then returns 1.0.0 again.
         */
        private String epAppVersion = "1.0.0";
        /**
         * Gson reads and writes this field under the JSON name error; as an Object it may hold a
         * string, a map or another parsed value.
         */
        @SerializedName("error")
        private Object errorX;


        public String getAccessToken() {
            return accessToken;
        }

        public String getCacheKey() {
            return cacheKey;
        }

        public boolean getDotNet() {
            return dotNet;
        }

        public String getEpAppVersion() {
            return epAppVersion == null ? "1.0.0" : epAppVersion;
        }

        public Object getErrorX() {
            return errorX;
        }

        public String getRefreshToken() {
            return refreshToken;
        }

        public long getRefreshTokenExp() {
            return refreshTokenExp;
        }

        public Object getScope() {
            return scope;
        }

        public long getTokenExp() {
            return tokenExp;
        }

        public String getTokenType() {
            return tokenType;
        }

        public void setAccessToken(String accessToken) {
            this.accessToken = accessToken;
        }

        public void setCacheKey(String cacheKey) {
            this.cacheKey = cacheKey;
        }

        public void setEpAppVersion(String epAppVersion) {
            this.epAppVersion = epAppVersion;
        }

        public void setErrorX(Object errorX) {
            this.errorX = errorX;
        }

        public void setRefreshToken(String refreshToken) {
            this.refreshToken = refreshToken;
        }

        public void setRefreshTokenExp(long refreshTokenExp) {
            this.refreshTokenExp = refreshTokenExp;
        }

        public void setScope(Object scope) {
            this.scope = scope;
        }

        public void setTokenExp(long tokenExp) {
            this.tokenExp = tokenExp;
        }

        public void setTokenType(String tokenType) {
            this.tokenType = tokenType;
        }
    }
}
