/*
 * Names alarm group categories by string codes. The fields are public static but not final, so any
 * code can reassign them, and every later reader then sees the new value.
 */
package com.android.business.entity;

public class AlarmGroupType {
     public static String DEVICE = "1";
     public static String ENC_CHL = "2";
     public static String ALARM_INPUT_CHL = "3";
     public static String IVS_CHANNEL = "4";
     public static String DOOR_CHANNEL = "5";
     public static String SYSTEM = "6";
     public static String ENVIRONMENT = "7";
     public static String ALARM_HOST = "8";
     public static String VECHILE = "9";
     public static String VTT = "10";
     public static String THERMAL = "11";
     public static String MCS = "12";
    public static String TRAFFIC_ALARM = "14";
    public static String DOOR_ALARM = "16";
    public static String TRAFFIC_VIOLATION = "17";
    public static String PERSON_TYPE = "18";
    public static String FACE_RECOGNIZE = "19";
    public static String EMERGENCY = "20";
    public static String RADAR = "21";
    public static String EVS_NVR_DEVICE = "22";
    public static String ACCESS = "23";
    public static String AUDIO_DETECTION = "24";
    public static String AC_DEVICE = "25";
    public static String CUSTOM_ALARM = "26";
    /**
     * Declared last although its code is 15; no constant in this class holds 13.
     */
    public static String DOOR_EXCEPTION = "15";//门禁异常
}
