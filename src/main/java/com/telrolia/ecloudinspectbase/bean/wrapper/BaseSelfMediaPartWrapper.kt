package com.telrolia.ecloudinspectbase.bean.wrapper

import com.telrolia.ecloudinspectbase.base.issue.bean.MediaItemDataWrapper
import okhttp3.MultipartBody

/**
 * Pairs a media item with the y_2.c_2 value it belongs to.
 */
data class BaseSelfMediaPartWrapper(
    val mediaWrapper: MediaItemDataWrapper,
    val part: MultipartBody.Part
)
