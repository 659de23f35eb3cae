/*
 * Reports whether the inspection for a given relation's plan exists locally and whether it has
 * ended. reportInspectStatus runs the lookup on MainAliveService.scope with the IO dispatcher,
 * then hands a LocalInspectStatus to the listener on the main thread. findInspectRecord matches
 * records by the "planId" that parsePlanId extracts from each record's project JSON.
 */
package app.inspect.upload

import com.telrolia.ecloudinspectbase.database.InspectDatabase
import com.telrolia.module_location.alive.service.MainAliveService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import inspect.data.InspectRecord
import org.json.JSONObject

/**
 * 查询巡查状态
 */
object InspectStatusQuery {

    /**
     * started means a matching record was found, and finished that its endTime is positive; planId
     * is empty when the relation has none.
     */
    data class LocalInspectStatus(
        val started: Boolean,
        val finished: Boolean,
        val inspectId: String?,
        val planId: String
    )

    interface InspectStatusListener {
        fun onInspectStatusResult(status: LocalInspectStatus)
    }

    fun reportInspectStatus(relation: String, inspectStatusListener: InspectStatusListener) {
        MainAliveService.scope.launch(Dispatchers.IO) {
            val currentInspect = findInspectRecord(relation)
            val started = currentInspect != null
            val finished = isFinished(currentInspect)
            val inspectId = currentInspect?.id
            val planId = parsePlanId(relation)
            val inspectStatus = LocalInspectStatus(started, finished, inspectId, planId)
            withContext(Dispatchers.Main) {
                inspectStatusListener.onInspectStatusResult(inspectStatus)
            }
        }
    }

    suspend fun findInspectRecord(relation: String): InspectRecord? {
        var realInspect: InspectRecord? = null
        val thisPlanId = parsePlanId(relation)
        val inspects = InspectDatabase.database.getInspectDao()?.getAllInspects(
            InspectConfig.sysId,
            InspectConfig.currentUserId
        ) ?: emptyList()
        for (inspect in inspects) {
            val comparedPlanId = inspect.project?.let { parsePlanId(it) }
            // An empty planId never matches, and the first match in DAO order wins; a null DAO
            // yields no records and therefore a null result.
            if (thisPlanId.isNotEmpty() && thisPlanId == comparedPlanId) {
                realInspect = inspect
                break
            }
        }
        return realInspect
    }

    fun parsePlanId(relationDataJson: String): String {
        try {
            val json = JSONObject(relationDataJson)
            if (json.has("planId")) {
                return json.optString("planId")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

    fun isFinished(inspect: InspectRecord?): Boolean {
        // A null record maps to -1, so it counts as unfinished, as does an endTime of 0.
        val endTime = inspect?.endTime ?: -1L
        return endTime > 0
    }
}
