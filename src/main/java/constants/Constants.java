/*
 * Integer codes shared as static fields: row types for the contacts list, login types, and login
 * log states.
 */
package constants;

public class Constants {
    public static int TYPE_TITLE = 1;

    public static int TYPE_PERSON = 2;

    public static int TYPE_HEADER = 3;

    public static int TYPE_COUNT = 5;

    public static int TYPE_DIVIDER = 6;

    /**
     * Takes whatever TYPE_TITLE holds when the class initializes, which is 1 here. Because neither
     * field is final, a later change to TYPE_TITLE does not carry over.
     */
    public static int TYPE_DEFAULT = TYPE_TITLE;

    public static int TYPE_NONE = -1;

    // 登录方式（偏好 login_type）：密码、验证码、其他（一键登录等令牌登录）
    public static final int LOGIN_TYPE_PASSWORD = 1;
    public static final int LOGIN_TYPE_CODE = 2;
    public static final int LOGIN_TYPE_OTHER = 3;

    // 登录登出日志的状态（LoginLogReporter）：0 登出，1 登录，2 登录失败
    public static final int LOGIN_TYPE = 1;
    public static final int LOGIN_REPORT_TYPE = 1;
    public static final int LOGIN_FAILED = 2;
    public static final int LOG_TYPE_LOGIN_FAILED = 2;
    public static final int TOKEN_LOGIN_FAILED = 2;
}
