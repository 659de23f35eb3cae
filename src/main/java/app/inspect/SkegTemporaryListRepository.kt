/*
 * Lists the current user's locally stored inspections for the current system as rows. Each row
 * holds a task name, a count of abnormal reports and a short formatted start time. Without a local
 * data source the result is empty, and a missing DAO counts as no inspections or no reports.
 */
package app.inspect

import app.inspect.data.Repository
import app.inspect.upload.InspectConfig
import app.inspect.upload.TrueTimeUtils
import com.telrolia.inspect_for_skeg.bean.SkegTemporaryListItemWrapper

class SkegTemporaryListRepository : Repository<Any>(remoteDataSource = null) {
    suspend fun loadTemporaryList(): List<SkegTemporaryListItemWrapper> {
        val result = arrayListOf<SkegTemporaryListItemWrapper>()
        val mLocalDataSource = localDataSource ?: return result

        val finalList =
            mLocalDataSource.database.getInspectDao()?.getInspectsByOrg(
                InspectConfig.sysId,
                InspectConfig.currentUserId
            ) ?: emptyList()
        // One report query runs per inspection, so cost grows with the number of inspections.
        finalList.forEach { inspect ->
            val inspectList =
                mLocalDataSource.database.getReportDao()?.getReportsByInspectId(inspect.id) ?: emptyList()
            // 只统计明确标记为非正常状态的记录
            val numCount =
                inspectList.count { it.extend?.isNormalState == false }
            // A null task name is shown as an empty string.
            val data = SkegTemporaryListItemWrapper(
                inspect = inspect,
                inspectName = inspect.extend.taskName ?: "",
                issueCount = numCount,
                inspectTime = TrueTimeUtils.getShortDateFormatInstance().format(inspect.beginTime)
            )
            result.add(data)
        }
        return result
    }
}
