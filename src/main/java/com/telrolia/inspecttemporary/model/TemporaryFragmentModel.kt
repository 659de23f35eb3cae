/*
 * Loads the finished but not deleted inspections for the current system and user, optionally
 * narrowed to one inspect type, and wraps each one with two issue counts. All database reads run
 * inside a single withContext on Dispatchers.IO, and the list is returned only after that block
 * ends.
 */
package com.telrolia.inspecttemporary.model

import android.text.TextUtils
import com.telrolia.inspectbase.util.ECloudConfig
import com.telrolia.inspectbase.util.InspectDataBaseUtil
import com.telrolia.inspectbase.util.IssueRelationUtil
import com.telrolia.inspecttemporary.contract.TemporaryFragmentContract
import com.telrolia.inspecttemporary.data.TemporaryInspectWrapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

open class TemporaryFragmentModel : TemporaryFragmentContract.ITemporaryModel {
    override suspend fun getTemporaryTask(inspectType: String): ArrayList<TemporaryInspectWrapper> {
        val resultList = arrayListOf<TemporaryInspectWrapper>()
        withContext(Dispatchers.IO) {
            // An empty inspectType runs the query across all types; any non-empty value filters to
            // that type.
            val taskList = if (!TextUtils.isEmpty(inspectType)) {
                InspectDataBaseUtil.getInspectRepository().getFinishedButNotDeleteInspect(
                    ECloudConfig.sysId, ECloudConfig.userInfo, inspectType
                )
            } else {
                InspectDataBaseUtil.getInspectRepository().getAllTypeFinishedButNotDeleteInspect(
                    ECloudConfig.sysId, ECloudConfig.userInfo
                )
            }
            taskList.forEach { inspect ->
                // 关联任务名称
                val inspectName = inspect.taskName
                // 总问题个数
                var totalIssueCount = 0
                // 待整改的问题个数
                var inprogressIssueCount = 0
                // 问题列表
                val issueList = InspectDataBaseUtil.getIssueRepository().getIssueExceptSnapShot(inspect.id)
                // One issue can raise either count, both or neither. For example, an issue with
                // isDealBySelf -1 and issueState false adds one to each count.
                issueList.forEach { issue ->
                    if (issue.isDealBySelf == -1) {
                        inprogressIssueCount++
                    }
                    IssueRelationUtil.getIssueRelationWrapper(issue)?.let {
                        // A state of false or null is counted and true is skipped; issues with no
                        // relation wrapper are skipped too.
                        if (it.issueState != true) {
                            totalIssueCount++
                        }
                    }
                }
                val inspectTime = inspect.startTime
                // Inspections without a task name are left out, so the result can be shorter than
                // taskList.
                if (inspectName != null) {
                    resultList.add(TemporaryInspectWrapper(inspect, inspectName, totalIssueCount, inprogressIssueCount, inspectTime))
                }
            }
        }
        return resultList
    }
}
