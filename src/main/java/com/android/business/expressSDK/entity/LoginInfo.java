/*
 * Plain holder for a user's login credentials and SIP number, with reused kept as the string
 * REUSED_CLODE or REUSED_OPEN.
 */
package com.android.business.expressSDK.entity;

public class LoginInfo {
    public static final String REUSED_CLODE = "0"; // 免密关闭

    public static final String REUSED_OPEN = "1"; // 免密打开

    public String userId;

    public String userName;

    public String password;

    public String encryptPswd;

    public String sipNum;

    public String reused; // 0 :关闭免密，1 :开启免密
}
