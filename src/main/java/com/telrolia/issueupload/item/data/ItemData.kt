package com.telrolia.issueupload.item.data

import androidx.lifecycle.MutableLiveData
import com.telrolia.inspectbase.data.config.ItemConfigData
import org.json.JSONObject

/**
 * 巡检条目item的显示信息，巡检的条目视图
 * 具体的状态，条目的显示状态，条目填写的值，条目的显示值，条目的信息提示
 */
data class ItemData(
    val itemConfigData: ItemConfigData,
    val sonShowStatus: MutableLiveData<ItemStatus>,
    var nowItemValue: String = "",
    var visible: Int = 0,
    var showTips: Boolean? = null,
    var serverParams:JSONObject? = null
)
