/*
 * Serializable description of one recorded segment: device and channel, begin and end times, a
 * record ID string and a record type code. No constructor arguments are taken, so the ints start
 * at 0 and the strings at null until set. Values are stored and returned unchanged.
 */
package com.android.dahua.dhplaycomponent.camera.PBCamera;

import java.io.Serializable;

public class LCPBRecordFileInfo implements Serializable
{
    private String deviceID;

    /**
     * A plain int that defaults to 0. Nothing here ties it to the device ID.
     */
    private int channelID;

    /**
     * Begin and end are separate ints with no ordering check, so a segment can hold an end earlier
     * than its begin.
     */
    private int beginTime;

    private int endTime;

    /**
     * The record ID is a String while the record type is an int. Each is set on its own.
     */
    private String recordID;

    private int recordType;

    public int getBeginTime()
    {
        return beginTime;
    }

    public int getChannelID()
    {
        return channelID;
    }

    public String getDeviceID()
    {
        return deviceID;
    }

    public int getEndTime()
    {
        return endTime;
    }

    public String getRecordID()
    {
        return recordID;
    }

    public int getRecordType()
    {
        return recordType;
    }

    public void setBeginTime(int beginTime)
    {
        this.beginTime = beginTime;
    }

    public void setChannelID(int channelID)
    {
        this.channelID = channelID;
    }

    public void setDeviceID(String deviceID)
    {
        this.deviceID = deviceID;
    }

    public void setEndTime(int endTime)
    {
        this.endTime = endTime;
    }

    public void setRecordID(String recordID)
    {
        this.recordID = recordID;
    }

    public void setRecordType(int recordType)
    {
        this.recordType = recordType;
    }
}
