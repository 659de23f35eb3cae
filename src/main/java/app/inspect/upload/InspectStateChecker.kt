/*
 * Decides what happens to a user's open inspection records when an inspection is started or
 * resumed. checkInspectState loads the records for the config code and the current org and user,
 * and closes every one but the last through prepareInspect. It then calls exactly one
 * InspectStateCallback method for the last record: no unfinished record, suspended, conflict or
 * continue. prepareInspect writes an end time and location taken from the newest stored track
 * point. parsePlanId lets records be compared by their "planId" JSON field.
 */
package app.inspect.upload

import app.location.filter.toLocationWrapper
import com.telrolia.ecloudinspectbase.database.InspectDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger2
import inspect.data.InspectRecord
import java.util.Date
import org.json.JSONObject
import trajectory.FileUtils

/**
 * 处理巡查任务启动/继续时的状态判断和 UI 回调
 */
class InspectStateChecker internal constructor() {

    /**
     * Returns an empty string when the JSON is malformed or has no "planId", so two records that
     * both lack it compare as the same plan.
     */
    fun parsePlanId(relationDataJson: String): String {
        try {
            val json = JSONObject(relationDataJson)
            if (json.has("planId")) {
                return json.optString("planId")
            }
        } catch (e: Exception) {
            // JSON 解析失败
        }
        return ""
    }

    suspend fun prepareInspect(inspect: InspectRecord) {
        val id = inspect.id
        val setting = FileUtils.store.getNewestPoint(id)
        // With no stored point, the record is closed at the current time and endLoc becomes null.
        val duration = setting?.updateTime ?: TimeUtil.instance.now().time
        inspect.endTime = duration
        val location = setting?.description
        inspect.endLoc = location?.toLocationWrapper()
        InspectDatabase.database.getInspectDao()?.finishInspect(id, inspect.endLoc, inspect.endTime)
    }

    /**
     * 检查是否有未结束的巡查，通过回调返回相应的状态供 UI 处理
     *
     */
    suspend fun checkInspectState(
        configCode: String,
        relation: String?,
        allowResumeTodayBefore: Boolean,
        callback: InspectStateCallback
    ) = withContext(Dispatchers.IO) {
        val inspects = InspectDatabase.database.getInspectDao()!!.getInspectsByTypeAndOrg(
            configCode,
            InspectConfig.sysId,
            InspectConfig.currentUserId
        )

        Logger2.info("未结束的巡查数量：${inspects.size}")

        // 暂停之前未完成的巡查点信息
        if (inspects.size > 1) {
            // Closes all but the last-listed record; with three records, the first two are closed
            // and only the third is checked below.
            val suspendedInspects = inspects.subList(0, inspects.size - 1)
            for (inspect in suspendedInspects) {
                prepareInspect(inspect)
            }
        }

        val lastInspect = inspects.lastOrNull()

        if (lastInspect == null) {
            Logger2.info("不存在未结束的巡查")
            callback.onNoUnfinished()
            return@withContext
        }

        Logger2.info("存在未结束的巡查:$lastInspect")
        // Formats now with the short date format and parses it back; the resulting time is used as
        // the start of today.
        val todayBegin = TrueTimeUtils.getShortDateFormatInstance().let { it.parse(it.format(Date()))!!.time }

        if (lastInspect.beginTime < todayBegin && !allowResumeTodayBefore) {
            // 今天以前的巡查，需要暂存
            prepareInspect(lastInspect)
            callback.onSuspended(lastInspect)
            Logger2.info("未结束的巡查已被暂存，$lastInspect")
            return@withContext
        }

        val relationPlanId = lastInspect.project?.let { parsePlanId(it) }
        val inputPlanId = relation?.let { parsePlanId(it) }

        // Only a non-empty relation can conflict. For example, relation {"planId":"A"} goes to
        // onConflict against a record whose project is {"planId":"B"} or that has no project. A
        // null or empty relation always continues.
        if (!relation.isNullOrEmpty() &&
            (relationPlanId == null || inputPlanId == null || relationPlanId != inputPlanId)
        ) {
            Logger2.info("未结束的巡查和传入的relation不相同，弹窗提示")
            callback.onConflict(lastInspect)
        } else {
            Logger2.info("未结束的巡查和传入的relation相同，不弹窗")
            callback.onContinue(lastInspect)
        }
    }

    interface InspectStateCallback {
        fun onNoUnfinished()

        fun onConflict(inspect: InspectRecord)

        fun onContinue(inspect: InspectRecord)

        fun onSuspended(inspect: InspectRecord)
    }
}
