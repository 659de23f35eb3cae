/*
 * Loads an inspection's issues of one report type from the local repository and flattens each into
 * a TemporaryIssueRecordDataWrapper holding three mark values, its time and the issue itself.
 */
package com.telrolia.inspectbase.util

import com.telrolia.inspectbase.data.wrapper.TemporaryIssueRecordDataWrapper
import com.telrolia.inspectbase.database.entity.Inspect
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 获取当前类型的任务任务点id的 列表数据
 */
object IssueListUtil {

    /**
     * @param inspect 巡查对象
     * @param reportType 问题类型
     */
    suspend fun getIssueList(inspect: Inspect, reportType: Int): MutableList<TemporaryIssueRecordDataWrapper> {
        // Runs on the IO dispatcher because it reads the issue repository.
        return withContext(Dispatchers.IO) {
            val issues = InspectDataBaseUtil.issueRepository.getIssueListByReportType(inspect.id, reportType)
            val data = issues.map {
                // The three mark values are looked up under the keys at indexes 0, 1 and 2 of the
                // literal list, in that order; a missing value becomes an empty string, so those
                // fields are never null.
                TemporaryIssueRecordDataWrapper(
                    it.id,
                    IssueRecordUtil.getMarkValue(
                        mutableListOf<String>("tpsp", "lxxz", "clfs", "")[0], it
                    ) ?: "",
                    IssueRecordUtil.getMarkValue(
                        mutableListOf<String>("tpsp", "lxxz", "clfs", "")[1], it
                    ) ?: "",
                    IssueRecordUtil.getMarkValue(
                        mutableListOf<String>("tpsp", "lxxz", "clfs", "")[2], it
                    ) ?: "",
                    it.time, it
                )
            }
            // Returns a new mutable list; an inspection with no issues of this type gives an empty
            // list.
            data.toMutableList()
        }
    }
}
