package com.telrolia.module_notification.api.bean;

import com.telrolia.ecloudbase.api.bean.BaseHttpBean;

/**
 * 扫码登录：扫描网页登录二维码后换得的待确认登录凭证
 */
public class QrLoginBean extends BaseHttpBean {
    private DataBean data;

    /**
     * Null when the scan returned no data, so check it before calling getToken().
     */
    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String token;

        public String getToken() {
            return token;
        }
    }
}
