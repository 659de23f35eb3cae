/*
 * Decides whether each incoming AMap fix is plausible as the next track point, and publishes the
 * accepted ones. filter checks the new fix against previousPoint using trust, accuracy,
 * speed-change, speed and distance limits, which are loaded from the enabled bridges just before a
 * first point is accepted. Accepted results go through setLatestResult into latestResult and the
 * LiveData; rejected ones are only returned with a reason. Rejected successful fixes also become
 * previousPoint, and reset starts the sequence over.
 */
package app.location.filter

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.amap.api.location.AMapLocation
import com.amap.api.maps.AMapUtils
import com.amap.api.maps.model.LatLng
import kotlin.math.abs
import app.core2.AppContext
import com.telrolia.module_location.bridge.BridgeHub
import logging.Logger2

/**
 * @Description: 轨迹点过滤类
 */
object LocationPointFilter {
    /**
     * Only widens which location types pass: when true, type 6 fixes are allowed after the first
     * point.
     */
    private var filterEnabled = false

    /**
     * 上一个定位点
     */
    var previousPoint: AMapLocation? = null

    //以下为限制定位点在合理范围内的常量
    private var minSpeed = 1.2f  //最小速度默认1.2m/s
    private var maxSpeed = 27.8f //最大速度默认27.8m/s
    private var minDistance = 2.2f //正常移动最小距离 默认2.2m
    private var maxDistance = 56.0f //正常移动最大距离 默认56m
    private var maxSpeedChange = 11.0f //默认11m/s
    private var maxAccuracy = 500.0f //默认500m
    /**
     * Lets type 5 or 6 fixes with speed exactly 0 pass the speed range check.
     */
    private var speedFilterAllowed = true

    /**
     * Holds only accepted results; rejections and failed fixes never overwrite it.
     */
    private var latestResult: AMapLocationWrapper? = null

    /**
     * Set to true when a rejected fix is more than 1000 m and over a minute from the previous one;
     * this object never sets it back to false.
     */
    private val _jumpSignal: MutableLiveData<Boolean> = MutableLiveData(false)
    val jumpSignalLive: LiveData<Boolean> = _jumpSignal

    private val _locationLiveData: MutableLiveData<AMapLocationWrapper> = MutableLiveData()
    val locationLiveData: LiveData<AMapLocationWrapper> = _locationLiveData


    /**
     * 过滤高德定位点
     * @param point 待过滤的定位点
     * @return AMapLocationWrapper对象
     */
    fun filter(point: AMapLocation): AMapLocationWrapper {
        // With filtering switched off, each fix is accepted and published, but previousPoint is
        // not updated.
        if (!AppContext.isPointFilterEnabled()) {
            return AMapLocationWrapper(point, true).also {
                setLatestResult(it)
            }
        }
        //定位成功且经纬度不为0时进行过滤
        val currentPoint = if (point.errorCode == AMapLocation.LOCATION_SUCCESS && point.latitude != 0.0 && point.longitude != 0.0) {
            var reason = ""
            val locationType = point.locationType
            // Types 1 and 5 always pass. Type 6 passes as the first point or when filterEnabled is
            // set. Types 2 and 4 pass only as the first point.
            val filterByLocationType =
                (locationType == 1 || locationType == 5 ||
                        (previousPoint == null && locationType == 6) ||
                        (locationType == 6 && filterEnabled) ||
                        (previousPoint == null && (locationType == 2 || locationType == 4))
                )
            if (!filterByLocationType) {
                reason = "定位类型不符合要求，当前定位类型为:$locationType"
            } else {
                if (previousPoint == null) {
                    // Thresholds are read only here, when no previous point exists. Each enabled
                    // bridge's non-null config is applied in turn, so the last one wins.
                    BridgeHub.allBridges().forEach {
                        if (it.isLocationEnable()) {
                            it.pointFilterConfig()?.let { config -> applyConfig(config) }
                        }
                    }
                    previousPoint = point
                    return AMapLocationWrapper(point, true).also {
                        setLatestResult(it)
                        Logger2.d("AliveFilterTag", "第一个点，直接接受该点！")
                    }
                }
                // The fix is compared further only if both latitude and longitude changed, or more
                // than 30 minutes (1800000 ms) passed; a change in just one coordinate counts as
                // the same place.
                previousPoint?.let { previous ->
                    //经纬度都与上一个点不相同，或与上一个点的时间相差超过30分钟时，继续判断
                    if ((previous.latitude != point.latitude && previous.longitude != point.longitude) || abs(point.time - previous.time) > 1800000) {
                        //判断可信度
                        if (point.trustedLevel <= 3) {
                            //精读在500以内
                            if (point.accuracy <= maxAccuracy) {
                                //速度变化不超过11m/s
                                val speedChange = abs(previous.speed - point.speed)
                                // Example with defaults: a previous speed of 3 m/s and a current
                                // speed of 15 m/s give a change of 12, above 11, so the fix is
                                // rejected.
                                if (speedChange <= maxSpeedChange) {
                                    //符合速度要求
                                    //speedFilterAllowed为true且定位类型为5或6时，可接受速度为0的点
                                    if (point.speed in minSpeed..maxSpeed || (speedFilterAllowed && point.speed == 0.0f && (point.locationType == 5 || point.locationType == 6))) {
                                        // Straight-line metres between the two fixes; with
                                        // defaults the distance must fall between 2.2 and 56
                                        // inclusive.
                                        val distance = distanceBetween(previous, point)
                                        //符合距离要求
                                        if (distance <= maxDistance && distance >= minDistance) {
                                            previousPoint = point
                                            return AMapLocationWrapper(point, true).also {
                                                setLatestResult(it)
                                                if (AppContext.isDebugLogEnabled()) {
                                                    Logger2.d("AliveFilterTag", "轨迹点满足条件，接受该点！")
                                                }
                                            }
                                        } else {
                                            // Example: a fix 1500 m away and 2 minutes after the
                                            // previous one is rejected and also posts the jump
                                            // signal.
                                            if (abs(previous.time - point.time) > 60 * 1000 && distance > 1000) {
                                                _jumpSignal.postValue(true)
                                            }
                                            reason = "前后两个定位点间隔距离，不符合要求，为$distance"
                                        }
                                    } else {
                                        //速度不在1.2-27.8之间
                                        reason = "定位点速度不符合要求，为${point.speed}"
                                    }
                                } else {
                                    //速度变化不符合要求
                                    reason = "前后两个定位点速度变化不符合要求，为$speedChange"
                                }
                            } else {
                                //定位点gps精度太低，描述为真实精度!!!
                                reason = "定位点gps精度太低，为${point.accuracy}}"
                            }
                        } else {
                            reason = "定位点可信度太低，为${point.trustedLevel}"
                        }
                    } else {
                        reason = "前后两个定位点经纬度相同"
                    }
                }
            }
            //如果reason不为空，代表定位点不符合要求，保存定位点以备计算下一个定位点时提供上一个定位点的位置信息
            if (!TextUtils.isEmpty(reason)) {
                if (AppContext.isDebugLogEnabled()) {
                    Logger2.d(
                        "AliveFilterTag",
                        "轨迹点不符合要求，排除该点,原因是:$reason,,,${point.errorCode},,,${point.errorInfo}"
                    )
                }
                // Every rejected successful fix becomes the new reference, so the next fix is
                // measured from it rather than from the last accepted one.
                previousPoint = point
            }
            AMapLocationWrapper(point, false, reason)
        } else {
            //当errorCode不为0时，定位失败
            Logger2.d("AliveFilterTag", "轨迹点定位失败,原因是:${point.errorCode},,,${point.errorInfo}")
            // Failed or zero-coordinate fixes carry an empty reason and leave previousPoint and
            // the latest result untouched.
            AMapLocationWrapper(point, false, "")
        }
        return currentPoint
    }

    /**
     * 重置
     */
    fun reset(){
        // After reset, the next acceptable fix is treated as the first, which reloads the bridge
        // configs.
        previousPoint = null
        setLatestResult(null)
        Logger2.d("AliveFilterTag","存储定位点筛选信息置空")
    }

    private fun distanceBetween(pre: AMapLocation, point: AMapLocation): Float {
        return AMapUtils.calculateLineDistance(
            LatLng(pre.latitude, pre.longitude),
            LatLng(point.latitude, point.longitude)
        )
    }

    /**
     * 获取最新的定位点
     */
    fun getLatestResult(): AMapLocationWrapper? {
        if (latestResult == null) Logger2.d("AliveFilterTag","获取最新定位点为null,且previousPoint=${previousPoint}")
        return latestResult
    }

    private fun applyConfig(pointFilterConfig: PointFilterConfig) {
        filterEnabled = pointFilterConfig.filterEnabled
        minSpeed = pointFilterConfig.minSpeed
        maxSpeed = pointFilterConfig.maxSpeed
        minDistance = pointFilterConfig.minDistance
        maxDistance = pointFilterConfig.maxDistance
        maxSpeedChange = pointFilterConfig.maxSpeedChange
        maxAccuracy = pointFilterConfig.maxAccuracy
        speedFilterAllowed = pointFilterConfig.speedFilterAllowed
    }

    private fun setLatestResult(value: AMapLocationWrapper?) {
        if (value == null) Logger2.d("AliveFilterTag","设置最新定位点位空:$value")
        latestResult = value
        // postValue delivers on the main thread, so observers may see only the last of several
        // quick updates, while latestResult changes at once.
        _locationLiveData.postValue(value)
    }

}
