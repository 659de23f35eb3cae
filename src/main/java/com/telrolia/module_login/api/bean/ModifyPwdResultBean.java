package com.telrolia.module_login.api.bean;

import com.telrolia.ecloudbase.api.bean.BaseHttpBean;

/**
 * Response of the change and reset password calls; data.success tells whether the password was
 * changed.
 */
public class ModifyPwdResultBean extends BaseHttpBean {

    private ModifyPwdData data;

    /**
     * Null when the response has no data, so check it before reading isSuccess().
     */
    public ModifyPwdData getData() {
        return data;
    }

    public static class ModifyPwdData {
        /**
         * A missing field reads as false, the same as a failed change.
         */
        private boolean success;

        public boolean isSuccess() {
            return success;
        }
    }
}
