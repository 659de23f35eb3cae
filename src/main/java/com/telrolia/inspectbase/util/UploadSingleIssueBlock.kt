/*
 * Uploads one issue only when its inspect has a server id. The media go first, and the issue
 * record is sent only if uploadMedia succeeds. A missing inspect, an empty inspect id or failed
 * media all return false.
 */
package com.telrolia.inspectbase.util

import android.text.TextUtils
import com.telrolia.inspectbase.database.entity.Inspect
import com.telrolia.inspectbase.database.entity.Issue
import kotlinx.coroutines.CoroutineScope

/**
 * 上传单个问题
 */
internal suspend inline fun CoroutineScope.uploadSingleIssueBlock(inspect: Inspect?, issue: Issue): Boolean {
    val newInspect = InspectUploadUtil.checkAndSetInspectId(inspect, issue.localInspectId) ?: return false
    if (TextUtils.isEmpty(newInspect.inspectId)) {
        // 巡检还未上传
        return false
    } else {
        return if (IssueUploadUtil.uploadMedia(issue)) {
            IssueUploadUtil.doIssueUpload(issue, newInspect)
        } else {
            false
        }
    }
}
