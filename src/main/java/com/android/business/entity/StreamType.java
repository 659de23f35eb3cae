/*
 * Lists video stream kinds with int codes. Each constant built without an argument takes the
 * previous code plus one, so STREAM_ALL to STREAM_THIRD get 0 to 3 and STREAM_SIGNAL gets 5.
 * getValue returns null for 4 or any unknown code.
 */
package com.android.business.entity;

/**
 * 视频流类型
 */
public enum StreamType
{
    STREAM_ALL, STREAM_MAIN, STREAM_SUB, STREAM_THIRD, STREAM_SIGNAL(5);
    /**
     * Holds the running code in a nested class because an enum constructor may not read the enum's
     * own static fields.
     */
    public static class Counter
    {
        static int nextValue = 0;
    }
    
    private int value;
    
    StreamType()
    {
        this(Counter.nextValue);
    }
    
    StreamType(int value)
    {
        this.value = value;
        Counter.nextValue = value + 1;
    }
    
    public static int parseToInt(StreamType sType)
    {
        return sType.value;
    }
    
    public static StreamType getValue(int value)
    {
        for (StreamType sType : StreamType.values())
        {
            if (sType.value == value)
            {
                return sType;
            }
        }
        return null;
    }
}
