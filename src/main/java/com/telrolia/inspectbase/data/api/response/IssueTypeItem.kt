/*
 * Holds one issue type as a pair of enum name and enum value strings.
 */
package com.telrolia.inspectbase.data.api.response

import androidx.annotation.Keep

@Keep
data class IssueTypeItem(
    val enumName: String,
    val enumValue: String
)
