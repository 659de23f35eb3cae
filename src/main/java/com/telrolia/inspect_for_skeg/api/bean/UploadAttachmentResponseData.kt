/*
 * Groups a file_name, id, relative_path and url with one nested Thumb, all non-null.
 */
package com.telrolia.inspect_for_skeg.api.bean

import androidx.annotation.Keep

@Keep
data class UploadAttachmentResponseData(
    val file_name: String,
    val id: String,
    val relative_path: String,
    val thumb: Thumb,
    val url: String
)
