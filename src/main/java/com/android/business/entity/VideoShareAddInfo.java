/*
 * Parcelable bundle of a shared name, a channel name, an int type and a code. The Parcel
 * constructor, called through CREATOR, reads string, string, int, string in the order
 * writeToParcel writes them, so the two must stay in step. Swapping the two leading strings on one
 * side would not fail; it would silently exchange the names.
 */
package com.android.business.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class VideoShareAddInfo implements Parcelable
{

    private String sharedName;

    private String channelName;

    private int type;

    private String code;
    
    public static final Parcelable.Creator<VideoShareAddInfo> CREATOR = new Parcelable.Creator<VideoShareAddInfo>()
    {
        @Override
        public VideoShareAddInfo createFromParcel(Parcel source)
        {
            return new VideoShareAddInfo(source);
        }
        
        @Override
        public VideoShareAddInfo[] newArray(int size)
        {
            return new VideoShareAddInfo[size];
        }
    };
    
    /**
     * Null strings survive the round trip because readString returns the null that writeString
     * wrote.
     */
    public VideoShareAddInfo(Parcel in)
    {
        this.sharedName = in.readString();
        this.channelName = in.readString();
        this.type = in.readInt();
        this.code = in.readString();
    }
    
    public int describeContents()
    {
        return 0;
    }
    
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(this.sharedName);
        dest.writeString(this.channelName);
        dest.writeInt(this.type);
        dest.writeString(this.code);
    }
    
    /**
     * Leaves the three strings null and type at 0.
     */
    public VideoShareAddInfo()
    {
        super();
    }
    
    public String getChannelName()
    {
        return channelName;
    }
    
    public String getCode()
    {
        return code;
    }
    
    public String getSharedName()
    {
        return sharedName;
    }
    
    public int getType()
    {
        return type;
    }
    
    public void setChannelName(String channelName)
    {
        this.channelName = channelName;
    }
    
    public void setCode(String code)
    {
        this.code = code;
    }
    
    public void setSharedName(String sharedName)
    {
        this.sharedName = sharedName;
    }
    
    public void setType(int type)
    {
        this.type = type;
    }
}
