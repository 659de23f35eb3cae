/*
 * Turns the self-handled issues stored for one local inspection into record rows for display. Each
 * row takes the "tpsp" mark as item text, the "lxxz" mark as location and a status flag from
 * isDealBySelf, with absent marks becoming empty strings.
 */
package com.telrolia.issueupload.model

import com.telrolia.inspectbase.data.wrapper.IssueRecordDataWrapper
import com.telrolia.inspectbase.database.entity.Issue
import com.telrolia.inspectbase.util.InspectDataBaseUtil
import com.telrolia.inspectbase.util.IssueRecordUtil
import com.telrolia.issueupload.contract.DealBySelfRecordContract

class DealBySelfRecordModel : DealBySelfRecordContract.IDealBySelfRecordModel {

    /**
     * True only when isDealBySelf is exactly -1; any other value gives false.
     */
    private fun getDealStatus(issue: Issue): Boolean {
        return issue.isDealBySelf == -1
    }

    /**
     * Runs on the caller's dispatcher and keeps the repository's order; an empty query gives an
     * empty list.
     */
    override suspend fun getDealBySelfIssueList(localInspectId: String): List<IssueRecordDataWrapper> {
        val dealBySelfIssueList = InspectDataBaseUtil.issueRepository
            .getDealBySelfIssueListByLocalInspectId(localInspectId)
        val recordWrapperList = mutableListOf<IssueRecordDataWrapper>()
        dealBySelfIssueList.forEach { dealBySelfIssue ->
            val itemList = IssueRecordUtil.getMarkValue("tpsp", dealBySelfIssue) ?: ""
            val issueLocation = IssueRecordUtil.getMarkValue("lxxz", dealBySelfIssue) ?: ""
            val recordWrapper = IssueRecordDataWrapper(
                dealBySelfIssue.id, itemList, issueLocation,
                getDealStatus(dealBySelfIssue), dealBySelfIssue.time, dealBySelfIssue
            )
            recordWrapperList.add(recordWrapper)
        }
        return recordWrapperList
    }
}
