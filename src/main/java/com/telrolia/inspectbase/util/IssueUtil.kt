/*
 * Counts the issues whose stored relation JSON marks them abnormal. It parses each issue's
 * relationData on the IO dispatcher, so the calling coroutine's thread is not blocked by the
 * parsing.
 */
package com.telrolia.inspectbase.util

import com.telrolia.inspectbase.GenericInspect
import com.telrolia.inspectbase.data.wrapper.IssueRelationWrapper
import com.telrolia.inspectbase.database.entity.Issue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object IssueUtil {

    suspend fun getAbNormalIssueCount(issueList: List<Issue>): Int {
        return withContext(Dispatchers.IO) {
            var abNormalCount = 0
            for (issue in issueList) {
                val relationData = GenericInspect.getGSONInstance().fromJson<IssueRelationWrapper>(
                    issue.relationData,
                    IssueRelationWrapper::class.java
                )
                val state = relationData.issueState
                // Only an explicit false counts. A null state and true are both skipped, so three
                // issues with states false, null and true give a count of 1.
                if (state != null) {
                    if (!state) {
                        abNormalCount++
                    }
                }
            }
            return@withContext abNormalCount
        }
    }

}
