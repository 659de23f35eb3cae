/*
 * Builds the page config for reporting an issue the user handles themselves. getConfigData works
 * on the IO dispatcher: it loads config JSON, turns each configured line into a selectable item
 * and each button into an action, then passes in items saved on an earlier issue. For
 * DEAL_BY_SELF, getConfigByConfigCode reads a cached config from SpUtil, falling back to the
 * bundled DealBySelf.json asset; any other code goes to the parent class. Saved items come from an
 * issue's relationData JSON through getItemDataListByIssue.
 */
package com.telrolia.issueupload.model

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.telrolia.inspectbase.GenericInspect
import com.telrolia.inspectbase.base.ModuleConfigBaseData
import com.telrolia.inspectbase.data.IssueReportCode
import com.telrolia.inspectbase.data.config.IssueActionBtn
import com.telrolia.inspectbase.data.config.IssueItemConfig
import com.telrolia.inspectbase.data.wrapper.IssueRelationWrapper
import com.telrolia.inspectbase.data.wrapper.ItemBridge
import com.telrolia.inspectbase.database.entity.Issue
import com.telrolia.inspectbase.initializer.GenericInitializer
import com.telrolia.inspectbase.util.ECloudConfig
import com.telrolia.inspectbase.util.InspectDataBaseUtil
import com.telrolia.inspectbase.util.ModuleConfigUtil
import com.telrolia.issueupload.BuildConfig
import com.telrolia.issueupload.contract.DealBySelfContract
import com.telrolia.issueupload.item.data.IssuePageConfig
import com.telrolia.issueupload.item.data.ItemData
import com.telrolia.issueupload.item.data.ItemStatus
import storage.SpUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DealBySelfModel : DealBySelfContract.AbsDealBySelfModel() {

    /**
     * Parses relationData into IssueRelationWrapper and returns its self-handling item list,
     * giving an empty list when the parse yields null or dealBySelfResult or its list is null.
     */
    private fun getItemDataListByIssue(issue: Issue): List<ItemBridge> {
        val relationWrapper =
            GenericInspect.GSONInstance.fromJson(issue.relationData, IssueRelationWrapper::class.java) ?: return arrayListOf()
        return relationWrapper.dealBySelfResult?.itemDataList ?: arrayListOf()
    }

    override suspend fun getConfigByConfigCode(
            inspectTypeCode: String,
            configCode: IssueReportCode,
            useLocal: Boolean
    ): String {
        // useLocal has no effect in this branch, so both calls from getConfigData resolve the same
        // way for DEAL_BY_SELF.
        return if (configCode == IssueReportCode.DEAL_BY_SELF) {
            // Key example: type code "A" and sysId 7 give "A_selfDeal7", and an empty type code
            // gives "selfDeal7".
            val confCode = if (!TextUtils.isEmpty(inspectTypeCode)) {
                "${inspectTypeCode}_selfDeal${ECloudConfig.sysId}"
            } else {
                "selfDeal${ECloudConfig.sysId}"
            }
            // A missing entry becomes "", which routes to the bundled asset below.
            val configJson = SpUtil.get(confCode) as String? ?: ""
            if (TextUtils.isEmpty(configJson)) {
                // 没有缓存的配置时读取内置的默认配置
                GenericInspect.application.assets.open("DealBySelf.json").bufferedReader().readText()
            } else {
                // Only the config field of the cached wrapper is returned, as its string form, or
                // "" when parsing or the field yields null.
                GenericInspect.GSONInstance.fromJson(configJson, ModuleConfigBaseData::class.java)?.config?.toString()
                    ?: ""
            }
        } else {
            super.getConfigByConfigCode(inspectTypeCode, configCode, useLocal)
        }
    }

    override suspend fun getConfigData(
        localInspectId: String,
        bindIssue: Issue?,
        inspectTypeCode: String,
        configCode: IssueReportCode
    ): IssuePageConfig =
        withContext(Dispatchers.IO) {
            // 配置chuli 如果此时配置获取在极短时间内未完成，则再次获取一次配置信息。
            if (!GenericInitializer.moduleConfigAlreadyGet) {
                ModuleConfigUtil.getAllConfig()
            }
            // Asks with useLocal false first and retries with true only when the first result is
            // empty.
            var configJson = getConfigByConfigCode(inspectTypeCode, configCode, false)
            if (TextUtils.isEmpty(configJson)) {
                configJson = getConfigByConfigCode(inspectTypeCode, configCode, true)
            }
            val moduleConfig = GenericInspect.GSONInstance.fromJson(configJson, IssueItemConfig::class.java)
            // In a standalone build with no bound issue, the first issue stored for this local
            // inspection serves as the earlier issue; otherwise bindIssue is used, even when null.
            val currentIssue = if (BuildConfig.RUN_ALONE && bindIssue == null) {
                val issueRepository = InspectDataBaseUtil.issueRepository
                val dealBySelfIssueList = issueRepository
                    .getAllTypeIssueByLocalInspectId(localInspectId)
                dealBySelfIssueList.firstOrNull()
            } else {
                bindIssue
            }
            val lastIssueItemDataList = currentIssue?.let {
                getItemDataListByIssue(it)
            }
            val newIssueItemDataList = mutableListOf<ItemData>()
            val newActionList = mutableListOf<IssueActionBtn>()
            // Each configured line becomes one ItemData in config order, starting in
            // SELECT_ITEM_DEFAULT_STATUS.
            moduleConfig?.line?.forEach {
                newIssueItemDataList.add(ItemData(it, MutableLiveData(ItemStatus.SELECT_ITEM_DEFAULT_STATUS)))
            }
            // Called after the new rows exist, with null saved items when there is no earlier
            // issue.
            dealLastItemData(lastIssueItemDataList, newIssueItemDataList)
            moduleConfig?.btn?.let {
                newActionList.addAll(it)
            }
            // A null config gives a page titled "问题上报" with no items and no buttons.
            IssuePageConfig(moduleConfig?.name ?: "问题上报", newIssueItemDataList, newActionList)
        }
}
