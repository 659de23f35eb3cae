package com.telrolia.skmainpage.util;

import java.util.Calendar;
import java.util.Date;

/**
 * 统计时间范围：日、周、月、年的开始与结束时刻（周从周一开始）
 */
public class CalendarUtil {

    /**
     * Uses the default time zone.
     */
    public static Date getDayStartTime(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        startOfDay(calendar);
        return calendar.getTime();
    }

    public static Date getDayEndTime(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        endOfDay(calendar);
        return calendar.getTime();
    }

    public static Date getBeginDayOfWeek() {
        Calendar calendar = Calendar.getInstance();
        // Monday is the first day; on a Sunday the week began six days before.
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        // Wednesday (DAY_OF_WEEK 4) gives 2 - 4 = -2, back to Monday. Sunday (1) gives -6. The
        // locale's first day of the week plays no part.
        int offset = dayOfWeek == Calendar.SUNDAY ? -6 : Calendar.MONDAY - dayOfWeek;
        calendar.add(Calendar.DATE, offset);
        startOfDay(calendar);
        return calendar.getTime();
    }

    public static Date getEndDayOfWeek() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(getBeginDayOfWeek());
        // Monday plus 6 days is Sunday, which then ends at 23:59:59.999.
        calendar.add(Calendar.DATE, 6);
        endOfDay(calendar);
        return calendar.getTime();
    }

    public static Date getBeginDayOfMonth() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        startOfDay(calendar);
        return calendar.getTime();
    }

    public static Date getEndDayOfMonth() {
        Calendar calendar = Calendar.getInstance();
        // The actual month length: 28 or 29 for February, otherwise 30 or 31.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        endOfDay(calendar);
        return calendar.getTime();
    }

    public static Date getBeginDayOfYear() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_YEAR, 1);
        startOfDay(calendar);
        return calendar.getTime();
    }

    public static Date getEndDayOfYear() {
        Calendar calendar = Calendar.getInstance();
        // 365, or 366 in a leap year.
        calendar.set(Calendar.DAY_OF_YEAR, calendar.getActualMaximum(Calendar.DAY_OF_YEAR));
        endOfDay(calendar);
        return calendar.getTime();
    }

    private static void startOfDay(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
    }

    private static void endOfDay(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        // 999 ms makes the end the last instant of the day, so start to end spans 86,399,999 ms.
        calendar.set(Calendar.MILLISECOND, 999);
    }
}
