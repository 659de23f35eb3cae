/*
 * Parcelable record of one channel: its code, its name, and start and end times as strings.
 * CREATOR builds instances through the Parcel constructor, which reads the four strings in the
 * order writeToParcel writes them. All four share one type, so a mismatch between the two lists
 * raises no error; values just land in the wrong fields.
 */
package com.android.business.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class VideoShareChannelInfo implements Parcelable
{

    private String channelCode;

    private String channelName;

    /**
     * Declared before startTime, but the parcel carries startTime first. Parcel order follows
     * writeToParcel, not field order.
     */
    private String endTime;

    private String startTime;
    
    public static final Parcelable.Creator<VideoShareChannelInfo> CREATOR = new Parcelable.Creator<VideoShareChannelInfo>()
    {
        @Override
        public VideoShareChannelInfo createFromParcel(Parcel source)
        {
            return new VideoShareChannelInfo(source);
        }
        
        @Override
        public VideoShareChannelInfo[] newArray(int size)
        {
            return new VideoShareChannelInfo[size];
        }
    };
    
    public VideoShareChannelInfo(Parcel in)
    {
        this.channelCode = in.readString();
        this.channelName = in.readString();
        this.startTime = in.readString();
        this.endTime = in.readString();
    }
    
    /**
     * No file descriptors are written, hence 0.
     */
    public int describeContents()
    {
        return 0;
    }
    
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(this.channelCode);
        dest.writeString(this.channelName);
        dest.writeString(this.startTime);
        dest.writeString(this.endTime);
    }
    
    /**
     * All four fields start null.
     */
    public VideoShareChannelInfo()
    {
        super();
    }
    
    public String getChannelCode()
    {
        return channelCode;
    }
    
    public String getChannelName()
    {
        return channelName;
    }
    
    public String getEndTime()
    {
        return endTime;
    }
    
    public String getStartTime()
    {
        return startTime;
    }
    
    public void setChannelCode(String channelCode)
    {
        this.channelCode = channelCode;
    }
    
    public void setChannelName(String channelName)
    {
        this.channelName = channelName;
    }
    
    public void setEndTime(String endTime)
    {
        this.endTime = endTime;
    }
    
    public void setStartTime(String startTime)
    {
        this.startTime = startTime;
    }
    
}
