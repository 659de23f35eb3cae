/*
 * Builds the two requests behind the colleague page, each returned as an ApiService Flowable via
 * ApiManager, with a parameter map and a URL under SKMainPageUtil's base URL.
 */
package com.telrolia.skmainpage.contact

import app.base.Destroyable
import com.telrolia.skmainpage.api.ApiService
import com.telrolia.skmainpage.api.bean.CareReservoirBean
import com.telrolia.skmainpage.api.bean.PersonBean
import com.telrolia.skmainpage.util.SKMainPageUtil
import io.reactivex.Flowable
import network.ApiManager
import java.util.HashMap

/**
 * 同事信息
 */
class SkPersonModel : Destroyable() {
    fun getPersonInfo(personId: String): Flowable<PersonBean> {
        val params: HashMap<String, Any> = HashMap()
        // The viewed colleague goes under "tarUserId"; "userId" and "sysId" come from
        // SKMainPageUtil, not from the argument.
        params["tarUserId"] = personId
        params["userId"] = SKMainPageUtil.getUserId()
        params["sysId"] = SKMainPageUtil.getSysId()
        val url = "${SKMainPageUtil.getBaseUrl()}/app/ecloud/api/v1/appcontacts/department/user"
        //同事信息
        return ApiManager.getInstance().getApiService(ApiService::class.java).getPersonInfo(url, params)
    }

    /**
     * 获取负责巡查的水库
     */
    fun getReservoirList(personId: String): Flowable<CareReservoirBean> {
        val params: HashMap<String, Any> = HashMap()
        // Here, unlike in getPersonInfo, the colleague's own id is sent as "userId".
        params["userId"] = personId
        params["task"] = 0

        val url = "${SKMainPageUtil.getBaseUrl()}/api/v1/patrol/project/getFollowRes"
        return ApiManager.getInstance().getApiService(ApiService::class.java).getFollowReservoirList(url, params)
    }

}
