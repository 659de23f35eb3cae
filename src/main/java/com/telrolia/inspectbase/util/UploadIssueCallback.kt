/*
 * Turns an upload request's outcome into a flag. The callback attaches handlers to a request
 * status; a true success sets a Boolean reference shared with the caller, and failures are only
 * logged with the issue list.
 */
package com.telrolia.inspectbase.util

import com.telrolia.inspectbase.data.api.RetrofitRequestStatus
import com.telrolia.inspectbase.database.entity.Issue
import logging.LogUtil
import kotlin.jvm.internal.Ref

internal class UploadIssueCallback(
    private val issueUploadSuccess: Ref.BooleanRef,
    private val issueList: List<Issue>
) : (RetrofitRequestStatus<Boolean>) -> Unit {

    override fun invoke(requestStatus: RetrofitRequestStatus<Boolean>) {
        requestStatus.onSuccess = {
            if (it) {
                issueUploadSuccess.element = true
                LogUtil.info("接口返回问题上报成功:$it")
            }
            Unit
        }

        requestStatus.onFailure = { throwable, _, _ ->
            LogUtil.error("问题${issueList}上报失败:${throwable?.message}")
            throwable?.printStackTrace()
        }
    }
}
