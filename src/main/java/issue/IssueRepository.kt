/*
 * Suspending load and save of IssueAppend records, with a non-suspending delete by id.
 */
package issue

import skeg.importer.IssueAppend

interface IssueRepository {
    suspend fun getIssueList(userId:String, orgId:String): List<IssueAppend>
    suspend fun saveIssueAppend(issueAppend: IssueAppend)
    fun deleteIssue(id:String)
}
