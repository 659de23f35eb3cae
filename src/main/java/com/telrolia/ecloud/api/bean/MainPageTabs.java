/*
 * Holds a list of main-page tab configuration entries, reusing the tab bean nested in the shared
 * configuration class, with a plain getter and setter.
 */
package com.telrolia.ecloud.api.bean;

import com.telrolia.ecloudbase.common.EPConfigBean;

import java.util.List;

public class MainPageTabs {

    private List<EPConfigBean.MainPageTabsBean> mainPageTabs;

    public List<EPConfigBean.MainPageTabsBean> getMainPageTabs() {
        return mainPageTabs;
    }

    public void setMainPageTabs(List<EPConfigBean.MainPageTabsBean> mainPageTabs) {
        this.mainPageTabs = mainPageTabs;
    }
}
