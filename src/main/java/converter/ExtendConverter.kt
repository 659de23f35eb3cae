package converter

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.telrolia.ecloudinspectbase.bean.common.InspectExtendData
import com.telrolia.ecloudinspectbase.bean.common.ReportExtendData

/**
 * 巡检库的扩展字段：巡检扩展数据（InspectExtendData）与上报扩展数据（ReportExtendData）存为 JSON
 */
class ExtendConverter {

    private val gson = Gson()

    @TypeConverter
    fun fromExtendData(extend: InspectExtendData?): String? = extend?.let { gson.toJson(it) }

    @TypeConverter
    fun toExtendData(value: String?): InspectExtendData? =
        if (value.isNullOrEmpty()) null else gson.fromJson(value, InspectExtendData::class.java)

    @TypeConverter
    fun fromExtend(extend: ReportExtendData?): String? = extend?.let { gson.toJson(it) }

    @TypeConverter
    fun toExtend(value: String?): ReportExtendData? =
        if (value.isNullOrEmpty()) null else gson.fromJson(value, ReportExtendData::class.java)
}
