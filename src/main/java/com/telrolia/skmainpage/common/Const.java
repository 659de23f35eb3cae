/*
 * Holds shared integer codes for list item types and screen request codes, plus a fixed signature
 * id string.
 */
package com.telrolia.skmainpage.common;

/**
 * 常量存放
 */
public class Const {
    public static final int ITEM_TYPE_EMPTY = 1;//空数据展位页
    public static final int ITEM_TYPE_INSPECT = 2;//巡检项
    public static final int REQUEST_CODE_RE_LOCATE = 100;//重定位
    public static final int REQUEST_CODE_INSPECT = 101;//查看对应到底到哪个巡检任务了
    public final static String SIGN_ID = "20210128";//线上签名id

}
