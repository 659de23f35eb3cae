package converter

import androidx.room.TypeConverter
import app.location.filter.AMapLocationWrapper
import com.amap.api.location.AMapLocation
import org.json.JSONObject

/**
 * 巡检库的定位字段：AMapLocationWrapper 与 JSON 文本互转
 */
class LocationConverter {

    @TypeConverter
    fun fromLocation(wrapper: AMapLocationWrapper?): String? {
        if (wrapper == null) {
            return null
        }
        val point = wrapper.point
        val json = JSONObject()
        json.put("provider", point.provider)
        json.put("latitude", point.latitude)
        json.put("longitude", point.longitude)
        json.put("accuracy", point.accuracy.toDouble())
        json.put("speed", point.speed.toDouble())
        json.put("bearing", point.bearing.toDouble())
        json.put("altitude", point.altitude)
        json.put("time", point.time)
        json.put("errorCode", point.errorCode)
        json.put("city", point.city)
        json.put("district", point.district)
        json.put("poiName", point.poiName)
        json.put("valid", wrapper.valid)
        json.put("reason", wrapper.reason)
        return json.toString()
    }

    @TypeConverter
    fun toLocation(value: String?): AMapLocationWrapper? {
        if (value.isNullOrEmpty()) {
            return null
        }
        val json = JSONObject(value)
        val point = AMapLocation(json.optString("provider", "lbs"))
        point.latitude = json.optDouble("latitude")
        point.longitude = json.optDouble("longitude")
        point.accuracy = json.optDouble("accuracy").toFloat()
        point.speed = json.optDouble("speed").toFloat()
        point.bearing = json.optDouble("bearing").toFloat()
        point.altitude = json.optDouble("altitude")
        point.time = json.optLong("time")
        point.errorCode = json.optInt("errorCode")
        point.city = json.optString("city").takeIf { json.has("city") }
        point.district = json.optString("district").takeIf { json.has("district") }
        point.poiName = json.optString("poiName").takeIf { json.has("poiName") }
        val reason = if (json.has("reason")) json.optString("reason") else null
        return AMapLocationWrapper(point, json.optBoolean("valid"), reason)
    }
}
