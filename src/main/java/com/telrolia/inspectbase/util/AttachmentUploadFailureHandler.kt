/*
 * Handles a failed issue-attachment upload by logging the exception's message and text, then
 * printing its stack trace if there is one.
 */
package com.telrolia.inspectbase.util

import logging.LogUtil

internal object AttachmentUploadFailureHandler : (Throwable?, String, Int) -> Unit {
    override fun invoke(exception: Throwable?, message: String, code: Int) {
        LogUtil.e("问题附件上报失败:${exception?.message},,,$exception,,,$exception")
        exception?.printStackTrace()
        return
    }
}
