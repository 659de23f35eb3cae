/*
 * Routed service that reacts to inspection status pushes. It logs the new status, stores it
 * through InspectStatusRefreshUtil, and then runs the check on that same status, in that order.
 */
package com.telrolia.skmainpage.iprovider;

import com.didi.drouter.annotation.Service;
import com.telrolia.skmainpage.util.InspectStatusRefreshUtil;

import inspect.callback.InspectStatusListener;

import logging.Logger2;

@Service(alias = "/skmainpage/inspectstatusrefresh", function = InspectStatusListener.class)
public class SkegInspectStatusRefreshProviderImpl implements InspectStatusListener {
    @Override
    public void onRefreshInspectStatus(String status) {
        Logger2.log("刷新巡查状态:" + status);
        InspectStatusRefreshUtil.setInspectStateRefresh(status);
        InspectStatusRefreshUtil.checkNowInspectStatus(status);
    }
}
