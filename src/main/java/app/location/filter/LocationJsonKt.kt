/*
 * Converts AMap location fixes, filter wrappers and coordinate pairs to and from flat JSON
 * strings, and turns stored track records into coordinate lists. Wrapper JSON is the location JSON
 * plus valid and reason keys, so one string can be read both as a point and as a wrapper. Times
 * are kept as second-precision text, so a round trip drops milliseconds. Parse failures become
 * null or defaults instead of exceptions.
 */
package app.location.filter

import com.amap.api.location.AMapLocation
import com.amap.api.maps.model.LatLng
import java.text.SimpleDateFormat
import java.util.Locale
import org.json.JSONObject
import logging.Logger2
import settings.SettingExtended

//轨迹记录列表转经纬度列表
fun List<SettingExtended>?.toLatLngList():List<LatLng>{
    // Records whose description is null or fails to parse are skipped, and a null list yields an
    // empty list.
    val geoLatlngList = mutableListOf<LatLng>()
    this?.forEach {
        it.description?.toLocationWrapper()?.point?.apply {
            geoLatlngList.add(locationToLatLng() ?: return@apply)
        }
    }
    return geoLatlngList
}

fun String.toAMapLocation():AMapLocation?{
    return try {
        val latePosJson = JSONObject(this)
        val amapLoc = AMapLocation(latePosJson.optString("provider"))

        // Parsed in the device's default time zone with the same pattern locationToJson writes; a
        // missing or malformed stamp leaves time at 0 instead of failing the whole point.
        val timeFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
        val milliseconds = try {
            val format = latePosJson.optString("time")
            timeFormat.parse(format)?.time ?: 0L
        }catch (e:Exception){
            Logger2.e("准换定位点时间出现异常:${e.message},,${runCatching { latePosJson.optString("time") }.getOrNull()},0")
            0L
        }
        amapLoc.apply {
            // Missing numeric keys give NaN for the optDouble reads and 0 for the optInt reads, so
            // absent coordinates become NaN rather than making the parse fail.
            latitude = latePosJson.optDouble("lttd")
            longitude = latePosJson.optDouble("lgtd")
            address = latePosJson.optString("address")
            city = latePosJson.optString("city")
            district = latePosJson.optString("district")
            poiName = latePosJson.optString("poiName")
            accuracy = latePosJson.optDouble("accuracy").toFloat()
            gpsAccuracyStatus = latePosJson.optInt("gpsAccuracyStatus")
            locationType = latePosJson.optInt("type")
            satellites = latePosJson.optInt("satellites")
            trustedLevel = latePosJson.optInt("trustedLevel")
            bearing = latePosJson.optDouble("bearing").toFloat()
            speed = latePosJson.optDouble("speed").toFloat()
            time = milliseconds
        }

        return amapLoc
    } catch (e: Exception) {
        e.printStackTrace()
        Logger2.e("字符串转定位点出现异常:${e.message}")
        null
    }

}

fun String.toLocationWrapper():AMapLocationWrapper?{
    return try {
        val jsonObj = JSONObject(this)
        val amapLoc = toAMapLocation()
        val valid = jsonObj.optBoolean("valid")
        // A missing valid key reads as false and a missing reason as an empty string, so a null
        // reason written by wrapperFieldsToJson comes back as empty.
        val reason = jsonObj.optString("reason")

        amapLoc?.run {
            AMapLocationWrapper(this, valid, reason)
        }
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }


}
fun String.jsonToLatLng():LatLng?{
    return try {
        val obj = JSONObject(this)
        val lat = obj.optDouble("lttd",0.0)
        val lng = obj.optDouble("lgtd",0.0)
        LatLng(lat,lng)
    }catch (e:Exception){
        null
    }
}
//定位点转json
fun AMapLocation.locationToJson(): String {
    val locationObj = JSONObject().apply {
        put("provider",provider)
        put("lttd", latitude)
        put("lgtd", longitude)
        put("address", address)
        put("city", city)
        put("district", district)
        put("poiName", poiName) //楼宇
        put("accuracy", accuracy) // gps精度   30.0
        put("gpsAccuracyStatus", gpsAccuracyStatus) //有参考价值（只有provider为gps是有效，室内基本默认为弱）   0
        put("type", locationType) // 4
        put("satellites", satellites) //星数  负数：最新缓存结果那可提供参考，一般定位成功后才有  6
        put("trustedLevel", trustedLevel) //可信度  2
        put("bearing", bearing) //方向  0.0
        put("speed", speed)
        // Format failures are logged and stored as an empty time, which toAMapLocation later reads
        // back as 0.
        val formatCardTime = runCatching { SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(time) }
        if (formatCardTime.isFailure) Logger2.e("转换轨迹时间出现异常:${formatCardTime.exceptionOrNull()?.message},,$time")
        put("time", formatCardTime.getOrNull() ?: "")
    }
    return locationObj.toString()
}

fun LatLng.latLngToJson():String{
    return JSONObject().apply {
        put("lttd",latitude)
        put("lgtd",longitude)
    }.toString()
}

fun AMapLocationWrapper.wrapperToJson(): String {
    return wrapperFieldsToJson(valid, reason)
}

/**
 * Lets the caller replace the valid flag and reason while keeping the point's fields; a null
 * reason leaves the reason key out, since org.json removes a key put with null.
 */
fun AMapLocationWrapper.wrapperFieldsToJson(valid: Boolean, reason: String?): String {
    return JSONObject(point.locationToJson()).apply {
        put("valid", valid)
        put("reason", reason)
    }.toString()
}

fun AMapLocation.locationToLatLng():LatLng{
    return LatLng(latitude,longitude)
}

fun AMapLocation.locationToJsonObject(): JSONObject {
    return JSONObject(locationToJson())
}
