/*
 * Callback contract the inspector home presenter reports into: page data, value data, the nearest
 * reservoir, the temporary-inspection count and failures of each request, plus the progress and
 * message methods from ProgressView.
 */
package com.telrolia.skmainpage.home.inspector;

import com.telrolia.skmainpage.api.bean.MainPageValueBean;
import com.telrolia.module_shuikumainpage.api.bean.WeatherBean;
import com.telrolia.skmainpage.db.model.Reservoir;

import ui.ProgressView;

public interface InspectMainPageView extends ProgressView {

    /**
     * isLoc is true for the cached snapshot and false for freshly loaded data.
     */
    void setMainPageData(InspectMainPageModel.MainPageBean mainPageBean, boolean isLoc);

    void getMainPageDataFailed();

    void setMainPageValueData(MainPageValueBean.DataBean dataBean, boolean isLoc);

    void getMainPageValueDataFailed();

    void locateToCloseInReservoirSuccess(Reservoir reservoir);

    void locateToCloseInReservoirFailed();

    void getTemporaryInspectCountSuccess(int total);

    void setWeatherData(WeatherBean weatherBean);

    @Override
    void hideProgress();

    @Override
    void showMsgDialog(String msg);

    @Override
    void showProgress();

    @Override
    void showToast(String msg);
    
}
