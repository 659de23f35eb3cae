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
            // Application context, so a passed activity is not held for the life of the process.
            appContext = context.applicationContext
        }

        @JvmStatic
        val instance = TimeUtil()

        /** A new format each call, since SimpleDateFormat is not thread-safe. */
        @JvmStatic
        fun dateFormat(): SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)

        /** 当前时间（毫秒） */
        @JvmStatic
        fun currentTime(): Long = System.currentTimeMillis()

        /** 当前时间（毫秒），轨迹点的记录时间 */
        @JvmStatic
        fun now(): Long = System.currentTimeMillis()

        /** 时长 "HH:mm:ss" 转为毫秒，格式不对时为 null */
        @JvmStatic
        fun parse(duration: String): Long? {
            val parts = duration.split(":")
            // Any number of parts other than three gives null; "30:15" is rejected.
            if (parts.size != 3) {
                return null
            }
            val hours = parts[0].toLongOrNull() ?: return null
            val minutes = parts[1].toLongOrNull() ?: return null
            val seconds = parts[2].toLongOrNull() ?: return null
            // "01:30:15" gives ((1*60+30)*60+15)*1000 = 5,415,000.
            return ((hours * 60 + minutes) * 60 + seconds) * 1000
        }

        /** 毫秒转为时长 "HH:mm:ss" */
        @JvmStatic
        fun format(durationMillis: Long): String {
            // Milliseconds below a second are dropped. Hours do not wrap at 24, so 90,000,000
            // gives "25:00:00".
            val totalSeconds = durationMillis / 1000
            return String.format(
                Locale.CHINA, "%02d:%02d:%02d",
                totalSeconds / 3600, totalSeconds / 60 % 60, totalSeconds % 60
            )
        }

        /** 日期时间（到分钟），每次新建 */
        @JvmStatic
        fun dateTimeFormat(): SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA)
    }
}
