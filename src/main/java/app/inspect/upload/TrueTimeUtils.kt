package app.inspect.upload

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * 巡检记录使用的日期格式
 */
object TrueTimeUtils {

    /** 短日期格式，每次新建（SimpleDateFormat 非线程安全） */
    @JvmStatic
    fun getShortDateFormatInstance(): SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)

    /** 长日期格式 "yyyy-MM-dd HH:mm:ss"，每次新建 */
    @JvmStatic
    fun getLongDateFormatInstance(): SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)

    @JvmStatic
    fun getLongDateFormat(): SimpleDateFormat = getLongDateFormatInstance()

    /** 当前时间 */
    @JvmStatic
    fun getNowDate(): Date = Date()

    /**
     * JvmName keeps this getter from clashing in Java with the function getNowDate().
     */
    @get:JvmName("nowDateValue") val nowDate: Date get() = getNowDate()

    @JvmStatic fun getNowTimeMillis(): Long = System.currentTimeMillis()

    @get:JvmName("nowTimeMillisValue") val nowTimeMillis: Long get() = getNowTimeMillis()

    @get:JvmName("longDateFormatValue") val longDateFormat: SimpleDateFormat get() = getLongDateFormatInstance()

    @get:JvmName("shortDateFormatValue") val shortDateFormat: SimpleDateFormat get() = getShortDateFormatInstance()

    /** 时分秒格式 "HH:mm:ss"，每次新建 */
    val timeFormat: SimpleDateFormat get() = SimpleDateFormat("HH:mm:ss", Locale.CHINA)

    /** date所在当天0点的毫秒数 */
    @JvmStatic fun getTodayStartTimeMillis(date: Date): Long = Calendar.getInstance().apply { time = date; set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0) }.timeInMillis

    /** date所在当天最后一毫秒 */
    @JvmStatic fun getToadyEndTimeMillis(date: Date): Long = getTodayStartTimeMillis(date) + 24 * 60 * 60 * 1000L - 1

    /** 毫秒数转为时长 "HH:mm:ss"（小时可超过24），负数为null */
    @JvmStatic fun getDuration(millis: Long): String? = if (millis < 0) null else String.format(Locale.CHINA, "%02d:%02d:%02d", millis / 3_600_000, millis / 60_000 % 60, millis / 1000 % 60)

    /** 时长 "HH:mm:ss" 转为毫秒数，无法解析为null */
    @JvmStatic fun getDurationMillis(duration: String?): Long? = duration?.split(":")?.takeIf { it.size == 3 }?.map { it.trim().toLongOrNull() ?: return null }?.let { (h, m, s) -> (h * 3600 + m * 60 + s) * 1000 }
}
