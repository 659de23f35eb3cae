/*
 * Answers plan-status questions for locally stored inspection records by reading every record for
 * the configured system and user and matching them on the plan id parsed from each record's
 * relation string. existInspect and inspectListInCycle do the matching.
 * canStartNewInspectInThisCycle and isInspectStarted build on them. isInspectStarted runs the
 * lookup on the IO dispatcher and hands an InspectState to a listener on the main dispatcher.
 */
package com.telrolia.inspectbase.util

import com.telrolia.inspectbase.database.entity.Inspect
import com.telrolia.inspectbase.util.InspectRelationParser.getBeginTime
import com.telrolia.inspectbase.util.InspectRelationParser.getEndTime
import com.telrolia.inspectbase.util.InspectRelationParser.getPlanId
import com.telrolia.inspectbase.util.InspectRelationParser.getServerRestInspectCount
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object InspectStatusUtil {

    /**
     * planId comes from the matched record's relation, and is an empty string when no record
     * matched.
     */
    data class InspectState(
        val started: Boolean,
        val finished: Boolean,
        val inspectId: String?,
        val planId: String
    )

    /**
     * 判断传入的计划信息，是否可以在这个周期中创建一个新的巡查记录。
     * 如果返回结果为true,说明未超出周期中的巡查对象规定要求。
     * 如果返回结果为false,说明超出当前周期中的巡查对象规定要求。
     */
    suspend fun canStartNewInspectInThisCycle(relation: String): Boolean {
        val planCount = getServerRestInspectCount(relation)

        /**
         * For example, with a server count of 3 and two matching records in their windows, 2 < 3
         * gives true; a third record makes it false.
         */
        if (inspectListInCycle(relation).size < planCount) {
            return true
        } else {
            return false
        }
    }

    /**
     * 是否有本地相同的计划 返回相同的计划
     */
    suspend fun existInspect(relation: String): Inspect? {
        val planId = getPlanId(relation)
        val inspectList =
            InspectDataBaseUtil.inspectRepository.getAllInspectNoInspectType(
                ECloudConfig.sysId,
                ECloudConfig.userInfo
            )
        var foundedInspect: Inspect? = null
        // The loop never breaks, so when several records share the plan id, the last one in list
        // order is returned.
        for (inspect in inspectList) {
            val inspectPlanId = getPlanId(inspect.relation ?: "")
            if (planId == inspectPlanId) {
                foundedInspect = inspect
            }
        }
        return foundedInspect
    }

    /**
     * 本周期该计划已经创建的inspect
     */
    suspend fun inspectListInCycle(tempRelation: String): List<Inspect> {
        val planId = getPlanId(tempRelation)
        val inspectList =
            InspectDataBaseUtil.inspectRepository.getAllInspectNoInspectType(
                ECloudConfig.sysId,
                ECloudConfig.userInfo
            )
        val foundedInspects = mutableListOf<Inspect>()
        val inspectListInCycle = mutableListOf<Inspect>()
        for (inspect in inspectList) {
            // The begin and end times come from each record's own relation, not from tempRelation;
            // records without a relation or without both times are skipped.
            val beginTime = inspect.relation?.let { getBeginTime(it) }
            val endTime = inspect.relation?.let { getEndTime(it) }
            if (beginTime != null && endTime != null) {
                // Both bounds are inclusive, so a start time equal to beginTime or endTime counts.
                if (inspect.startTime >= beginTime && inspect.startTime <= endTime) {
                    foundedInspects.add(inspect)
                }
            }
        }

        // This second pass keeps only the records in their window whose plan id equals the
        // requested one.
        for (inspect in foundedInspects) {
            val tempPlanId = getPlanId(inspect.relation ?: "")
            if (planId == tempPlanId) {
                inspectListInCycle.add(inspect)
            }
        }
        return inspectListInCycle
    }

    /**
     * 判断改巡检是否完成
     */
    fun isInspectFinished(inspect: Inspect?): Boolean {
        // Elvis binds tighter than >, so a null inspect yields -1 > 0 and returns false; only a
        // positive endTime counts as finished.
        return inspect?.endTime ?: -1 > 0
    }

    /**
     * 判断计划是否已经开始
     */
    fun isInspectStarted(relation: String, listener: InspectStateListener) {
        // Returns at once; the result arrives later through the listener.
        GlobalScope.launch(Dispatchers.IO) {
            val inspect = existInspect(relation)
            val isInspectStarted = inspect != null
            val isInspectFinished = isInspectFinished(inspect)
            val inspectId = inspect?.id
            val planId = inspect?.relation?.let { getPlanId(it) } ?: ""

            val inspectState = InspectState(isInspectStarted, isInspectFinished, inspectId, planId)

            withContext(Dispatchers.Main) {
                listener.stateCallback(inspectState)
            }
        }
    }

    interface InspectStateListener {
        fun stateCallback(state: InspectState)
    }
}
