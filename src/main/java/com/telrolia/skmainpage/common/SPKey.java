/*
 * Builds preference storage keys; every key except the selected-reservoir key appends the phone
 * from SKMainPageUtil, so each phone's data is kept under its own keys.
 */
package com.telrolia.skmainpage.common;

import com.telrolia.skmainpage.util.SKMainPageUtil;

public class SPKey {

    public static final String KEY_cur_select_reservoir_data = "skeg_select_reservoir_data";
    /**
     * These keys are non-final statics computed once when the class loads, so they keep the phone
     * value read at that moment.
     */
    public static String KEY_user_info_data = "user_info_data" + SKMainPageUtil.getPhone();
    public static String KEY_inspector_main_page_data = "inspector_main_page_data" + SKMainPageUtil.getPhone();
    public static String KEY_admin_main_page_data = "admin_main_page_data" + SKMainPageUtil.getPhone();
    public static String KEY_sk_menu_data = "sk_menu_data" + SKMainPageUtil.getPhone();
    public static String KEY_sk_time_data = "sk_time_data" + SKMainPageUtil.getPhone();

}
