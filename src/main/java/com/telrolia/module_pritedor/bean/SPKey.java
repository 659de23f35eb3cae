/*
 * Gathers the string keys for saved preference entries in one place so writers and readers share
 * names; changing a value leaves data stored under the old key unreachable through the constant.
 */
package com.telrolia.module_pritedor.bean;

/**
 * Sp储存key
 */
public class SPKey {
    public static final String KEY_token = "login_token";
    public static final String KEY_refreshToken = "refreshToken";
    public static final String KEY_token_timestamp = "login_token_timestamp";
    public static final String KEY_refreshToken_timestamp = "refreshToken_timestamp";
    public static final String KEY_EP_APP_VERSION = "epAppVersion";
    public static final String KEY_user = "login_user";
    public static final String KEY_user_org_list = "login_user_org_list";
    public static final String KEY_IS_OPEN_TEST = "isOpenTest";
}
