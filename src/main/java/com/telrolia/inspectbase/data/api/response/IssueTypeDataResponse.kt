/*
 * Groups a list of issue type items under one name.
 */
package com.telrolia.inspectbase.data.api.response

import androidx.annotation.Keep

@Keep
data class IssueTypeDataResponse(
    val items: List<IssueTypeItem>,
    val name: String
)
