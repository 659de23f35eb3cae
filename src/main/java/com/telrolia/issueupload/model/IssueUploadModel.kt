/*
 * Builds an issue-report page from a JSON configuration, and restores or extracts the state of
 * each row. getConfigData gets the configuration string through getConfigByConfigCode, trying the
 * cached module config first and a bundled asset second. It turns each configured line into an
 * ItemData with a default status, overlays saved values through dealLastItemData and
 * setLastItemDataToConfig, and returns the rows together with the action buttons. getItemBridge
 * goes the other way: it flattens the current rows into ItemBridge records with the same fields
 * that setLastItemDataToConfig reads back. The other methods find particular item widgets among
 * the RecyclerView's attached children, or collect EditText views from a view tree.
 */
package com.telrolia.issueupload.model

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.telrolia.inspectbase.GenericInspect
import com.telrolia.inspectbase.base.ModuleConfigBaseData
import com.telrolia.inspectbase.const_.InspectTypeCode
import com.telrolia.inspectbase.data.IssueReportCode
import com.telrolia.inspectbase.data.config.IssueActionBtn
import com.telrolia.inspectbase.data.config.IssueItemConfig
import com.telrolia.inspectbase.data.wrapper.ItemBridge
import com.telrolia.inspectbase.database.entity.Issue
import com.telrolia.inspectbase.initializer.GenericInitializer
import com.telrolia.inspectbase.util.ECloudConfig
import com.telrolia.inspectbase.util.InspectDataBaseUtil
import com.telrolia.inspectbase.util.IssueRelationUtil
import com.telrolia.inspectbase.util.ModuleConfigUtil
import com.telrolia.issueupload.BuildConfig
import com.telrolia.issueupload.contract.IssueUploadContract
import com.telrolia.issueupload.item.data.IssuePageConfig
import com.telrolia.issueupload.item.data.ItemData
import com.telrolia.issueupload.item.data.ItemStatus
import com.telrolia.issueupload.item.data.value.StatusButtonValueData
import com.telrolia.issueupload.item.widget.MediaIssueItem
import com.telrolia.issueupload.item.widget.ShowInfoIssueItem
import com.telrolia.issueupload.item.widget.StatusButtonIssueItem
import com.telrolia.issueupload.item.widget.TabButtonIssueItem
import storage.SpUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

open class IssueUploadModel : IssueUploadContract.IIssueUploadModel {

    /**
     * Runs on the IO dispatcher because it may fetch module config, read asset files and query the
     * issue repository. Saved row data comes from bindIssue. Only when BuildConfig.RUN_ALONE is
     * set and bindIssue is null does it come from the first issue stored for localInspectId.
     */
    override suspend fun getConfigData(
        localInspectId: String,
        bindIssue: Issue?,
        inspectTypeCode: String,
        configCode: IssueReportCode,
    ): IssuePageConfig? =
        withContext(Dispatchers.IO) {
            //保险操作，如果config元数据没有更新的话，就更新一次配置
            if (!GenericInitializer.moduleConfigAlreadyGet) {
                ModuleConfigUtil.getAllConfig()
            }

            //从网络或者本地获取config数据(有网走网，没网走本地)
            var configJsonStr = getConfigByConfigCode(inspectTypeCode, configCode, false)

            // An empty string from the cache lookup triggers a second lookup of the bundled asset
            // for the same code. The lookup is empty when no key is stored or the stored module
            // config has a null config field.
            if (TextUtils.isEmpty(configJsonStr)) configJsonStr =
                getConfigByConfigCode(inspectTypeCode, configCode, true)

            //获取配置文件
            val config =
                GenericInspect.getGSONInstance().fromJson(configJsonStr, IssueItemConfig::class.java)
            //如果处于单独运行，获取上次存储的数据
            var lastIssue: Issue? = bindIssue
            if (BuildConfig.RUN_ALONE && lastIssue == null) {
                lastIssue = InspectDataBaseUtil.getIssueRepository()
                    .getAllTypeIssueByLocalInspectId(localInspectId).firstOrNull()
            }
            // When there is no saved issue, lastData stays null and dealLastItemData returns at
            // once, leaving every row at its defaults.
            val lastData = if (lastIssue == null) {
                null
            } else {
                IssueRelationUtil.getItemDataListByIssue(lastIssue)
            }
            val itemAdapterDataWrapperList = ArrayList<ItemData>()
            val buttonAdapterDataWrapperList = ArrayList<IssueActionBtn>()
            // Each row gets its own MutableLiveData starting at SELECT_ITEM_DEFAULT_STATUS, so a
            // status change on one row never reaches another. Rows keep the order of config.line.
            config?.line?.forEach { itemConfigData ->
                itemAdapterDataWrapperList.add(
                    ItemData(
                        itemConfigData,
                        MutableLiveData(ItemStatus.SELECT_ITEM_DEFAULT_STATUS)
                    )
                )
            }
            //处理上次数据
            dealLastItemData(lastData, itemAdapterDataWrapperList)

            // dealLastItemData above changes the ItemData objects in place, so its returned list
            // is not needed. Buttons are copied in configuration order.
            config?.btn?.let {
                buttonAdapterDataWrapperList.addAll(it)
            }

            // The page title falls back to a fixed literal when the configuration has no name.
            IssuePageConfig(
                config.name ?: "问题上报",
                itemAdapterDataWrapperList,
                buttonAdapterDataWrapperList
            )

        }


    /**
     * @param configCode 配置文件类型
     * @param useLocal true:从本地配置获取(离线配置) false:从缓存的模块配置获取
     */
    override suspend fun getConfigByConfigCode(
        inspectTypeCode: String,
        configCode: IssueReportCode,
        useLocal: Boolean,
    ): String {
        // Each branch builds an SpUtil key from a per-code suffix and ECloudConfig.sysId. The key
        // gets an "<inspectTypeCode>_" prefix only when inspectTypeCode is non-empty. For example,
        // SNAPSHOT with "X" gives "X_snapshot" followed by sysId, and with "" gives "snapshot"
        // followed by sysId. The else branch uses the same key and asset as COMMON_REPORT_CODE.
        return when (configCode) {
            IssueReportCode.TASK_POINT_ITEM -> {
                val key = if (!TextUtils.isEmpty(inspectTypeCode)) {
                    "${inspectTypeCode}_pointReport${ECloudConfig.sysId}"
                } else {
                    "pointReport${ECloudConfig.sysId}"
                }
                // With useLocal, the return leaves the function directly. The asset text is
                // returned exactly as read and skips the ModuleConfigBaseData unwrapping at the
                // end, and the key built above is not used on this path.
                if (useLocal) {
                    // Device inspections have their own point-report asset; every other type code
                    // shares taskPointConfig.json.
                    return if (inspectTypeCode == InspectTypeCode.CODE_DEVICE.code) {
                        GenericInspect.application.assets.open("deviceIsuueReport.json")
                            .bufferedReader().readText()
                    } else {
                        GenericInspect.application.assets.open("taskPointConfig.json").bufferedReader()
                            .readText()
                    }
                } else {
                    // A missing key yields "", which still passes through the unwrapping step at
                    // the end.
                    SpUtil.get(key) as String? ?: ""
                }
            }
            IssueReportCode.COMMON_REPORT_CODE -> {
                val key = if (!TextUtils.isEmpty(inspectTypeCode)) {
                    "${inspectTypeCode}_issueUpload${ECloudConfig.sysId}"
                } else {
                    "issueUpload${ECloudConfig.sysId}"
                }
                if (useLocal) {
                    return GenericInspect.application.assets.open("config.json").bufferedReader().readText()
                } else {
                    SpUtil.get(key) as String? ?: ""
                }
            }
            IssueReportCode.SAFE_REPORT_REPORT_CODE -> {
                val key = if (!TextUtils.isEmpty(inspectTypeCode)) {
                    "${inspectTypeCode}_safeReport${ECloudConfig.sysId}"
                } else {
                    "safeReport${ECloudConfig.sysId}"
                }
                if (useLocal) {
                    return GenericInspect.application.assets.open("configSafeReport.json").bufferedReader()
                        .readText()
                } else {
                    SpUtil.get(key) as String? ?: ""
                }
            }
            IssueReportCode.DAILY_CLEAN_REPORT_CODE -> {
                val key = if (!TextUtils.isEmpty(inspectTypeCode)) {
                    "${inspectTypeCode}_dailyClean${ECloudConfig.sysId}"
                } else {
                    "dailyClean${ECloudConfig.sysId}"
                }
                if (useLocal) {
                    return GenericInspect.application.assets.open("configDailyClean.json").bufferedReader()
                        .readText()
                } else {
                    SpUtil.get(key) as String? ?: ""
                }
            }
            IssueReportCode.SNAPSHOT -> {
                val key = if (!TextUtils.isEmpty(inspectTypeCode)) {
                    "${inspectTypeCode}_snapshot${ECloudConfig.sysId}"
                } else {
                    "snapshot${ECloudConfig.sysId}"
                }
                if (useLocal) {
                    return GenericInspect.application.assets.open("configSnapshot.json").bufferedReader()
                        .readText()
                } else {
                    SpUtil.get(key) as String? ?: ""
                }
            }
            else -> {
                val key = if (!TextUtils.isEmpty(inspectTypeCode)) {
                    "${inspectTypeCode}_issueUpload${ECloudConfig.sysId}"
                } else {
                    "issueUpload${ECloudConfig.sysId}"
                }
                if (useLocal) {
                    return GenericInspect.application.assets.open("config.json").bufferedReader().readText()
                } else {
                    SpUtil.get(key) as String? ?: ""
                }
            }
        }?.let {
            // Cached values are module-config envelopes. The string is parsed as
            // ModuleConfigBaseData, and only its config field, converted with toString, is
            // returned. A null envelope or a null config gives "".
            GenericInspect.getGSONInstance()
                .fromJson(it, ModuleConfigBaseData::class.java)?.config?.toString() ?: ""
        }.orEmpty()
    }

    /**
     * 用上次的数据填充当前数据集合
     */
    override fun dealLastItemData(
        lastItemDataList: List<ItemBridge>?,
        itemAdapterDataWrapperList: List<ItemData>,
    ): List<ItemData> {
        //没有上次数据则返回
        if (lastItemDataList.isNullOrEmpty()) return itemAdapterDataWrapperList

        // Pairs saved entries with config rows by mark, preferring the entry at the same position.
        // Rows with no saved entry of the same mark keep their defaults. Unmatched saved entries are ignored.
        itemAdapterDataWrapperList.forEachIndexed { index, itemData ->
            val mark = itemData.itemConfigData.mark
            // Example: config marks [a, b, c] with saved marks [b, a]. Row 0 (a) sees saved[0] =
            // b, which does not match, so it falls back to the first saved a, saved[1]. Row 1 (b)
            // sees saved[1] = a and falls back to saved[0]. Row 2 (c) has no saved[2] and no saved
            // c, so it keeps its defaults.
            val lastItemData = lastItemDataList.getOrNull(index)?.takeIf { it.mark == mark }
                ?: lastItemDataList.firstOrNull { it.mark == mark }
            // If several saved entries share a mark, a row with no positional match always
            // receives the first of them.
            lastItemData?.let { setLastItemDataToConfig(it, itemData) }
        }

        return itemAdapterDataWrapperList
    }

    /**
     * 设置上次数据到config配置中
     */
    override fun setLastItemDataToConfig(
        lastItemData: ItemBridge, itemData: ItemData,
    ): ItemData {
        // The assignments run in order inside one try. If parsing serverParamsString throws,
        // nowItemValue has already been copied, while showTips, the status and visible keep their
        // previous values. The exception is only printed, and the row is still returned.
        try {
            itemData.nowItemValue = lastItemData.nowItemValue
            itemData.serverParams = JSONObject(lastItemData.serverParamsString)
            itemData.showTips = lastItemData.showTips
            // Uses postValue because getConfigData calls this on the IO dispatcher, where setValue
            // is not allowed. The status reaches observers later on the main thread, so
            // sonShowStatus.value may still hold the default right after this call.
            itemData.sonShowStatus.postValue(
                ItemStatus.getItemStatusByValue(
                    lastItemData.sonShowStatusValue
                )
            )
            itemData.visible = lastItemData.visible
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return itemData
    }

    /**
     * 获取当前状态
     */
    override fun getIssueState(
        recyclerView: RecyclerView,
        itemAdapterDataWrapperList: List<ItemData>,
    ): Boolean? {
        var nowViewHolder: View? = null
        // Only views currently attached to the layout manager are scanned. Each child is expected
        // to be a wrapper ViewGroup whose first child is the item widget. A status row scrolled
        // out of view is not found here, and the data-list fallback below answers instead.
        for (index in 0 until (recyclerView.layoutManager?.childCount ?: 0)) {
            if ((recyclerView.layoutManager?.getChildAt(index) as? ViewGroup)?.childCount ?: 0 > 0) {
                nowViewHolder = (recyclerView.getChildAt(index) as ViewGroup).getChildAt(0)
            }
            if (nowViewHolder is StatusButtonIssueItem) {
                return (nowViewHolder as StatusButtonIssueItem).getCheck()
            }
        }
        // The fallback uses the first row whose view type is "status" and parses its nowItemValue
        // as StatusButtonValueData. A null result means the list has no status row.
        itemAdapterDataWrapperList.forEach { itemData ->
            if (itemData.itemConfigData.view == "status") {
                val statusButtonData = GenericInspect.getGSONInstance().fromJson(
                    itemData.nowItemValue,
                    StatusButtonValueData::class.java
                )
                return statusButtonData.check
            }
        }
        return null
    }

    /**
     * 获取定位的地址信息
     */
    override fun getLocationAddressItem(recyclerView: RecyclerView): ShowInfoIssueItem? {
        var nowViewHolder: View? = null
        // Uses the same attached-children scan. It returns the first ShowInfoIssueItem whose
        // configured value is "local_address"; other info rows are passed over.
        for (index in 0 until (recyclerView.layoutManager?.childCount ?: 0)) {
            if ((recyclerView.layoutManager?.getChildAt(index) as? ViewGroup)?.childCount ?: 0 > 0) {
                nowViewHolder = (recyclerView.getChildAt(index) as ViewGroup).getChildAt(0)
            }
            if (nowViewHolder is ShowInfoIssueItem) {
                val infoIssueItem: ShowInfoIssueItem = nowViewHolder as ShowInfoIssueItem
                if (infoIssueItem.itemWrapperData?.itemConfigData?.value == "local_address") {
                    return infoIssueItem
                }
            }
        }
        return null
    }

    /**
     * 获取选中子项数据
     */
    override fun getTabSelectChildItem(recyclerView: RecyclerView): TabButtonIssueItem? {
        var nowViewHolder: View? = null
        // Returns the first TabButtonIssueItem among the attached children, or null when none is
        // on screen.
        for (index in 0 until (recyclerView.layoutManager?.childCount ?: 0)) {
            if ((recyclerView.layoutManager?.getChildAt(index) as? ViewGroup)?.childCount ?: 0 > 0) {
                nowViewHolder = (recyclerView.getChildAt(index) as ViewGroup).getChildAt(0)
            }
            if (nowViewHolder is TabButtonIssueItem) {
                return nowViewHolder as TabButtonIssueItem
            }
        }
        return null
    }

    /**
     * 获取ItemBridge 集合
     */
    override fun getItemBridge(itemAdapterDataWrapperList: List<ItemData>): List<ItemBridge> {
        // Produces one ItemBridge per row, in list order, keyed by mark, which dealLastItemData
        // later uses to match rows. A status LiveData with no value is stored as 0. serverParams
        // is stored as its string form so that setLastItemDataToConfig can parse it back with
        // JSONObject.
        val list = arrayListOf<ItemBridge>()
        itemAdapterDataWrapperList.forEach {
            val itemBridge = ItemBridge(
                mark = it.itemConfigData.mark,
                sonShowStatusValue = it.sonShowStatus.value?.value ?: 0,
                nowItemValue = it.nowItemValue,
                showTips = it.showTips,
                visible = it.visible,
                serverParamsString = it.serverParams.toString()
            )
            list.add(itemBridge)
        }
        return list
    }

    /**
     * 获取媒体item
     */
    override fun getMediaChild(recyclerView: RecyclerView): MediaIssueItem? {
        var nowViewHolder: View? = null
        for (index in 0 until (recyclerView.layoutManager?.childCount ?: 0)) {
            if ((recyclerView.layoutManager?.getChildAt(index) as? ViewGroup)?.childCount ?: 0 > 0) {
                nowViewHolder = (recyclerView.getChildAt(index) as ViewGroup).getChildAt(0)
            }
            // The is-check smart-casts the view, so it is returned without an explicit cast. This
            // is the first MediaIssueItem among the attached children.
            if (nowViewHolder is MediaIssueItem) {
                return nowViewHolder
            }
        }
        return null
    }

    /**
     * Recurses depth-first, visiting each ViewGroup's children in index order, so the EditText
     * views come back in layout order. A view that is neither a ViewGroup nor an EditText yields
     * an empty list.
     */
    override fun findEditTextView(view: View): List<EditText> {
        val list = arrayListOf<EditText>()
        when (view) {
            is ViewGroup -> {
                for (index in 0 until view.childCount) {
                    val child = view.getChildAt(index)
                    list.addAll(findEditTextView(child))
                }
            }
            is EditText -> {
                list.add(view)
            }
        }
        return list
    }


}
