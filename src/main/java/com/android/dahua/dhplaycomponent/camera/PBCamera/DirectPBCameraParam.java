/*
 * Adds playback timing and a record file list to the direct camera settings inherited from
 * DirectBaseCameraParam. Records are appended one at a time through addRecordFile onto a list that
 * starts empty, so the list is non-null unless code reassigns the public field.
 */
package com.android.dahua.dhplaycomponent.camera.PBCamera;

import com.android.dahua.dhplaycomponent.camera.inner.DirectBaseCameraParam;

import model.AppConfig;

import java.util.ArrayList;
import java.util.List;

public class DirectPBCameraParam extends DirectBaseCameraParam
{
    /**
     * Public and mutable: entries can come through addRecordFile or through direct use of the
     * field. Duplicates are kept and order follows insertion.
     */
    public List<AppConfig> recordFileList = new ArrayList<AppConfig>();

    private int endTime;

    /**
     * Stored next to start and end with no check that it lies between them.
     */
    private int offsetTime;

    private int startTime;

    private int recordType;

    /**
     * Public with no accessors. It defaults to false.
     */
    public boolean isPlayBackByTime;

    public void addRecordFile(AppConfig record)
    {
        recordFileList.add(record);
    }

    public int getEndTime()
    {
        return endTime;
    }

    public int getOffsetTime()
    {
        return offsetTime;
    }

    public int getRecordType()
    {
        return recordType;
    }

    public int getStartTime()
    {
        return startTime;
    }

    public void setEndTime(int endTime)
    {
        this.endTime = endTime;
    }

    public void setOffsetTime(int offsetTime)
    {
        this.offsetTime = offsetTime;
    }

    public void setRecordType(int recordType)
    {
        this.recordType = recordType;
    }

    public void setStartTime(int startTime)
    {
        this.startTime = startTime;
    }
}
