/*
 * Loads saved inspect records and issue records on a coroutine in MainAliveService's scope and
 * hands both lists to a listener. The DAO reads run on the IO dispatcher. The listener is called
 * only after withContext returns, so it receives fully filled lists on the scope's own context.
 */
package app.inspect2

import app.inspect.upload.InspectConfig
import com.telrolia.ecloudinspectbase.database.InspectDatabase
import com.telrolia.module_location.alive.service.MainAliveService
import skeg.importer.IssueAppend
import inspect.data.InspectRecord
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object TemporaryInspectLoader {
    /**
     * 使用MainAliveService的协程作用域加载暂存的巡检记录和缺陷
     */
    fun loadTemporaryInspects(listener: TemporaryInspectListener) {
        MainAliveService.scope.launch {
            val inspectList = mutableListOf<InspectRecord>()
            val issueList = mutableListOf<IssueAppend>()
            
            withContext(Dispatchers.IO) {
                // 获取巡检记录
                val inspectDao = InspectDatabase.database.getInspectDao()
                // A null inspect DAO contributes no records instead of failing.
                inspectList.addAll(
                    inspectDao?.getInspectsByOrg(
                        orgId = InspectConfig.sysId,
                        userInfo = InspectConfig.currentUserId
                    ) ?: emptyList()
                )
                
                // 获取缺陷记录
                val skegDao = com.telrolia.inspect_for_skeg.database.SkegDatabase.getOrCreateInstance().getSkegDao()
                issueList.addAll(
                    skegDao.getIssueList(InspectConfig.userId, InspectConfig.sysId)
                )
                // Issues stored under the fixed "oldCompact" user and org values are appended
                // after the current user's issues, so both sets reach the listener in a single
                // list.
                issueList.addAll(
                    skegDao.getIssueList("oldCompact", "oldCompact")
                )
            }
            
            // 通知监听者
            listener.temporaryInspectList(inspectList, issueList)
        }
    }

    /**
     * 巡检数据监听接口
     */
    interface TemporaryInspectListener {
        fun temporaryInspectList(
            inspectList: List<InspectRecord>,
            issueApendList: List<IssueAppend>
        )
    }
}
