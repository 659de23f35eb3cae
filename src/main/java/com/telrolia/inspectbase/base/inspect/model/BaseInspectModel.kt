/*
 * Default bodies for the inspect model: close inspections left open from before today, pick the
 * one open inspection for today, and stop or pause an inspection. Repository and upload calls run
 * on Dispatchers.IO inside withContext. When several inspections are open today,
 * findTodayUnfinishedInspect keeps the first and passes each of the others to temporaryInspect in
 * a GlobalScope coroutine, so it returns before those pauses finish. stopInspect and
 * temporaryInspect both set endTime and endPosition, using the given location or else the last
 * trajectory point; stopInspect returns the upload result, while temporaryInspect only saves
 * locally.
 */
package com.telrolia.inspectbase.base.inspect.model

import com.telrolia.inspectbase.base.inspect.contract.BaseInspectContract
import com.telrolia.inspectbase.data.wrapper.StopTodayBeforeResultWrapper
import com.telrolia.inspectbase.data.wrapper.ValidAMapLocation
import com.telrolia.inspectbase.database.entity.Inspect
import com.telrolia.inspectbase.util.ECloudConfig
import com.telrolia.inspectbase.util.InspectDataBaseUtil
import com.telrolia.inspectbase.util.InspectUploadUtil
import com.telrolia.inspectbase.util.TrajectoryUtil
import app.inspect.upload.TrueTimeUtils

import logging.LogUtil

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

interface BaseInspectModel : BaseInspectContract.IBaseInspectModel {
    override suspend fun findTodayBeforeUnfinishedInspect(inspectType: String): StopTodayBeforeResultWrapper {
        // Counts records that were given an end time and saved; the result is a full success only
        // when this matches the number found.
        var successFinishedCount = 0
        var dataList: List<Inspect>? = null

        withContext(Dispatchers.IO) {
            // 查询当天开始前未结束的
            val toadyStartTimeMillis =
                TrueTimeUtils.getTodayStartTimeMillis(TrueTimeUtils.getNowDate())
            // Selects open inspections of this type for the current sysId and user that started
            // before today's start time.
            dataList =
                InspectDataBaseUtil.inspectRepository.getUnFinishedInspectBeforeTheTime(
                    ECloudConfig.sysId,
                    ECloudConfig.userInfo,
                    inspectType,
                    toadyStartTimeMillis
                )
            // With nothing found the count stays 0, and the method ends at the (false, null)
            // return below.
            if (dataList.isNullOrEmpty()) {
                return@withContext
            }
            dataList!!.forEach {
                // Each record is closed at the current time when it is reached, not at one shared
                // time.
                it.endTime = TrueTimeUtils.getNowTimeMillis()
                InspectDataBaseUtil.inspectRepository.updateInspect(it)
                successFinishedCount++
            }

        }
        LogUtil.log("查找并结束今天之前未结束的巡查完成:$dataList，，，，，$successFinishedCount")
        dataList?.let {
            // Example: 3 records found and all 3 saved gives 3 == 3, so the result is true and
            // carries the list.
            if (it.isNotEmpty()) {
                // 比较是否数量是否一致来判断是不是全部结束 successFinishedCount == it.size
                return StopTodayBeforeResultWrapper(successFinishedCount == it.size, dataList)
            }
        }
        // Reached when nothing was found, so false here means there was nothing to close.
        return StopTodayBeforeResultWrapper(false, null)
    }

    override suspend fun findTodayUnfinishedInspect(inspectType: String): Inspect? {
        val dataList = arrayListOf<Inspect>()
        withContext(Dispatchers.IO) {
            val todayStartTimeMillis =
                TrueTimeUtils.getTodayStartTimeMillis(TrueTimeUtils.getNowDate())
            // Together with the start time, this limits the query to open inspections that began
            // today.
            val toadyEndTimeMillis =
                TrueTimeUtils.getToadyEndTimeMillis(TrueTimeUtils.getNowDate())
            dataList.addAll(
                InspectDataBaseUtil.inspectRepository.getUnFinishedInspectByTimePeriod(
                    ECloudConfig.sysId,
                    ECloudConfig.userInfo,
                    inspectType,
                    todayStartTimeMillis,
                    toadyEndTimeMillis
                )
            )
        }
        LogUtil.log("查找今天内未结束的巡查:$dataList")
        return when {
            dataList.size == 1 -> {
                LogUtil.log("今天内未结束的任务只有一条，直接返回")
                dataList.first()
            }
            dataList.size > 1 -> {
                // 筛选要结束的数据
                val removeList = arrayListOf<Inspect>()
                // Index 0 is kept and every other record is paused, so the repository's order
                // decides which one stays open. For example, 3 records means 2 are paused.
                dataList.forEachIndexed { index, inspect ->
                    if (index != 0) {
                        removeList.add(inspect)
                    }
                }
                removeList.forEach { item ->
                    GlobalScope.launch {
                        // A pause time is passed, so temporaryInspect does not look up a
                        // trajectory time, and a null position makes it use the last trajectory
                        // point.
                        temporaryInspect(item, TrueTimeUtils.getNowTimeMillis(), null)
                    }
                }
                LogUtil.log("结束今天内未结束的除了最新的一条外的所有巡查")
                dataList.first()
            }
            else -> null
        }
    }

    override suspend fun stopInspect(
        inspect: Inspect,
        stopTime: Long,
        endPosition: ValidAMapLocation?
    ): Boolean {
        return withContext(Dispatchers.IO) {
            val lastTrajectoryPoint = TrajectoryUtil.getLastTrajectoryPoint(inspect)
            // The end position comes from the given location if there is one, otherwise from the
            // last trajectory point read above.
            inspect.endTime = stopTime
            inspect.endPosition = if (endPosition != null) {
                ECloudConfig.validAMapLocation2JsonObject(endPosition).toString()
            } else {
                lastTrajectoryPoint.toString()
            }
            // The Boolean returned by the upload becomes the result of stopInspect.
            InspectUploadUtil.uploadInspectDataToStopInspect(inspect)
        }
    }

    override suspend fun temporaryInspect(
        inspect: Inspect,
        pauseTime: Long?,
        endPosition: ValidAMapLocation?
    ) {
        withContext(Dispatchers.IO) {
            val trajectoryPoint = TrajectoryUtil.getLastTrajectoryPoint(inspect)
            // End time order: the given pauseTime, else the last trajectory point's time, else the
            // current time.
            var aMapLocation: Long? = pauseTime
            if (aMapLocation == null) {
                val validAMapLocation = if (trajectoryPoint == null) {
                    null
                } else {
                    ECloudConfig.jsonObjectToValidAMapLocation(trajectoryPoint)
                }
                // 没有暂停时间时取最后轨迹点的时间，再没有则取当前时间
                aMapLocation = validAMapLocation?.data?.time ?: TrueTimeUtils.getNowTimeMillis()
            }
            inspect.endTime = aMapLocation
            inspect.endPosition = if (endPosition != null) {
                ECloudConfig.validAMapLocation2JsonObject(endPosition).toString()
            } else {
                trajectoryPoint.toString()
            }

            // Saves only to the local repository, with no upload, unlike stopInspect.
            InspectDataBaseUtil.inspectRepository.updateInspect(inspect)
            return@withContext
        }

    }
}
