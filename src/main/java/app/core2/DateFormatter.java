/*
 * Turns a millisecond timestamp into a short Chinese label relative to the device clock: just now,
 * minutes ago, today or yesterday, a weekday name, then a plain date. Both formatters share the
 * thresholds and day boundaries and differ only in how much time of day they show. weekdayName
 * maps Calendar day numbers to names for both.
 */
package app.core2;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import util.DateFormatUtil;

public class DateFormatter {

    /**
     * 根据当前时间显示不同时间格式
     *
     * @param dateValue 毫秒值
     */
    public static String formatRelativeTime(long dateValue) {
        // 0 counts as no time and gives an empty string. A future timestamp makes between
        // negative, so it falls into just now.
        if (dateValue == 0L) {
            return "";
        }
        Date nowDate = Calendar.getInstance().getTime();
        Calendar nowCalendar = Calendar.getInstance();
        Calendar dateCalendar = Calendar.getInstance();
        Date now = new Date(nowDate.getTime());
        Date date = new Date(dateValue);
        String targetDateStr;
        nowCalendar.setTime(now);
        dateCalendar.setTime(date);
        long between = nowDate.getTime() - dateValue;
        int yearGap = nowCalendar.get(Calendar.YEAR) - dateCalendar.get(Calendar.YEAR);

        // Checked in order, so minutes win over days: 23:30 yesterday seen at 00:10 is 40 minutes
        // and gives 40分钟前, not yesterday. 1000*60*60*24*7 is 604,800,000, which still fits an int.
        if (between < 1000 * 60) {
            targetDateStr = "刚刚";
        } else if (between < 1000 * 60 * 60) {
            // Integer division floors: 150,000 ms gives 2 minutes.
            targetDateStr = (int) (between / (1000 * 60)) + "分钟前";
        } else if (between < 1000 * 60 * 60 * 24 * 7) {
            //side 1:零点-明天零点
            Date date3 = DateFormatUtil.convert(DateFormatUtil.format(date, "yyyy-MM-dd 00:00:00"), "yyyy-MM-dd HH:mm:ss", new Date());
            // date3 is midnight at the start of the timestamp's day, found by formatting with the
            // time zeroed and parsing back. time3 and time5 add fixed 24-hour steps, so a
            // daylight-saving change moves those bounds by an hour.
            Date time3 = new Date(date3.getTime() + (1000 * 60 * 60 * 24));
            //side 2:明天零点-后天零点
            Date time5 = new Date(time3.getTime() + (1000 * 60 * 60 * 24));
            // now before the next midnight means the timestamp is today; before the midnight after
            // that, yesterday; otherwise it is 2 to 6 days back and shown by weekday.
            if (now.getTime() < time3.getTime()) {
                //明天零点之前
                SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
                targetDateStr = "今天 " + sdf.format(date);
            } else if (now.getTime() < time5.getTime()) {
                //后天零点之前
                SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
                targetDateStr = "昨天 " + sdf.format(date);
            } else {
                SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
                targetDateStr = weekdayName(dateCalendar.get(Calendar.DAY_OF_WEEK)) + " " + sdf.format(date);
            }
        } else {
            // Beyond 7 days, a timestamp in the current calendar year drops the year and seconds;
            // any other year keeps both.
            if (yearGap == 0) {
                SimpleDateFormat sdf = new SimpleDateFormat("MM/dd HH:mm");
                targetDateStr = sdf.format(date);
            } else {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                targetDateStr = sdf.format(date);
            }
        }
        return targetDateStr;
    }

    /**
     * 根据当前时间显示不同时间格式
     *
     * @param dateValue 毫秒值
     */
    public static String formatShortTime(long dateValue) {
        // Same branches as formatRelativeTime, but only today keeps a time; yesterday and weekdays
        // lose it, and older dates show the date alone.
        if (dateValue == 0L) {
            return "";
        }
        Date nowDate = Calendar.getInstance().getTime();
        Calendar nowCalendar = Calendar.getInstance();
        Calendar dateCalendar = Calendar.getInstance();
        Date now = new Date(nowDate.getTime());
        Date date = new Date(dateValue);
        String targetDateStr;
        nowCalendar.setTime(now);
        dateCalendar.setTime(date);
        long between = nowDate.getTime() - dateValue;

        if (between < 1000 * 60) {
            targetDateStr = "刚刚";
        } else if (between < 1000 * 60 * 60) {
            targetDateStr = (int) (between / (1000 * 60)) + "分钟前";
        } else if (between < 1000 * 60 * 60 * 24 * 7) {
            //side 1:零点-明天零点
            Date date3 = DateFormatUtil.convert(DateFormatUtil.format(date, "yyyy-MM-dd 00:00:00"), "yyyy-MM-dd HH:mm:ss", new Date());
            Date time3 = new Date(date3.getTime() + (1000 * 60 * 60 * 24));
            //side 2:明天零点-后天零点
            Date time5 = new Date(time3.getTime() + (1000 * 60 * 60 * 24));
            if (now.getTime() < time3.getTime()) {
                //明天零点之前
                SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
                targetDateStr = sdf.format(date);
            } else if (now.getTime() < time5.getTime()) {
                //后天零点之前
                targetDateStr = "昨天";
            } else {
                targetDateStr = weekdayName(dateCalendar.get(Calendar.DAY_OF_WEEK));
            }
        } else {
            int yearGap = nowCalendar.get(Calendar.YEAR) - dateCalendar.get(Calendar.YEAR);
            if (yearGap == 0) {
                SimpleDateFormat sdf = new SimpleDateFormat("MM/dd");
                targetDateStr = sdf.format(date);
            } else {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
                targetDateStr = sdf.format(date);
            }
        }
        return targetDateStr;
    }

    /**
     * Expects Calendar.DAY_OF_WEEK values, 1 for Sunday through 7 for Saturday; any other value
     * gives an empty string.
     */
    public static String weekdayName(int which) {
        String result = "";
        if (which == 1) {
            result = "星期日";
        } else if (which == 2) {
            result = "星期一";
        } else if (which == 3) {
            result = "星期二";
        } else if (which == 4) {
            result = "星期三";
        } else if (which == 5) {
            result = "星期四";
        } else if (which == 6) {
            result = "星期五";
        } else if (which == 7) {
            result = "星期六";
        }
        return result;
    }
}
