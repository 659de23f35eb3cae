package com.telrolia.ecloudinspectbase.bean.wrapper

import com.telrolia.ecloudinspectbase.base.issue.bean.MediaItemDataWrapper
import okhttp3.MultipartBody

/**
 * Pairs a media item with the multipart body part it belongs to.
 */
data class BaseSelfMediaPartWrapper(
    val mediaWrapper: MediaItemDataWrapper,
    val part: MultipartBody.Part
)
