/*
 * A parcelable watermark record that converts to and from JSON: convertToJson writes its five
 * fields into a JSON object string, and parseToWatermarkBean rebuilds a bean from such a string,
 * returning null when the text cannot be parsed.
 */
package com.telrolia.camera.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import org.json.JSONObject

@Parcelize
data class WatermarkBean(
    val type: String? = null,
    val name: String? = null,
    var lat: Double? = null,
    var lng: Double? = null,
    var address: String? = null

) : Parcelable {

    companion object {

        /**
         * description  转json
         */
        fun convertToJson(watermarkBean: WatermarkBean): String {
            val jsonObject: JSONObject = JSONObject()
            // A null field is left out of the object, because JSONObject.put with a null value
            // removes that key.
            jsonObject.put("type", watermarkBean.type)
            jsonObject.put("name", watermarkBean.name)
            jsonObject.put("lat", watermarkBean.lat)
            jsonObject.put("lng", watermarkBean.lng)
            jsonObject.put("address", watermarkBean.address)
            return jsonObject.toString()
        }

        /**
         * description  将json转换为WatermarkBean
         */
        fun parseToWatermarkBean(watermarkBeanJson: String): WatermarkBean? {
            try {
                val jsonObject = JSONObject(watermarkBeanJson)
                return WatermarkBean(
                    type = jsonObject.optString("type"),
                    name = jsonObject.optString("name"),
                    lat = if (jsonObject.isNull("lat")) null else jsonObject.optDouble("lat"),
                    lng = if (jsonObject.isNull("lng")) null else jsonObject.optDouble("lng"),
                    address = jsonObject.optString("address")
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return null
        }
    }
}
