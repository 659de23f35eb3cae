/*
 * Builds record rows for the common issues of one inspection on the IO dispatcher. The caller
 * supplies the mark keys. Every row's location is the inspection's taskName, or "" when null.
 */
package com.telrolia.issueupload.model

import com.telrolia.inspectbase.data.wrapper.IssueRecordDataWrapper
import com.telrolia.inspectbase.database.entity.Inspect
import com.telrolia.inspectbase.util.InspectDataBaseUtil
import com.telrolia.inspectbase.util.IssueRecordUtil
import com.telrolia.issueupload.contract.IssueRecordFragmentContract
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class IssueRecordFragmentModel : IssueRecordFragmentContract.IIssueRecordFragmentModel {

    /**
     * markList needs at least three entries, though index 1 is never read; with fewer entries,
     * indexing fails only once an issue exists.
     */
    override suspend fun getIssueRecord(inspect: Inspect, markList: List<String>): List<IssueRecordDataWrapper> {
        val recordWrapperList = mutableListOf<IssueRecordDataWrapper>()
        // The list is filled inside the IO block and returned after that block ends.
        withContext(Dispatchers.IO) {
            val commonIssueList = InspectDataBaseUtil.issueRepository
                .getCommonIssueByLocalInspectId(inspect.id)
            commonIssueList.forEach { commonIssue ->
                // markList[0]：条目标记，markList[2]：是否自行处理标记
                val itemList = IssueRecordUtil.getMarkValue(markList[0], commonIssue) ?: ""
                val issueLocation = inspect.taskName ?: ""
                // Only a mark reading "true", in any letter case, gives true; any other text or an
                // absent mark gives false.
                val dealStatus = IssueRecordUtil.getMarkValue(markList[2], commonIssue)?.toBoolean()
                    ?: false
                val recordWrapper = IssueRecordDataWrapper(
                    commonIssue.id, itemList, issueLocation, dealStatus, commonIssue.time, commonIssue
                )
                recordWrapperList.add(recordWrapper)
            }
        }
        return recordWrapperList
    }
}
