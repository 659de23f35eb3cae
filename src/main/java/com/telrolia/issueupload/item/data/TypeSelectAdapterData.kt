/*
 * Groups of selectable types for one adapter; a selection is required unless must is false.
 */
package com.telrolia.issueupload.item.data

data class TypeSelectAdapterData(
    val typeSelectGroupDataList:List<TypeSelectGroupData>,
    val must:Boolean = true
)
