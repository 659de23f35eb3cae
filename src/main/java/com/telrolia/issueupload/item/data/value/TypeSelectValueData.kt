/*
 * Wraps the selected TypeSelectChildData entries in a BaseItemValue.
 */
package com.telrolia.issueupload.item.data.value

import com.telrolia.inspectbase.base.BaseItemValue
import com.telrolia.issueupload.item.data.TypeSelectChildData

/**
 * Unlike the other values here, the list has no default, so callers must pass it.
 */
data class TypeSelectValueData(
    val selectItem: MutableList<TypeSelectChildData>
) : BaseItemValue()
