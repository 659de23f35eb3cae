/*
 * Loads implementation dynamics for an area from the admin server, caches the raw reply, and turns
 * it into square coloured cards for a home-page widget. getFlowable posts the area code and a time
 * range as JSON on the IO scheduler, saves the response under a per-area key, builds cards through
 * getItemList and posts them to _viewData. useLocalDataFillView reads the same key back and runs
 * the same conversion, so both paths must agree on the key format. getItemList is the only place
 * that shapes the cards.
 */
package com.telrolia.skmainpage.home.widget.helper

import com.telrolia.skmainpage.R
import com.telrolia.skmainpage.api.ApiService
import com.telrolia.skmainpage.api.bean.ImplementationDynamicsResponse
import com.telrolia.skmainpage.bean.ImplementationDynamicsBean
import com.telrolia.skmainpage.bean.SquareColorfulData
import com.telrolia.skmainpage.home.widget.base.BaseAdminWidgetHelper
import com.telrolia.skmainpage.util.AdminMainPageTimeUtil
import com.telrolia.skmainpage.util.AdminMainPageWidgetCacheUtil
import com.telrolia.skmainpage.util.SKMainPageUtil

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

import io.reactivex.Flowable

import java.text.DecimalFormat

import org.json.JSONObject

import scheduler.RxSchedulers

import network.ApiManager

/**
 *
 * 功能：实施动态
 */
class ImplementationDynamicsHelper : BaseAdminWidgetHelper<ImplementationDynamicsBean>() {

    /**
     * Always gives two decimals, so a value of 0.1234 times 100 becomes "12.34".
     */
    private val decimalFormat = DecimalFormat("0.00")


    /**
     * Emits one card per nested entry, and the parity of the outer index picks the style and icon:
     * groups 0 and 2 get the people-head icon, 1 and 3 get the info icon. Every entry in a group
     * shares its style and icon. Null data gives an empty list.
     */
    fun getItemList(itemResponse: ImplementationDynamicsResponse): List<SquareColorfulData> {
        val itemList = mutableListOf<SquareColorfulData>()
        itemResponse.data?.forEachIndexed { itemIndex, item ->
            val itemPosition = itemIndex % 2
            // 按奇偶位置交替使用的图标
            val countPersonBgResId = if (itemPosition == 0) {
                R.mipmap.skmainpage_icon_people_head
            } else {
                R.mipmap.skmainpage_icon_info
            }

            item.items?.forEach {

                // item[0].label  数据含义
                val leftLabel = runCatching {
                    // runCatching turns a missing index into the "-" fallback when an entry has no
                    // first element.
                    it.item?.get(0)?.label
                }.getOrNull() ?: "-"

                // item[0].value   数据值
                val leftValue = runCatching {
                    // 转换
                    decimalFormat.format((it.item?.get(0)?.value?.toDouble() ?: 0.0) * 100)
                }.getOrNull()

                // item[0].unit   数据单位
                val leftUnit = runCatching {
                    it.item?.get(0)?.unit
                }.getOrNull() ?: ""

                // item[0].text  显示文本，去掉 ".00"
                val leftNum = runCatching {
                    // Only the literal ".00" is removed, so "100.00" shows as "100" but "12.50"
                    // stays unchanged.
                    it.item?.get(0)?.text?.replace(".00", "")
                }.getOrNull() ?: ""

                // item[1].label    数据含义
                val rightLabel = runCatching {
                    // An entry with a single element throws here, and the right side falls back to
                    // "-".
                    it.item?.get(1)?.label
                }.getOrNull() ?: "-"

                // item[1].value  数据值
                val rightValue = runCatching {
                    it.item?.get(1)?.value
                }.getOrNull() ?: "-"
                // item[1].unit    数据单位
                val rightUnit = runCatching {
                    it.item?.get(1)?.unit
                }.getOrNull() ?: ""

                // item[1].text 显示文本，去掉 ".00"
                val rightNum = runCatching {
                    it.item?.get(1)?.text?.replace(".00", "")
                }.getOrNull() ?: ""
                val itemTitle = it.name ?: "-"
                val colorfulData = SquareColorfulData(
                    itemPosition, countPersonBgResId,
                    itemTitle,
                    leftLabel, leftNum,
                    rightLabel, rightNum
                )
                itemList.add(colorfulData)
            }
        }
        return itemList
    }

    override fun getFlowable(areaCode: String): Flowable<Boolean> {
        // 服务的地址
        val adminServerAddress = SKMainPageUtil.getBaseUrl()
        // 请求接口地址
        val implementationDynamicsUrl = "$adminServerAddress/api/v1/homePage/getImplementInfo"

        val requestBean = JSONObject()
        // Uses the widget's selected range when a view is attached, otherwise the default server
        // range.
        val timeWrapper = widgetView?.getTimeWrapper() ?: AdminMainPageTimeUtil.getTimeForServer()
        // If a put throws, the remaining keys are skipped and the request is still sent with
        // whatever was added.
        runCatching {
            requestBean.run {
                put("areaCode", areaCode)
                put("startTime", timeWrapper.startTimeDateString)
                put("endTime", timeWrapper.endTimeDateString)
            }
        }

        // 添加 request body & 转换成 Flowable
        return ApiManager.getInstance().create(ApiService::class.java)
            .getImplementationDynamics(
                implementationDynamicsUrl,
                requestBean.toString().toRequestBody(
                    "application/json; charset=utf-8".toMediaTypeOrNull()
                )
            )
            .subscribeOn(RxSchedulers.getIoScheduler())
            .map { itemResponse ->
                val cacheKey = "adminMainPageImplementationDynamics_$areaCode"
                // Stores the unconverted response so useLocalDataFillView can rebuild identical
                // cards. The key must match the one used there.
                val cacheJson = gson.toJson(itemResponse)
                AdminMainPageWidgetCacheUtil.saveWidgetCache(cacheKey, cacheJson)
                //加工itemList生成的算法
                val itemList = getItemList(itemResponse)
                val itemBean = ImplementationDynamicsBean(itemList)
                // postValue is used because this runs on the IO thread.
                _viewData.postValue(itemBean)
                // A non-null but empty data list still counts as success and posts an empty bean.
                return@map itemResponse.data != null
            }.onErrorReturn {
                // Errors become false instead of onError, and _viewData is left unchanged.
                return@onErrorReturn false
            }
    }


    /**
     * Fills the widget from the last cached response for this area code.
     */
    override fun useLocalDataFillView(areaCode: String) {
        val cacheKey = "adminMainPageImplementationDynamics_$areaCode"
        // 取出缓存
        val tagWidgetMemberInfo =
            AdminMainPageWidgetCacheUtil.getSaveWidgetCache(cacheKey)
        // 解析
        val responseBean = gson.fromJson(
            tagWidgetMemberInfo,
            ImplementationDynamicsResponse::class.java
        )
        // 填充
        if (responseBean != null) {
            //加工itemList生成的算法
            val itemList = getItemList(responseBean)
            val itemBean = ImplementationDynamicsBean(itemList)
            _viewData.postValue(itemBean)
        } else {
            // Posting null tells observers that no cached data exists for this area.
            _viewData.postValue(null)
        }
    }

    /**
     * Holds no resources beyond the base class, so there is nothing to release.
     */
    override fun clear() {

    }
}
