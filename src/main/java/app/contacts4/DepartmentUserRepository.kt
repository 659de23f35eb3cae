/*
 * Requests the users and departments bound to given departments from the contacts API, and reads
 * the logged-in user's id from the stored selected organisation. The request returns an
 * unsubscribed Flowable, so the caller decides when it runs.
 */
package app.contacts4

import account.SelectedOrgInfo
import contacts.api.ContactsApi
import app.base.Destroyable
import app.core2.AccountConfigHelper
import app.core2.AppContext
import com.telrolia.module_contacts.api.bean.DepUserListResponse
import io.reactivex.Flowable
import network.ApiManager
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import org.json.JSONArray
import org.json.JSONObject

/**
 * 组织架构人员数据仓库
 */
class DepartmentUserRepository : Destroyable() {

    /**
     * 获取部门下绑定的人员、部门（查询指定部门）
     *
     * @param depJsonArray 部门数据集合
     */
    fun fetchDepartmentUsers(depJsonArray: JSONArray): Flowable<DepUserListResponse> {
        val apiVersion = AppContext.getAccountProvider().getEpAppVersion().toString()
        val apiUrl =
            SelectedOrgInfo.getApiUrl() + "/ecloud/api/v3/appcontacts/department/userlists".replace("@", apiVersion)

        // The body is a JSON object holding the user id and the department id array, sent with a
        // UTF-8 JSON media type.
        val params = JSONObject()
        params.put("userId", AccountConfigHelper.getUserId())
        params.put("depIds", depJsonArray)
        val body = RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), params.toString())
        return ApiManager.getInstance().getApiService(ContactsApi::class.java)
            .queryDepUsers(apiUrl, body)
    }

    /**
     * 获取人员当前登录账号的ID
     */
    fun getCurrentUserId(): String {
        val accountProvider = AppContext.getAccountProvider()
        // selectedOrg is parsed as JSON. A parse failure is printed and yields an empty string,
        // and optString also gives an empty string when userId is absent.
        try {
            val selectedOrg = JSONObject(accountProvider.selectedOrg)
            return selectedOrg.optString("userId")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

}
