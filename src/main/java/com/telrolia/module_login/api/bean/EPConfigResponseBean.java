package com.telrolia.module_login.api.bean;

import com.telrolia.ecloudbase.api.bean.BaseHttpBean;
import com.telrolia.ecloudbase.common.EPConfigBean;

/**
 * Response of getActionMenu (the EP config of the account's organisation); an empty bean, with no
 * data, stands for "no EP config".
 */
public class EPConfigResponseBean extends BaseHttpBean {

    private EPConfigBean data;

    /**
     * May return null, which means the organisation has no EP config rather than a failure.
     */
    public EPConfigBean getData() {
        return data;
    }
}
