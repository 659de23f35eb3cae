/*
 * Builds display wrappers for issue records kept in the Skeg database. loadTemporaryData joins the
 * current user's records with those stored under the legacy key. For each record it counts the
 * important items whose state is false and formats the record time as a short date.
 */
package app.inspect

import api.ApiService2
import app.inspect.data.RemoteDataSource
import app.inspect.data.Repository
import app.inspect.upload.InspectConfig
import app.inspect.upload.TrueTimeUtils
import com.telrolia.inspect_for_skeg.bean.SkegImportItemWrapper
import com.telrolia.inspect_for_skeg.bean.SkegIssueAppendTemporaryDataWrapper
import com.telrolia.inspect_for_skeg.database.SkegDatabase

class SkegAppendDataRepository : Repository<ApiService2>(
    remoteDataSource = RemoteDataSource(ApiService2::class.java)
) {

    suspend fun loadTemporaryData(): List<SkegIssueAppendTemporaryDataWrapper> {
        val result = arrayListOf<SkegIssueAppendTemporaryDataWrapper>()
        // The DAO comes from the shared Skeg database instance, not from the inherited
        // localDataSource.
        val skegRepository = SkegDatabase.getOrCreateInstance().getSkegDao()
        // 当前用户的数据加上旧版遗留（"oldCompact"）的数据
        val finalList =
            skegRepository.getIssueList(InspectConfig.userId, InspectConfig.sysId) +
                SkegDatabase.getOrCreateInstance().getSkegDao().getIssueList("oldCompact", "oldCompact")
        // Output keeps the concatenation order, current-user records first; e.g. 3 user and 2
        // legacy records give 5 wrappers.
        finalList.forEach {
            val temporaryDataWrapper = SkegIssueAppendTemporaryDataWrapper(
                bindIssueAppend = it,
                reservoirName = it.reservoirName,
                waterLevel = it.waterLevel,
                checkedImportantPartCount = it.importItem.filterUnfinished().size.toString(),
                date = TrueTimeUtils.getShortDateFormatInstance()
                    .format(it.time)
            )

            result.add(temporaryDataWrapper)
        }
        return result
    }

    /**
     * Keeps items whose itemState is false; e.g. states [true, false, false] keep 2, which the
     * wrapper stores as the string "2".
     */
    fun List<SkegImportItemWrapper>.filterUnfinished(): List<SkegImportItemWrapper> {
        return filter { !it.itemState }
    }
}
