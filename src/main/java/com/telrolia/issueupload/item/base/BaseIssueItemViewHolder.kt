/*
 * A RecyclerView holder that binds one ItemData to the BaseIssueItem found under issueItemId.
 * Before setting up that view, it registers the data in ItemWrapperDataCache under its mark.
 */
package com.telrolia.issueupload.item.base

import android.view.View
import androidx.annotation.IdRes
import androidx.recyclerview.widget.RecyclerView
import com.telrolia.issueupload.item.data.ItemData
import com.telrolia.issueupload.util.ItemWrapperDataCache

abstract class BaseIssueItemViewHolder(
    itemView: View,
    @IdRes private val issueItemId: Int
) : RecyclerView.ViewHolder(itemView) {
    var issueItem: BaseIssueItem<*>? = null
    var itemConfig: ItemData? = null

    open fun initConfigData(itemWrapperData: ItemData, justForWatch: Boolean) {
        itemConfig = itemWrapperData
        val mark = itemWrapperData.itemConfigData.mark
        // Registered before bindParent, so items bound later can find this one as their parent by
        // mark.
        ItemWrapperDataCache.addItem(mark, itemWrapperData)
        issueItem = itemView.findViewById(issueItemId)
        // If no view carries issueItemId, the item steps are skipped but parseConfig still runs.
        issueItem?.run {
            //设置当前item自己的数据
            initItemConfig(itemWrapperData)
            //设置item的父类
            bindParent()
            //初始化父控制子控件模块
            initSonShowStatus()
            //初始化查看或编辑状态
            setEditState(justForWatch)
        }
        parseConfig(itemWrapperData)
    }

    /**
     * 用于配置内容控件数据信息
     * @param itemWrapperData 配置信息
     */
    protected abstract fun parseConfig(itemWrapperData: ItemData)
}
