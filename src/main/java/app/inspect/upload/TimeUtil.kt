package app.inspect.upload

import android.content.Context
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

        /** 应用上下文，init 之前为空 */
        @JvmStatic
        var appContext: Context? = null
            private set

        /** 由模块配置 AppConfig.init 调用 */
        @JvmStatic
        fun init(context: Context) {
            appContext = context.applicationContext
        }

        @JvmStatic
        val instance = TimeUtil()

        /** A new format each call, since SimpleDateFormat is not thread-safe. */
        @JvmStatic
        fun dateFormat(): SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)

        /** 日期时间（到分钟），每次新建 */
        @JvmStatic
        fun dateTimeFormat(): SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA)
    }
}
