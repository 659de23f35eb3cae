/*
 * Callbacks the presenter uses to show the loaded main page: a route with its menu bean, or the
 * retryable empty state.
 */
package com.telrolia.skmainpage.home;

import com.telrolia.module_shuikumainpage.api.bean.SkMenusBean;

import ui.ProgressView;

/**
 * 主页面
 */
public interface MainPageView extends ProgressView {
    void setMainPageMenus(String route, SkMenusBean.DataBean menuBean);
    void setMainPageMenusEmpty();

    @Override
    void hideProgress();

    @Override
    void showMsgDialog(String msg);

    @Override
    void showProgress();

    @Override
    void showToast(String msg);
}
