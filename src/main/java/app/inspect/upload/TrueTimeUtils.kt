package app.inspect.upload

import java.text.SimpleDateFormat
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
}
