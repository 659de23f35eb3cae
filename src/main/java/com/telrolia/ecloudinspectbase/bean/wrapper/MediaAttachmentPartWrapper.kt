package com.telrolia.ecloudinspectbase.bean.wrapper

import model.Attachment
import hi.y_2

/**
 * Pairs an attachment with the y_2.c_2 value it belongs to.
 */
data class MediaAttachmentPartWrapper(val attachment: Attachment, val part: y_2.c_2)
