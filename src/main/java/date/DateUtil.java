package date;

import android.text.TextUtils;

import java.util.Date;

import util.DateFormatUtil;

/**
 * Date text as the patrol's location records keep it: an empty pattern means the full
 * "yyyy-MM-dd HH:mm:ss", the form parseDate reads back; text that does not parse gives the default.
 */
public final class DateUtil {

    public static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";

    private DateUtil() {
    }

    public static String formatDate(Date date, String pattern) {
        return DateFormatUtil.format(date, TextUtils.isEmpty(pattern) ? DEFAULT_PATTERN : pattern);
    }

    public static Date parseDate(String text, Date defaultDate) {
        return DateFormatUtil.parse(text, DEFAULT_PATTERN, defaultDate);
    }
}
