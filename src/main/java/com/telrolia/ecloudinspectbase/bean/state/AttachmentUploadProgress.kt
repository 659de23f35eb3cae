/*
 * Mutable current upload index tracked against a fixed total upload count.
 */
package com.telrolia.ecloudinspectbase.bean.state

data class AttachmentUploadProgress(
    var currentUploadIndex: Int,
    val totalUploadCount: Int
)
