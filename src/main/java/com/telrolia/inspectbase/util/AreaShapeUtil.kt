/*
 * Parses a shape JSON string into TaskShapeArea using the shared Gson and reads only its first
 * geometry: the feature colour, the type, or the first coordinate list converted into map points.
 * Each call parses the string again. When there is no geometry, the result is an empty string or
 * an empty list.
 */
package com.telrolia.inspectbase.util

import com.amap.api.maps.model.LatLng
import com.telrolia.inspectbase.GenericInspect
import com.telrolia.inspectbase.data.TaskShapeArea

/**
 * 解析巡检区域坐标
 */
object AreaShapeUtil {
    /**
     * 返回巡检任务区域颜色
     *
     * @param shapeContent 任务区域位置json内容
     */
    fun getTaskShapeAreaColor(shapeContent: String): String {
        val taskShapeAreaGson =
            GenericInspect.GSONInstance.fromJson(shapeContent, TaskShapeArea::class.java)
        // A null anywhere along the chain gives an empty string.
        return taskShapeAreaGson.geometries.firstOrNull()?.properties?.feature?.color ?: ""
    }

    /**
     * 返回巡检任务区域列表
     *
     * @param shapeContent 任务区域位置json内容
     */
    fun getTaskShapeAreaList(shapeContent: String): List<LatLng> {
        val taskShapeArea = GenericInspect.GSONInstance.fromJson(shapeContent, TaskShapeArea::class.java)
        val pointXYZList = ArrayList<LatLng>()
        val coordinates = taskShapeArea.geometries.firstOrNull()?.coordinates
        if (coordinates != null) {
            // Only the first inner list of coordinates is read, and any further lists are ignored.
            coordinates.firstOrNull()?.let {
                for (list in it) {
                    // Each pair is stored as [longitude, latitude], so index 1 becomes latitude;
                    // for example, [120.5, 30.2] becomes LatLng(30.2, 120.5).
                    val latLng = LatLng(
                        list[1].toDouble(),
                        list[0].toDouble()
                    )
                    pointXYZList.add(latLng)
                }
            }
        }
        return pointXYZList
    }

    /**
     * 获取巡检区域类型
     *
     * @param shapeContent 任务区域位置json内容
     */
    fun getTaskShapeType(shapeContent: String): String {
        val taskShapeArea = GenericInspect.GSONInstance.fromJson(shapeContent, TaskShapeArea::class.java)
        return taskShapeArea.geometries.firstOrNull()?.type ?: ""
    }
}
