/*
 * Works out a time window from the device clock and an optional three-element JSON config.
 * parseTimeConfig reads the start hour, divide hour and day offset, falling back to 8, 8 and 0. It
 * moves today back by the offset in days and picks the divide hour of that day or of the day
 * before. It then pairs that moment with the next whole hour of now. The private helpers only
 * build Date values, each truncated to a whole hour.
 */
package com.telrolia.skmainpage.util

import app.inspect.upload.TimeUtil
import java.util.Calendar
import java.util.Date
import org.json.JSONArray

/**
 * 时间轴相关工具方法
 */
object SkegTimeConfigUtil {

    const val DEFAULT_TIME_START_HOUR = 8

    const val DEFAULT_TIME_DIVIDE_HOUR = 8

    const val DEFAULT_TIME_DAY_OFFSET = 0

    /**
     * 解析时间配置（根据返回的时间配置数组）
     */
    fun parseTimeConfig(timeConfigJsonArray: JSONArray? = null): SkegConfigTimeWrapper {
        var startHour = DEFAULT_TIME_START_HOUR
        var divideHour = DEFAULT_TIME_DIVIDE_HOUR
        var timeOffset = DEFAULT_TIME_DAY_OFFSET
        timeConfigJsonArray?.let {
            // The values are read only when the array has exactly three elements; any other length
            // keeps all three defaults.
            if (timeConfigJsonArray.length() == 3) {
                startHour = timeConfigJsonArray.optInt(0, DEFAULT_TIME_START_HOUR)
                divideHour = timeConfigJsonArray.optInt(1, DEFAULT_TIME_DIVIDE_HOUR)
                timeOffset = timeConfigJsonArray.optInt(2, DEFAULT_TIME_DAY_OFFSET)
            }
        }
        val calendar = Calendar.getInstance()
        calendar.time = TimeUtil.instance.now()
        val currentDate = calendar.time
        val currentHour = calendar.get(Calendar.HOUR_OF_DAY)
        // startHour only picks which day is used; divideHour sets the hour of the resulting start
        // time.
        val isAfterStartHour = currentHour >= startHour
        val isOffsetMinus = timeOffset < 0
        // 向后偏移/先取偏移后数据
        calendar.add(Calendar.DATE, -timeOffset)
        // 偏移计算后日期
        val afterDayOffsetDate = calendar.time
        // 偏移计算后开始时间
        val afterDateOffsetStartDate =
            if (isOffsetMinus || isAfterStartHour) getAfterDayOffsetStartTime(
                afterDayOffsetDate,
                divideHour
            ) else getYesterdayOfAfterDayOffsetStartTime(afterDayOffsetDate, divideHour)
        // 当前时间的下一整点时间
        val nextHourOfCurrentDate = getNextHourOfCurrentTime(currentDate, currentHour)
        // 数据已更新
        return if (afterDateOffsetStartDate.time <= nextHourOfCurrentDate.time) SkegConfigTimeWrapper(
            afterDateOffsetStartDate,
            nextHourOfCurrentDate
        )
        // 时间未到数据更新点
        else SkegConfigTimeWrapper(
            nextHourOfCurrentDate,
            afterDateOffsetStartDate
        )
    }

    /**
     * 偏移计算后，获取当前参考时间
     * 获取当前时间的下一整点时间
     * 如果当前时间已经24点（0点），例：8月18号晚24点时间，此时服务器时间已经为8月19号0点
     * 参考时间为8月19号1点时间，数据获取8月18号8点时间
     */
    private fun getNextHourOfCurrentTime(currentDate: Date, currentHour: Int): Date {
        val calendar = Calendar.getInstance()
        calendar.time = currentDate
        if (currentHour + 1 > 24) {
            calendar.add(Calendar.DATE, 1)
            calendar.set(Calendar.HOUR_OF_DAY, 0)
        } else
            calendar.set(Calendar.HOUR_OF_DAY, currentHour + 1)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        return calendar.time
    }

    /**
     * 偏移计算后，获取偏移天的开始时间（当前时间不早于开始小时或偏移为负时使用这个方法）
     * 偏移0，时间8.20日，举例，开始时间，8.20，8点30分，开始时间8.20，8点
     */
    private fun getAfterDayOffsetStartTime(afterDayOffsetDate: Date, startHour: Int): Date {
        // 偏移计算后，时间改为startHour:00.00
        val calendar = Calendar.getInstance()
        calendar.time = afterDayOffsetDate
        calendar.set(Calendar.HOUR_OF_DAY, startHour)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        return calendar.time
    }

    /**
     * 偏移计算后，获取偏移天的前一天开始时间
     */
    private fun getYesterdayOfAfterDayOffsetStartTime(
        afterDayOffsetDate: Date,
        startHour: Int
    ): Date {
        // 偏移计算后，时间-1，时间改为startHour:00.00
        val calendar = Calendar.getInstance()
        calendar.time = afterDayOffsetDate
        // Stepping back one day is needed because before the start hour the current period began
        // on the previous day.
        calendar.add(Calendar.DATE, -1)
        calendar.set(Calendar.HOUR_OF_DAY, startHour)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        return calendar.time
    }


}
