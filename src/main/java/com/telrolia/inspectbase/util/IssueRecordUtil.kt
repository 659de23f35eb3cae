/*
 * Reads one item's display value from an issue: it parses relationData JSON, selects the item by
 * mark, then parses that item's current value JSON.
 */
package com.telrolia.inspectbase.util

import com.telrolia.inspectbase.GenericInspect
import com.telrolia.inspectbase.base.BaseItemValue
import com.telrolia.inspectbase.data.wrapper.IssueRelationWrapper
import com.telrolia.inspectbase.data.wrapper.ItemBridge
import com.telrolia.inspectbase.database.entity.Issue

object IssueRecordUtil {
    /**
     * 根据mark从issue中获取对应的显示值
     */
    fun getMarkValue(mark: String, issue: Issue): String? {
        val itemDataList = GenericInspect.GSONInstance.fromJson(
            issue.relationData, IssueRelationWrapper::class.java
        ).itemDataList
        // The first matching mark wins; no match returns null.
        val itemBridge: ItemBridge = itemDataList.firstOrNull {
            it.mark == mark
        } ?: return null
        // Also yields null when nowItemValue parses to null.
        val markValue = GenericInspect.GSONInstance.fromJson(
            itemBridge.nowItemValue, BaseItemValue::class.java
        )?.outSideShowValue
        return markValue
    }
}
