/*
 * Handles a failed self-handled attachment upload by logging the exception message and printing
 * its stack trace.
 */
package com.telrolia.inspectbase.util

import logging.LogUtil

internal object SelfAttachmentUploadFailureHandler : (Throwable?, String, Int) -> Unit {
    override fun invoke(exception: Throwable?, message: String, code: Int) {
        LogUtil.e("自行处理附件上报失败:${exception?.message}")
        exception?.printStackTrace()
        return
    }
}
