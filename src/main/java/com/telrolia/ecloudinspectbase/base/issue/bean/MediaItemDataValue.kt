/*
 * Groups a mutable list of media wrappers under one key.
 */
package com.telrolia.ecloudinspectbase.base.issue.bean

data class MediaItemDataValue(
    val key: String,
    val wrapperList: MutableList<MediaItemDataWrapper>

)
