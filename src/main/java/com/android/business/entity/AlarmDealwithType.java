/*
 * Maps alarm handling states to integer codes and back: parseToInt reads a constant's code, and
 * getValue scans all constants for a matching one.
 */
package com.android.business.entity;

public enum AlarmDealwithType {
    ALARM_DEALWITH_ALL(-1),
    ALARM_DEALWITH_PENDING(1),
    ALARM_DEALWITH_RESOLVE(2),
    ALARM_DEALWITH_SUGGESTTED(4),
    ALARM_DEALWITH_IGNORED(8),
    ALARM_DEALWITH_UNPROCESSED(16);

    private int value;

    /**
     * Takes the code one past the previous constant's through Counter; every listed constant
     * passes its own code instead.
     */
    AlarmDealwithType()
    {
        this(Counter.nextValue);
    }

    AlarmDealwithType(int value)
    {
        this.value = value;
        Counter.nextValue = value + 1;
    }

    public static int parseToInt(AlarmDealwithType alarmDealwithType) {
        return alarmDealwithType.value;
    }
    /**
     * A code with no constant, such as 3 or 0, falls back to ALARM_DEALWITH_UNPROCESSED rather
     * than null.
     */
    public static AlarmDealwithType getValue(int value) {
        for (AlarmDealwithType state : values()) {
            if (state.value == value) {
                return state;
            }
        }
        return AlarmDealwithType.ALARM_DEALWITH_UNPROCESSED;
    }

    public static class Counter
    {
        static int nextValue = 0;
    }
}
