/*
 * Pairs a numeric alarm type id with its description text.
 */
package com.android.business.entity;

public class AlarmTypeInfo {
    private int alarmTypeId;// 报警类型Id
    private String alarmName;//报警描述

    public String getAlarmName() {
        return alarmName;
    }

    public int getAlarmTypeId() {
        return alarmTypeId;
    }

    public void setAlarmName(String alarmName) {
        this.alarmName = alarmName;
    }

    public void setAlarmTypeId(int alarmTypeId) {
        this.alarmTypeId = alarmTypeId;
    }

    /**
     * Language tag constants whose values equal their own names; nothing in this class reads them.
     */
    public static class Language{
        //中文
        public static final String zh_CN = "zh_CN";
        //英文
        public static final String en_US = "en_US";
    }
}
