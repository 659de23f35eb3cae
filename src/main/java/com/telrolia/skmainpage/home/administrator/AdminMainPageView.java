/*
 * Callbacks through which the administrator home page presenter delivers results, failures and
 * progress changes to the screen.
 */
package com.telrolia.skmainpage.home.administrator;

import com.telrolia.skmainpage.api.bean.AreaTreeBean;
import com.telrolia.skmainpage.api.bean.CareReservoirBean;
import com.telrolia.skmainpage.api.bean.CountDataBean;
import com.telrolia.skmainpage.api.bean.CountTypeBean;
import com.telrolia.module_shuikumainpage.api.bean.NeedInspectBean;
import com.telrolia.module_shuikumainpage.api.bean.ReservoirTreeBean;
import com.telrolia.module_shuikumainpage.api.bean.WeatherBean;

import java.util.List;

import ui.ProgressView;

/**
 * Extends ProgressView, whose progress, message and toast methods are declared again here.
 */
public interface AdminMainPageView extends ProgressView {

    /**
     * 设置首页数据
     */
    void setMainPageData(AdminMainPageModel.MainPageBean bean, boolean isCache);

    /**
     * 获取工程类型统计数据成功
     */
    void getCountTypeDataSuccess(CountTypeBean bean);

    /**
     * 获取首页数据失败
     */
    void getMainPageDataFailed();

    /**
     * 设置天气数据
     */
    void setWeatherData(WeatherBean bean);

    /**
     * 获取待处理事务数据
     * @param needInspectBeanList 数据列表
     */
    void getNeedInspectDataSuccess(List<NeedInspectBean.DataBean> needInspectBeanList);

    /**
     * 设置水库列表数据
     */
    void setReservoirListData(List<ReservoirTreeBean.DataBean> list);

    /**
     * 获取所有数据成功
     * @param countDataBean 统计数据
     */
    void getAllCountDataSuccess(CountDataBean countDataBean);

    /**
     * 加载区域树数据成功
     */
    void getAreaTreeDataSuccess(List<AreaTreeBean.DataBean> dataBeans);

    /**
     * Receives the group list headed by the synthetic 全部 entry, whose items combine those of every
     * group.
     */
    void getTreeReservoirDataSuccess(List<ReservoirTreeBean.DataBean> dataBeanList);

    /**
     * Called after a request or mapping error while loading the reservoir tree; no data is passed.
     */
    void getTreeReservoirDataFailed();

    /**
     * Receives the search results only when the response reports success.
     */
    void getSearchReservoirListSuccess(List<CareReservoirBean.DataBean> list);

    /**
     * The presenter calls this on both the success and error paths of each request that showed
     * progress.
     */
    @Override
    void hideProgress();

    @Override
    void showMsgDialog(String msg);

    @Override
    void showProgress();

    @Override
    void showToast(String msg);
}
