package app.inspect.upload

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 时间工具：当前时间与统一的日期格式
 */
class TimeUtil {

    /** 当前时间 */
    fun now(): Date = Date()

    companion object {

        @JvmStatic
        val instance = TimeUtil()

        /** A new format each call, since SimpleDateFormat is not thread-safe. */
        @JvmStatic
        fun dateFormat(): SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
    }
}
