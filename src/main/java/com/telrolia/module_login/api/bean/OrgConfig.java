package com.telrolia.module_login.api.bean;

import com.telrolia.ecloudbase.api.bean.BaseHttpBean;

/**
 * Response of app_config: the app config of one organisation. data is null when the server has
 * nothing newer than the version the client sent.
 */
public class OrgConfig extends BaseHttpBean {

    private DataBean data;

    public DataBean getData() {
        // A null return means the stored config stays in use. It is not an error.
        return data;
    }

    /**
     * Stored as JSON under its sysId: configVersion is sent back with the next request, appConfig
     * (a JSON text) is what the account provider's getConfig returns.
     */
    public static class DataBean {
        private String sysId;
        /**
         * Treated as opaque text: it is sent back unchanged and never compared here.
         */
        private String configVersion;
        private String appConfig;

        public String getSysId() {
            return sysId;
        }
    }
}
