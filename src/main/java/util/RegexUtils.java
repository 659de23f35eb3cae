package util;

import java.util.regex.Pattern;

/**
 * 手机号格式校验：中国大陆 11 位手机号（1 开头，第二位 3-9）
 */
public class RegexUtils {

    public static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isPhone(CharSequence phone) {
        return phone != null && MOBILE.matcher(phone).matches();
    }

    public static boolean isPhoneNumber(CharSequence phone) {
        return isPhone(phone);
    }

    public static boolean isMobile(CharSequence phone) {
        return isPhone(phone);
    }

    public static boolean isEqual(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
