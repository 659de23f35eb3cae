/*
 * Exposes the issue rows of an IssueDao through suspend functions, each forwarding its arguments
 * to a single DAO call. Most reads, the bulk delete and the upload-status update are keyed by
 * localInspectId rather than by an issue id.
 */
package com.telrolia.inspectbase.database.repository

import com.telrolia.inspectbase.database.dao.IssueDao
import com.telrolia.inspectbase.database.entity.Issue

class IssueRepository(private val issueDao: IssueDao) {

    suspend fun insertIssue(issue: Issue) = issueDao.insertIssue(issue)

    suspend fun deleteIssue(issue: Issue) = issueDao.deleteIssue(issue)

    suspend fun deleteIssueByLocalInspectId(localInspectId: String) {
        issueDao.deleteIssueByLocalInspectId(localInspectId)
    }

    suspend fun updateIssue(issue: Issue) = issueDao.updateIssue(issue)

    /**
     * Takes a localInspectId, not an issue id, so the DAO call can affect every issue it matches
     * for that inspect, not just one row.
     */
    suspend fun updateIssueUploadStatus(localInspectId: String) {
        issueDao.updateIssueUploadStatus(localInspectId)
    }

    suspend fun getIssueById(id: String): Issue? {
        return issueDao.getIssueById(id)
    }

    /**
     * Calls the DAO's getIssueByLocalInspectId, while the next method calls
     * getIssueExceptOtherTypeByLocalInspectId; repository and DAO names do not match.
     */
    suspend fun getAllTypeIssueByLocalInspectId(localInspectId: String): List<Issue> {
        return issueDao.getIssueByLocalInspectId(localInspectId)
    }

    suspend fun getCommonIssueByLocalInspectId(localInspectId: String): List<Issue> {
        return issueDao.getIssueExceptOtherTypeByLocalInspectId(localInspectId)
    }

    suspend fun getUnUploadedIssueByLocalInspectId(localInspectId: String): List<Issue> {
        return issueDao.getUnUploadedIssueByLocalInspectId(localInspectId)
    }

    suspend fun getDealBySelfIssueListByLocalInspectId(localInspectId: String): List<Issue> {
        return issueDao.getDealBySelfIssueListByLocalInspectId(localInspectId)
    }

    suspend fun getIssueExceptSnapShot(localInspectId: String): List<Issue> {
        return issueDao.getIssueExceptSnapShot(localInspectId)
    }

    /**
     * reportType is an Int passed straight through, with no range check here.
     */
    suspend fun getIssueListByReportType(localInspectId: String, reportType: Int): List<Issue> {
        return issueDao.getIssueListByReportType(localInspectId, reportType)
    }
}
