/*
 * Decides whether each incoming AMap fix should be dropped (true) by comparing it with the last
 * reference fix. Thresholds come from ECloudConfig, with built-in defaults. The checks run in a
 * fixed order, so the first one that fails decides. Calls must arrive in time order from a single
 * source, because most calls replace previousPoint even when they drop the point.
 */
package com.telrolia.inspectbase.util

import com.amap.api.location.AMapLocation
import com.amap.api.maps.AMapUtils
import com.amap.api.maps.model.LatLng
import logging.LogUtil

/**
 * 定位点过滤助手
 */
class LocationPointFilterHelper {
    /**
     * The reference fix for the next comparison; it stays null until the first point with non-zero
     * coordinates arrives.
     */
    private var previousPoint: AMapLocation? = null

    /**
     * 过滤定位点
     * @param nowPoint 当前点
     */
    fun doFilter(nowPoint: AMapLocation): Boolean {
        var result = false
        // 当前点经纬度空
        if (nowPoint.latitude == 0.0 || nowPoint.longitude == 0.0) {
            // A zero latitude or longitude is treated as no fix, so the point is dropped and
            // previousPoint is left unchanged.
            return true
        }
        if (previousPoint == null) {
            previousPoint = nowPoint
            return result
        } else {
            val previous = this.previousPoint!!
            // 点一经纬度空
            if (previous.latitude == 0.0 || previous.longitude == 0.0) {
                previousPoint = nowPoint
                return result
            }
            // 根据两点间的时间间隔计算出合理的距离
            val maxSpeed = ECloudConfig.config?.optInt("max_speed", 20) ?: 20
            val locationAccuracy = ECloudConfig.config?.optInt("loc_accuracy", 200) ?: 200
            // The whole seconds between the two fixes, times maxSpeed. For example, fixes 12,500
            // ms apart give 12 s, so with the default 20 m/s the limit is 240 m. Fixes less than
            // one second apart give 0, so any movement at all exceeds the limit.
            val maxReasonableDistance =
                Math.abs((previous.time - nowPoint.time) / 1000) * maxSpeed
            // 定位点的最小间隔
            val minDistance = ECloudConfig.config?.optInt("min_distance", 5) ?: 5
            // 运动有效速度
            val minSpeed = ECloudConfig.config?.optDouble("min_speed", 0.5) ?: 0.5
            // 间隔距离（两点之间的直线距离）
            val intervalDistance = AMapUtils.calculateLineDistance(
                LatLng(nowPoint.latitude, nowPoint.longitude),
                LatLng(previous.latitude, previous.longitude)
            )
            if (previous.latitude == nowPoint.latitude && previous.longitude == nowPoint.longitude) {
                // 经纬度相同，排除
                LogUtil.log("经纬度相同，排除")
                result = true
            } else if (nowPoint.speed > maxSpeed) {
                // 速度大于maxSpeed米每秒排除
                LogUtil.log("速度大于${maxSpeed}m/s排除")
                result = true
            } else if (nowPoint.speed < minSpeed) {
                // 速度小于minSpeed排除
                LogUtil.log("速度小于${minSpeed}m/s排除")
                result = true
            } else if (intervalDistance > maxReasonableDistance) {
                // 当前点与点一间隔与合理距离的比较
                LogUtil.log("间隔距离大于${maxReasonableDistance}米排除")
                result = true
            } else if (intervalDistance < minDistance) {
                // 间隔距离小于minDistance的排除
                LogUtil.log("间隔距离小于${minDistance}米排除")
                // Unlike the other branches, this returns before previousPoint is updated. Small
                // jitters are therefore measured against the same reference until a hop reaches
                // minDistance.
                return true
            } else if (nowPoint.accuracy > locationAccuracy) {
                // 精度排除
                LogUtil.log("精度大于200米排除")
                result = true
            } else if (nowPoint.trustedLevel > 2) {
                // 可信度低于正常排除
                LogUtil.log("可信度低于正常，排除")
                result = true
            }
            // This also runs for rejected points, so a dropped outlier still becomes the reference
            // for the next fix.
            previousPoint = nowPoint
            return result
        }
    }

}
