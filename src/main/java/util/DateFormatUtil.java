package util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date to text and back with a pattern; text that does not parse gives the default passed.
 */
public class DateFormatUtil {

    public static final String DEFAULT_PATTERN = "yyyy-MM-dd";

    /**
     * An empty pattern gives the full time, "yyyy-MM-dd HH:mm:ss".
     */
    public static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern.isEmpty() ? "yyyy-MM-dd HH:mm:ss" : pattern, Locale.getDefault()).format(date);
    }

    public static String formatDate(Date date, String pattern) {
        return format(date, pattern);
    }

    /**
     * Re-writes text in pattern into newPattern; text that does not parse comes back as it is.
     */
    public static String formatDate(String text, String pattern, String newPattern) {
        Date date = parse(text, pattern, null);
        return date == null ? text : format(date, newPattern);
    }

    public static String convertFormat(String text, String pattern, String newPattern) {
        return formatDate(text, pattern, newPattern);
    }

    public static Date parse(String text, String pattern, Date defaultDate) {
        if (text == null) {
            return defaultDate;
        }
        try {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
            format.setLenient(false);
            return format.parse(text);
        } catch (ParseException | IllegalArgumentException e) {
            return defaultDate;
        }
    }

    public static Date convert(String text, String pattern, Date defaultDate) {
        return parse(text, pattern, defaultDate);
    }

    public static Date parseDate(String text, String pattern, Date defaultDate) {
        return parse(text, pattern, defaultDate);
    }

    public static Date parseDate(String text, Date defaultDate) {
        return parse(text, DEFAULT_PATTERN, defaultDate);
    }

    /**
     * Whether the time in text (in pattern) lies before date; text that does not parse is not.
     */
    public static boolean checkBefore(String text, String pattern, Date date) {
        Date parsed = parse(text, pattern, null);
        return parsed != null && parsed.before(date);
    }
}
