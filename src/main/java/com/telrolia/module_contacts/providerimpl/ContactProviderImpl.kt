/*
 * Routed under a path, it keeps the context passed to init and, on refreshContacts, sends the
 * department-users request tied to that context's lifecycle, so init must run first.
 */
package com.telrolia.module_contacts.providerimpl

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.telrolia.ecloudbase.iprovider.IContactProvider
import config.ApiConfig
import contactsapi.ContactApi
import lifecycle.LifecycleUtils
import network.HttpManager

@Route(path = "/contacts/contactservice")
class ContactProviderImpl : IContactProvider {
    private var context: Context? = null

    override fun init(context: Context) {
        this.context = context
    }

    override fun refreshContacts() {
        // 请求部门人员列表接口
        val path = ApiConfig.getBaseUrl() + "/ecloud/api/v1/appcontacts/department/user"
        val contactApi = HttpManager.getInstance()
            .create(ContactApi::class.java)
        // The token and user id are read from ApiConfig on each call rather than cached, so each
        // refresh picks up their current values.
        contactApi.getDepartmentUsers(path, "", ApiConfig.getToken(), ApiConfig.getUserId())
            .H()
            .c(LifecycleUtils.bindLifecycle(context))
            .Q(ja.a_2.b())
            .x(da.a_2.a())
            .J()
    }
}
