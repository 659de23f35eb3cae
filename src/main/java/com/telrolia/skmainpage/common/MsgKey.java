/*
 * Pairs message keys with operation strings: a KEY constant names the message and an OP constant
 * names the action carried with it.
 */
package com.telrolia.skmainpage.common;

public class MsgKey {

    public static final String KEY_LOCATION = "skmainpage_location";
    public static final String OP_LOCATION = "skmainpage_op_location";

    public static final String KEY_home_data_refresh = "skmainpage_home_refresh";
    //通知主界面重新获取属于自己得水库和巡检记录
    public static final String OP_main_page_changed = "skmainpage_op_main_page_changed";
    //优化通信协议 OP=关键字
    public static final String KEY_main_page_data = "skmainpage_main_page_data";


    /**
     * Unlike the other values, this one has no skmainpage prefix.
     */
    public static final String KEY_inspect_refresh = "InspectStatusRefresh";
}
