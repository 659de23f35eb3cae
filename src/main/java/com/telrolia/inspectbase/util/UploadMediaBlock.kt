/*
 * Starts attachment uploads for every media key of an issue: first the keys on the issue object,
 * then those under its deal object. It reports whether every key is accounted for in a shared
 * counter. Keys with no attachments are counted at once. Keys with attachments hand the counter to
 * their callback instead.
 */
package com.telrolia.inspectbase.util

import com.telrolia.inspectbase.database.entity.Issue
import com.telrolia.inspectbase.extension.retrofit
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import org.json.JSONArray
import org.json.JSONObject

@Suppress("UNCHECKED_CAST")
internal suspend inline fun CoroutineScope.uploadMediaBlock(issue: Issue): Boolean {
    val issueElementMediaJsonKey = IssueRelationUtil.getIssueMediaJsonKey(issue)
    val issueDealMediaJsonKey = IssueRelationUtil.getIssueDealBySelfMediaJsonKey(issue)
    val issueObject = IssueRelationUtil.getIssueJsonObjectByIssue(issue)
    // IntRef lets the callbacks created below share and change one counter with this function.
    val mediaCount = Ref.IntRef()
    // 多媒体检测
    issueElementMediaJsonKey.forEach {
        val attachmentPartList = IssueUploadUtil.getAttachmentPartList(issueObject.opt(it) as JSONArray, issueObject)
        if (attachmentPartList.isNotEmpty()) {
            retrofit(
                UploadAttachmentCoroutine(attachmentPartList)::invoke,
                RetrofitAttachmentCallback(this, mediaCount, issue, it)
            )
        } else {
            mediaCount.element++
        }
    }
    issueDealMediaJsonKey.forEach {
        val dealObject = issueObject.opt("deal") as? JSONObject
        val attachmentPartList = IssueUploadUtil.getAttachmentPartList(dealObject?.opt(it) as JSONArray, issueObject)
        if (attachmentPartList.isNotEmpty()) {
            retrofit(
                SelfUploadAttachmentCoroutine(attachmentPartList)::invoke,
                UploadMediaDealCallback(this, mediaCount, issue, it)
            )
        } else {
            mediaCount.element++
        }
    }
    // True only if the counter equals the total key count when the loops end. For example, two
    // element keys and one deal key need mediaCount 3. Uploaded keys count toward this only if
    // their success handlers have added to mediaCount before this line.
    return mediaCount.element == issueElementMediaJsonKey.size + issueDealMediaJsonKey.size
}
