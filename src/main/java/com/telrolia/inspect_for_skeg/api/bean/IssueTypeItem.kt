/*
 * Holds one pair of non-null strings; @Keep preserves the class under code shrinking.
 */
package com.telrolia.inspect_for_skeg.api.bean

import androidx.annotation.Keep

@Keep
data class IssueTypeItem(
    val enumName: String,//问题类型（例：【道路】【管道】【放线】）
    val enumValue: String//问题类型具体内容（例：【沉降】【断丝】）
)
