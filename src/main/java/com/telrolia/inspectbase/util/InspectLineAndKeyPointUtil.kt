/*
 * Builds the patrol lines and key points for one inspection task. It first tries the JSON cached
 * in the local entity's keyPoint field, and only if that yields nothing does it ask the server.
 * The server reply is turned into LatLng lists for lines and points. The caller gets null when
 * neither source produced data.
 */
package com.telrolia.inspectbase.util

import android.text.TextUtils
import com.amap.api.maps.model.LatLng
import com.telrolia.inspectbase.GenericInspect
import com.telrolia.inspectbase.data.InspectKeyPointDataWrapper
import com.telrolia.inspectbase.data.InspectLineAndKeyPointDataWrapper
import com.telrolia.inspectbase.data.InspectLineDataWrapper
import com.telrolia.inspectbase.data.api.response.InspectLineResponse
import com.telrolia.inspectbase.database.entity.Inspect
import com.telrolia.inspectbase.extension.retrofit

/**
 * 巡查线路，巡查关键点工具类
 */
internal object InspectLineAndKeyPointUtil {

    /**
     * 由[inspect]本地实体中获取巡查线路和关键点数据，如果[inspect]本地实体中没有数据，则请求服务器数据
     *
     * @param inspect 巡查任务的本地实体
     * @param id 巡查任务ID
     * @return 巡查线路和关键点数据，返回 null 说明服务器请求失败
     */
    suspend fun getInspectLineAndKeyPoint(
        inspect: Inspect?,
        id: String
    ): InspectLineAndKeyPointDataWrapper? {
        // Stays null unless the cached JSON parses or the server success callback assigns it.
        var result: InspectLineAndKeyPointDataWrapper? = null
        // 尝试从数据库本地实体获取
        if (!TextUtils.isEmpty(inspect?.keyPoint)) {
            // Skipped for a null entity or an empty keyPoint; a parse that returns null also falls
            // through to the server request below.
            result = GenericInspect.getGSONInstance().fromJson(
                inspect?.keyPoint,
                InspectLineAndKeyPointDataWrapper::class.java
            )
        }
        // 若从数据库本地实体获取失败，则从服务器直接申请
        if (result == null) {
            // The second lambda only registers callbacks; result is read after retrofit returns,
            // so it holds server data only if onSuccess has run by then.
            retrofit({
                ApiUtil.eCloudApiManager.getInspectLineAndPoint(id = id)
            }, {
                onSuccess = {
                    val resultLine = arrayListOf<InspectLineDataWrapper>()
                    it.line.forEach {
                        // Each line's shapeContent is itself a JSON string holding features; only
                        // the first feature's coordinates are used, and any later features are
                        // ignored.
                        val coordinateInspectLine = GenericInspect.getGSONInstance().fromJson(
                            it.shapeContent,
                            InspectLineResponse::class.java
                        )
                        // With no feature or geometry this list stays empty, yet the line is still
                        // added under its shapeId.
                        val coordinateInspectLineList = arrayListOf<LatLng>()
                        // 坐标为 [经度, 纬度]
                        coordinateInspectLine
                            .features
                            .firstOrNull()
                            ?.geometry
                            ?.coordinates
                            ?.forEach {
                                // Each pair is swapped into LatLng's latitude-first order, so
                                // [120.1, 30.2] becomes LatLng(30.2, 120.1).
                                coordinateInspectLineList.add(
                                    LatLng(
                                        it[1].toDouble(),
                                        it[0].toDouble()
                                    )
                                )
                            }
                        resultLine.add(
                            InspectLineDataWrapper(
                                it.shapeId,
                                coordinateInspectLineList
                            )
                        )
                    }

                    val resultPoint = arrayListOf<InspectKeyPointDataWrapper>()
                    it.point.forEach {
                        val latLng = LatLng(it.lat.toDouble(), it.lng.toDouble())
                        resultPoint.add(
                            InspectKeyPointDataWrapper(
                                it.shapeId,
                                latLng,
                                "",
                                it.pointRadius,
                                it.pointText
                            )
                        )
                    }
                    result = InspectLineAndKeyPointDataWrapper(resultLine, resultPoint)
                }
                // Failures are only logged, so result keeps its null and the caller treats that as
                // a failed request.
                onFailure = { throwable, _, _ ->
                    throwable?.printStackTrace()
                }
            })
        }
        return result
    }
}
