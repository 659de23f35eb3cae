/*
 * Callbacks the presenter invokes on the main thread. addMenuWidget comes after menu parsing, and
 * head success or failure follows the head request. updateFollowData arrives during the sub-data
 * round and finishGetWidgetData ends that round. setWeatherData and updateViewByLocalData can
 * receive null when no cache exists.
 */
package com.telrolia.skmainpage.home.administrator;

import com.telrolia.module_shuikumainpage.api.bean.ReservoirValueBean;
import com.telrolia.module_shuikumainpage.api.bean.WeatherBean;
import com.telrolia.skmainpage.bean.AdminMainPageDataWrapper;
import com.telrolia.skmainpage.bean.AdminWidgetDataWrapper;

import java.util.List;

import ui.ProgressView;

public interface AdministratorMainPageView extends ProgressView {
    /**
     * 获取首页顶部信息（区划树&个人信息）成功
     */
    void getMainPageHeadDataSuccess(AdminMainPageDataWrapper mainPageDataWrapper);

    /**
     * 获取首页顶部信息（区划树&个人信息）失败
     */
    void getMainPageHeadDataFailed();

    /**
     * 首页菜单(页卡)填充
     */
    void addMenuWidget(List<AdminWidgetDataWrapper> adminWidgetDataWrappers);

    /**
     * 渲染刷新自动跟随后台切换页面
     */
    void updateFollowData(ReservoirValueBean followData);

    /**
     * 显示天气数据
     *
     * @param weatherBean 数据实体类
     */
    void setWeatherData(WeatherBean weatherBean);

    /**
     * 当前位置无维护水库数据
     */
    void locateToCloseInReservoirFailed();

    /**
     * 加载所有的widget和跟随数据请求结束
     *
     * @param allIsSuccess 是否全部成功
     */
    void finishGetWidgetData(boolean allIsSuccess);

    /**
     * 根据本地缓存更该UI
     *
     * @param dataWrapper AdminMainPageDataWrapper数据包装类
     */
    void updateViewByLocalData(AdminMainPageDataWrapper dataWrapper);

    @Override
    void hideProgress();

    @Override
    void showMsgDialog(String msg);

    @Override
    void showProgress();

    @Override
    void showToast(String msg);
}
