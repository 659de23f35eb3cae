/*
 * Describes an uploaded attachment by file name, id, relative path and URL, with its thumbnail
 * nested as a Thumb.
 */
package com.telrolia.inspectbase.data.api.response

data class UploadAttachmentResponseData(
    val file_name: String,
    val id: String,
    val relative_path: String,
    val thumb: Thumb,
    val url: String
)
