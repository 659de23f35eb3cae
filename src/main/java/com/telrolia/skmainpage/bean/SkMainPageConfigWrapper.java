/*
 * Holds the page configuration together with the time configuration, the latter kept as a raw
 * org.json array rather than a parsed bean.
 */
package com.telrolia.skmainpage.bean;

import com.telrolia.module_shuikumainpage.api.bean.SkMenusBean;

import org.json.JSONArray;

public class SkMainPageConfigWrapper {


    private SkMenusBean.DataBean pageConfig;
    private JSONArray timeConfig;

    /**
     * The argument order is the reverse of the field order: time config first, then page config.
     */
    public SkMainPageConfigWrapper(JSONArray timeConfig, SkMenusBean.DataBean pageConfig) {
        this.timeConfig = timeConfig;
        this.pageConfig = pageConfig;
    }

    public SkMenusBean.DataBean getPageConfig() {
        return pageConfig;
    }

    public JSONArray getTimeConfig() {
        return timeConfig;
    }

    public void setPageConfig(SkMenusBean.DataBean pageConfig) {
        this.pageConfig = pageConfig;
    }

    public void setTimeConfig(JSONArray timeConfig) {
        this.timeConfig = timeConfig;
    }
}
