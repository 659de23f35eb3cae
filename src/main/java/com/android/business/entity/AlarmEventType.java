/*
 * Maps alarm event kinds to the integer codes 1 to 3 and back, in the same way as
 * AlarmDealwithType.
 */
package com.android.business.entity;

public enum AlarmEventType {
    ALARM_EVENT_OCCUR(1)
    ,ALARM_EVENT_DISAPPEAR(2)
    ,ALARM_ENENT_PULSE(3);

    private int value;

    AlarmEventType() {
        this(AlarmEventType.Counter.next);
    }

    public int getValue() {
        return value;
    }

    AlarmEventType(int value) {
        this.value = value;
        AlarmEventType.Counter.next = value + 1;
    }

    /**
     * Unknown codes, such as 0 or 4, fall back to ALARM_EVENT_OCCUR, so callers never get null
     * here.
     */
    public static AlarmEventType getValue(int value) {
        for (AlarmEventType state : values()) {
            if (state.value == value) {
                return state;
            }
        }
        return AlarmEventType.ALARM_EVENT_OCCUR;
    }

    public static int parseToInt(AlarmEventType alarmEventType) {
        return alarmEventType.value;
    }
    public static class Counter
    {
        static int next = 0;
    }

}
