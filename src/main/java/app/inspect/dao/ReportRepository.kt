/*
 * Declares storage for inspection reports tied to an inspect id, with lookups optionally filtered
 * by issue configuration type and bulk deletion per inspection.
 */
package app.inspect.dao

import androidx.lifecycle.LiveData
import com.telrolia.ecloudinspectbase.bean.common.IssueConfigType
import inspect.data.InspectReport

interface ReportRepository {
    suspend fun insertReport(report: InspectReport)
    suspend fun getReportsByType(inspectId: String, reportType: IssueConfigType): List<InspectReport>
    suspend fun getReportsByInspectId(inspectId: String): List<InspectReport>
    suspend fun updateReport(report: InspectReport)
    suspend fun deleteReport(report: InspectReport)
    suspend fun deleteReportsByInspectId(inspectId: String)
    /**
     * Not a suspend call: returns LiveData of the inspection's reports for callers to observe.
     */
    fun observeReports(inspectId: String): LiveData<List<InspectReport>>
}
