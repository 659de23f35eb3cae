/*
 * Data access for the reservoir picker. One method builds the nearby-reservoir request against the
 * configured base URL. The other two delegate to ReservoirHelper to read and store the local copy
 * that the presenter falls back on when the request fails.
 */
package com.telrolia.skmainpage.locate;

import com.telrolia.skmainpage.api.ApiService;
import com.telrolia.skmainpage.api.bean.CareReservoirBean;
import com.telrolia.skmainpage.db.helper.ReservoirHelper;
import com.telrolia.skmainpage.db.model.Reservoir;
import com.telrolia.skmainpage.util.SKMainPageUtil;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.base.Destroyable;

import network.ApiManager;

public class ReservoirLocateModel extends Destroyable {

    public Flowable<CareReservoirBean> getNearByReservoirData(String lat, String lng) {
        String baseUrl = SKMainPageUtil.getBaseUrl();
        String url = baseUrl + "/api/v1/patrol/project/getFollowRes";

        final HashMap<String, Object> paramsMap = new HashMap<>();
        // Request parameters: task is fixed to "0", and the longitude goes under the key "lon".
        // Both coordinates are passed on as the raw strings the caller supplied.
        paramsMap.put("task", "0");
        paramsMap.put("lat", lat);
        paramsMap.put("lon", lng);

        return ApiManager.getInstance().create(ApiService.class).getCareReservoirData(url, paramsMap);
    }

    public List<Reservoir> getReservoirDataById(String orgId, String userId) {
        return ReservoirHelper.getReservoirList(userId, orgId);
    }

    public void saveReservoirList(String orgId, String userId, List<Reservoir> mReservoirList) {
        ReservoirHelper.saveReservoirList(orgId, userId, mReservoirList);
    }
}
