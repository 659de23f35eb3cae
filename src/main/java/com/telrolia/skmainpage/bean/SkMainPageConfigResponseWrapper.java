/*
 * Holds the time-configuration bean and the menus bean together so both can be passed around as
 * one object; the constructor takes the time config first and the menus second.
 */
package com.telrolia.skmainpage.bean;

import com.telrolia.module_shuikumainpage.api.bean.SkMenusBean;
import com.telrolia.skmainpage.api.bean.SkTimeConfigBean;

public class SkMainPageConfigResponseWrapper {

    private SkTimeConfigBean timeConfigBean;
    private SkMenusBean menusBean;

    /**
     * Either argument may be null; nothing here checks them.
     */
    public SkMainPageConfigResponseWrapper(SkTimeConfigBean timeConfigBean, SkMenusBean menusBean) {
        this.timeConfigBean = timeConfigBean;
        this.menusBean = menusBean;
    }

    public SkMenusBean getMenusBean() {
        return menusBean;
    }

    public SkTimeConfigBean getTimeConfigBean() {
        return timeConfigBean;
    }

    public void setMenusBean(SkMenusBean menusBean) {
        this.menusBean = menusBean;
    }

    public void setTimeConfigBean(SkTimeConfigBean timeConfigBean) {
        this.timeConfigBean = timeConfigBean;
    }
}
