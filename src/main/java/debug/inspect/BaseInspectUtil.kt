/*
 * Tracks an inspection session by keeping the timer switch, the location switch and the current
 * inspection id in Bootstrapper storage, and starts or stops location through LocationController.
 * Each location update saves a trajectory point on an IO coroutine, may send the unrectified
 * points to LBSTraceClient for rectification, and then recomputes the inspection's total distance
 * in InspectDatabase. The rectification round and its callbacks share pendingRectifyCount, so a
 * new round starts only after every batch of the last one has failed or been saved. Subclasses
 * supply the storage keys and the in-memory switch state.
 */
package debug.inspect

import android.text.TextUtils
import app.core.AppProvider
import app.inspect.upload.InspectConfig
import app.inspect.upload.TimeUtil
import app.location.filter.AMapLocationWrapper
import app.location.filter.LocationPointFilter
import app.location.filter.latLngToJson
import app.location.filter.locationToLatLng
import app.location.filter.toLocationWrapper
import app.location.filter.wrapperToJson
import com.amap.api.maps.AMapUtils
import com.amap.api.maps.model.LatLng
import com.amap.api.trace.LBSTraceClient
import com.amap.api.trace.TraceListener
import com.amap.api.trace.TraceLocation
import com.telrolia.ecloudinspectbase.bean.wrapper.RectificationTrajectoryWrapper
import com.telrolia.ecloudinspectbase.database.InspectDatabase
import com.telrolia.module_location.alive.service.MainAliveService
import com.telrolia.module_location.location.LocationController
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import settings.Setting
import settings.SettingExtended
import storage.Bootstrapper
import logging.Logger2
import trajectory.FileUtils
import trajectory.RectifiedPointDao
import java.util.Locale
import java.util.UUID
import java.util.concurrent.atomic.AtomicInteger

abstract class BaseInspectUtil {
    /**
     * Supplies the keys for the stored timer flag, started flag and inspection id that every
     * method here reads or writes.
     */
    abstract fun getInspectConfig(): InspectKeys
    abstract fun isTimerOn(): Boolean?
    abstract fun isLocationOn(): Boolean?
    abstract fun setTimerOn(bool:Boolean?)
    abstract fun setLocationOn(bool:Boolean?)
    /**
     * Held in memory only and starts empty, so the first call to updateInspectState always passes
     * the action-code guard.
     */
    var actionCode: String = ""
    /**
     * Counts rectification batches that have been sent but not yet finished: it goes up once per
     * batch in startRectify and down on failure or after saveRectifiedPoints has stored a result.
     */
    private val pendingRectifyCount = AtomicInteger(0)
    /**
     * 更新任务状态，保存计时器和定位开关，并启动或者停止定位。
     * @param newTimerState 计时器
     * @param newLocationState 定位器
     * @param newActionCode 操作（workflow code）
     */
    open fun updateInspectState(
        newTimerState: Boolean,
        newLocationState: Boolean,
        newActionCode: String
    ) {
        val oldActionCode = actionCode
        // When an action code is already held, a stop request (both flags false) from a different
        // action is logged and ignored. For example, with "A" held, (false, false, "B") returns
        // with nothing changed, while (false, false, "A") goes ahead.
        if (oldActionCode.isNotEmpty()) {
            if(oldActionCode != newActionCode) {
                if (!newLocationState && !newTimerState) {
                    Logger2.debug(
                        "insepctUtil",
                        "actionCode不一样:$newTimerState,,$newLocationState,,$newActionCode,,$oldActionCode"
                    )
                    return
                }
            }
        }
        // Only a start takes over the action code. A stop leaves the old code in place, so later
        // stop requests are still checked against it.
        if (newTimerState || newLocationState) {
            actionCode = newActionCode
        }
        // Both flags are stored before the in-memory setters run and before location is started or
        // stopped.
        Bootstrapper.put(
            getInspectConfig().inspectTimerKey(),
            newTimerState
        )
        Bootstrapper.put(
            getInspectConfig().inspectStartedKey(),
            newLocationState
        )
        setTimerOn(newTimerState)
        setLocationOn(newLocationState)
        // Only the location flag decides this; turning the timer on does not start location.
        if (newLocationState) {
            LocationController.startLocationIfNeeded()
        } else {
            LocationController.stopLocationIfUnused()
        }
    }

    fun onLocationUpdate(aMapLocationWrapper: AMapLocationWrapper) {
        // Nothing is saved while no inspection id is stored. The three steps run in order inside
        // one coroutine, but calculateDistance launches its own coroutine, so the distance work is
        // not awaited here.
        val inspectId = getInspectId()
        if (inspectId.isNotEmpty()) {
            MainAliveService.scope.launch(Dispatchers.IO) {
                saveTrajectoryPoint(aMapLocationWrapper)
                if (InspectConfig.isRectificationEnabled) {
                    startRectify()
                }
                calculateDistance()
            }
        }
    }

    /**
     * Converts stored rows into TraceLocation lists for the rectification service. Rows whose
     * description does not parse to a point are still added to the original list, so a group can
     * hold more original rows than trace points.
     */
    fun buildRectifyBatches(list: List<SettingExtended>): List<RectificationTrajectoryWrapper> {
        val result = mutableListOf<RectificationTrajectoryWrapper>()
        // Above this size the rows are split into groups of 50, each using its group index as its
        // id. Otherwise one group with id 0 holds every row.
        if (list.size > 500000) {
            //每50个为一组
            var total = list.size / 50
            val left = list.size % 50
            if (left > 0) {
                total++
            }
            for (i in 0 until total) {
                val child = mutableListOf<TraceLocation>()
                val original = mutableListOf<SettingExtended>()
                for (j in 0 until 50) {
                    var index = i * 50 + j
                    // Indices past the end are clamped to the last index. In the 500120-row
                    // example, the final group covers indices 500100 to 500149, so index 500119
                    // fills the 30 slots past the end.
                    if (index > list.lastIndex) {
                        index = list.lastIndex
                    }
                    original.add(list[index])
                    list[index].description.toLocationWrapper()?.point?.apply {
                        val traceLocation = TraceLocation()
                        traceLocation.latitude = latitude
                        traceLocation.longitude = longitude
                        traceLocation.speed = speed
                        traceLocation.bearing = bearing
                        traceLocation.time = time
                        child.add(traceLocation)
                    }
                }
                result.add(
                    RectificationTrajectoryWrapper(
                        i,
                        child,
                        original
                    )
                )
            }
        } else {
            val trajectoryList = mutableListOf<TraceLocation>()
            val original = mutableListOf<SettingExtended>()
            for (i in list.indices) {
                val wrapper = list[i].description.toLocationWrapper()
                val location = wrapper?.point
                original.add(list[i])
                if (location != null) {
                    val traceLocation = TraceLocation()
                    traceLocation.latitude = location.latitude
                    traceLocation.longitude = location.longitude
                    traceLocation.speed = location.speed
                    traceLocation.bearing = location.bearing
                    traceLocation.time = location.time
                    trajectoryList.add(traceLocation)
                }
            }
            result.add(RectificationTrajectoryWrapper(0, trajectoryList, original))
        }
        return result
    }


    fun saveTrajectoryPoint(aMapLocationWrapper: AMapLocationWrapper) {
        // Reads the stored id directly; a null or empty id skips the save.
        val inspectId = Bootstrapper.get(getInspectConfig().inspectIdKey()) as String?
        if (!inspectId.isNullOrEmpty()) {
            val point = SettingExtended()
            // Each point gets a fresh lowercase UUID as its name, and the inspection id is stored
            // in key.
            point.name = UUID.randomUUID().toString().lowercase(Locale.getDefault())
            point.value = InspectConfig.sysId
            point.key = inspectId
            point.description = aMapLocationWrapper.wrapperToJson()
            // The point starts with checked set to false.
            point.checked = false
            point.updateTime = TimeUtil.now()
            FileUtils.store.insertPoint(point)
            Logger2.info("保存定位点:" + aMapLocationWrapper.wrapperToJson())
        }
    }

    /**
     * Exposes the same AtomicInteger object, so a caller can both read it and change it.
     */
    val pendingCount get() = pendingRectifyCount

    private fun startRectify() {
        // Skips the whole round while any batch from the previous round is still outstanding.
        if (pendingCount.get() <= 0) {
            val id = getInspectId()
            val pointList = FileUtils.store.getNotRectifiedPoints(id)
            Logger2.info("当前未纠偏的轨迹点数量:" + pointList.size)
            // Fewer than 5 unrectified points sends nothing.
            if (pointList.size >= 5) {
                val trajectoryList = buildRectifyBatches(pointList)
                Logger2.info("纠偏轨迹分组:" + trajectoryList.size + ",,," + trajectoryList)
                val traceClient =
                    LBSTraceClient.getInstance(AppProvider.application)
                for (trajectory in trajectoryList) {
                    // The counter goes up before each query, so it stays positive until every
                    // batch has called back.
                    pendingCount.incrementAndGet()
                    traceClient.queryProcessedTrace(
                        trajectory.id, trajectory.tracePointList, 1,
                        object : TraceListener {
                            override fun onRequestFailed(lineID: Int, errorInfo: String?) {
                                pendingCount.decrementAndGet()
                                Logger2.info("$lineID->纠偏失败:$errorInfo")
                            }

                            // Progress callbacks are ignored; only failure and finish change the
                            // counter.
                            override fun onTraceProcessing(
                                lineID: Int,
                                index: Int,
                                segments: List<LatLng>?
                            ) {
                            }

                            override fun onFinished(
                                lineID: Int,
                                linepoints: List<LatLng>,
                                distance: Int,
                                waitingtime: Int
                            ) {
                                Logger2.info("$lineID->纠偏结束:" + linepoints.size + ",,," + distance + ",,," + waitingtime)
                                // The result is saved under the id read when this round started,
                                // even if the stored inspection id has changed since then.
                                saveRectifiedPoints(id, linepoints, trajectory.originPointList)
                            }
                        })
                }
            }
        } else {
            Logger2.info("上次纠偏还未结束！")
        }
    }

    /**
     * Sums the straight-line distances between consecutive parsed points, taken in the order the
     * store returns them. For points A, B and C the total is d(A,B) + d(B,C). With fewer than two
     * points the total is 0.
     */
    open fun calculateDistance() {
        val inspectId = getInspectId()
        if (inspectId.isNotEmpty()) {
            MainAliveService.scope.launch(Dispatchers.IO) {
                val list = mutableListOf<LatLng>()
                var distance = 0f
                val trajectoryList = FileUtils.store.getTrajectoryList(inspectId)
                for (item in trajectoryList) {
                    val wrapper = item.description.toLocationWrapper()
                    val location = wrapper?.point
                    // Rows with no parsable point are skipped, so the distance joins the
                    // neighbouring valid points directly.
                    val point = if (wrapper != null && location != null) {
                        location.locationToLatLng()
                    } else {
                        null
                    }
                    point?.let { list.add(it) }
                }
                if (list.size > 1) {
                    for (index in 1 until list.size) {
                        distance += AMapUtils.calculateLineDistance(list[index - 1], list[index])

                    }
                }
                // If no inspection record exists, the computed distance is dropped.
                val record = InspectDatabase.database.getInspectDao()?.getInspect(inspectId)
                if (record != null) {
                    // The extend distance is overwritten with a fixed value every time the main
                    // distance is updated.
                    record.extend.distance = -99999f
                    record.distance = distance
                    InspectDatabase.database.getInspectDao()?.updateDistanceAndExtend(
                        record.id,
                        record.distance,
                        record.extend
                    )
                }
                list.clear()
            }
        }
    }


    private fun saveRectifiedPoints(
        inspectId: String,
        rectificationPoints: List<LatLng>,
        originPointList: List<SettingExtended>
    ) {
        MainAliveService.scope.launch(Dispatchers.IO) {
            // All stored rectified points for the inspection are deleted before the inserts, so
            // the stored points are replaced rather than added to.
            RectifiedPointDao.getDao().deleteByInspectId(inspectId)
            for (index in rectificationPoints.indices) {
                val point = Setting()
                point.name = UUID.randomUUID().toString().lowercase(Locale.getDefault())
                point.value = InspectConfig.sysId
                point.key = inspectId
                point.description = rectificationPoints[index].latLngToJson()
                point.checked = false
                point.updateTime = TimeUtil.now()
                RectifiedPointDao.getDao().insert(point)
            }
            // The counter goes down only after every insert, so no new round can start while
            // results are still being written.
            pendingCount.decrementAndGet()
            Logger2.info("保存纠偏结果结束")
        }
    }



    /**
     * 更新巡检表时间
     */
    open fun updateInspectDuration() {
        val trackId = getInspectId()
        // Adds 1000 to the parsed stored duration on each call and writes it back on an IO
        // coroutine.
        if (!TextUtils.isEmpty(trackId)) {
            MainAliveService.scope.launch(Dispatchers.IO) {
                val inspect = InspectDatabase.database.getInspectDao()?.getInspect(trackId)
                if (inspect != null) {
                    val oldDuration: String
                    val extendDuration = inspect.extend.inspectDuration
                    // A value other than "deprecate" in extend is moved into duration, and extend
                    // is marked "deprecate". Later calls then read duration directly.
                    oldDuration = if (extendDuration != "deprecate") {
                        //说明之前的时间存在extend中
                        inspect.duration = extendDuration
                        inspect.extend.inspectDuration = "deprecate"
                        extendDuration
                    } else {
                        inspect.duration
                    }
                    // If parsing fails, nothing is written, and a duration just moved out of
                    // extend is not saved either.
                    val durationLong = TimeUtil.parse(oldDuration)
                    val newDuration =
                        if (durationLong != null) TimeUtil.format(durationLong + 1000) else null
                    if (newDuration != null) {
                        inspect.duration = newDuration
                        InspectDatabase.database.getInspectDao()?.updateDuration(
                            inspect.id,
                            inspect.duration,
                            inspect.extend
                        )
                    }
                }
            }
        }
    }

    /**
     * Returns an empty string when no id is stored.
     */
    open fun getInspectId() = Bootstrapper.get(getInspectConfig().inspectIdKey(), "") as String

    open fun setInspectId(inspectId: String) {
        val oldInspectId = getInspectId()
        // An empty argument never overwrites the stored id.
        if (inspectId.isNotEmpty()) {
            Bootstrapper.put(getInspectConfig().inspectIdKey(), inspectId)
        }
        // The first point is saved only when the id changes from empty to non-empty, not when one
        // id replaces another.
        if (oldInspectId.isEmpty() && inspectId.isNotEmpty()) {
            //保存第一个定位点
            saveFirstLocation()
        }
    }




    /**
     * Removes only the id. The stored switches and actionCode stay as they are.
     */
    open fun clearInspectId() {
        Bootstrapper.remove(getInspectConfig().inspectIdKey())
    }


    open fun saveFirstLocation() {
        MainAliveService.scope.launch(Dispatchers.IO) {
            // If no filtered location exists yet, nothing is saved.
            val wrapper = LocationPointFilter.getLatestResult()
            if (wrapper != null) {
                Logger2.info("保存第一个定位点")
                saveTrajectoryPoint(wrapper)
            }
        }
    }
}
