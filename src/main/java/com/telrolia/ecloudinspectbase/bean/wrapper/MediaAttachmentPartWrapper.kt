package com.telrolia.ecloudinspectbase.bean.wrapper

import inspect.data.Attachment
import okhttp3.MultipartBody

/**
 * Pairs an attachment with the multipart body part it belongs to.
 */
data class MediaAttachmentPartWrapper(val attachment: Attachment, val part: MultipartBody.Part)
