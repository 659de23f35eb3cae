/*
 * Room type converters that store a list of task point responses as one JSON string column and
 * read it back, using the shared Gson instance.
 */
package com.telrolia.inspectbase.database.converters

import androidx.room.TypeConverter
import com.google.gson.reflect.TypeToken
import com.telrolia.inspectbase.GenericInspect
import com.telrolia.inspectbase.data.api.response.InspectTaskPointResponse

class InspectTaskPointConverter {

    @TypeConverter
    fun jsonStringToPointList(value: String?): List<InspectTaskPointResponse?>? {
        // The TypeToken keeps the element type that erasure would drop, so Gson builds
        // InspectTaskPointResponse objects instead of maps.
        val listType = object : TypeToken<List<InspectTaskPointResponse?>?>() {}.type
        return GenericInspect.GSONInstance.fromJson(value, listType)
    }

    @TypeConverter
    fun pointListToJsonString(value: List<InspectTaskPointResponse>?): String? {
        val listType = object : TypeToken<List<InspectTaskPointResponse>>() {}.type
        return GenericInspect.GSONInstance.toJson(value, listType)
    }
}
