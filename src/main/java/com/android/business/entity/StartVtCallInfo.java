/*
 * Carries the values for starting a call between Android components as a Parcelable: one user id
 * string and six ints. The Parcel constructor, reached through CREATOR, reads the fields in
 * exactly the order writeToParcel writes them. A change to either side must be mirrored in the
 * other, or each later field is read from the wrong slot. Getters and setters copy values without
 * checks.
 */
package com.android.business.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class StartVtCallInfo implements Parcelable
{

    private String strUserId;

    private int callType;

    private int audioType;

    private int audioSessionID;

    private int videoSessionID;

    private int audioPort;

    private int videoPort;
    
    /**
     * Lets Parcel and Bundle rebuild instances. createFromParcel hands the whole parcel to the
     * Parcel constructor, and newArray only allocates an array of nulls.
     */
    public static final Parcelable.Creator<StartVtCallInfo> CREATOR = new Parcelable.Creator<StartVtCallInfo>()
    {
        @Override
        public StartVtCallInfo createFromParcel(Parcel source)
        {
            return new StartVtCallInfo(source);
        }
        
        @Override
        public StartVtCallInfo[] newArray(int size)
        {
            return new StartVtCallInfo[size];
        }
    };
    
    /**
     * Reads one string and then six ints. This order is the format shared with writeToParcel.
     */
    public StartVtCallInfo(Parcel in)
    {
        this.strUserId = in.readString();
        this.callType = in.readInt();
        this.audioType = in.readInt();
        this.audioSessionID = in.readInt();
        this.videoSessionID = in.readInt();
        this.audioPort = in.readInt();
        this.videoPort = in.readInt();
    }
    
    /**
     * Zero means the written data holds no file descriptors.
     */
    public int describeContents()
    {
        return 0;
    }
    
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(this.strUserId);
        dest.writeInt(this.callType);
        dest.writeInt(this.audioType);
        dest.writeInt(this.audioSessionID);
        dest.writeInt(this.videoSessionID);
        dest.writeInt(this.audioPort);
        dest.writeInt(this.videoPort);
    }

    /**
     * Leaves strUserId null and every int at 0 until the setters run.
     */
    public StartVtCallInfo()
    {
        super();
    }

    public int getAudioPort()
    {
        return audioPort;
    }

    public int getAudioSessionID()
    {
        return audioSessionID;
    }

    public int getAudioType()
    {
        return audioType;
    }

    public int getCallType()
    {
        return callType;
    }

    public String getStrUserId()
    {
        return strUserId;
    }

    public int getVideoPort()
    {
        return videoPort;
    }

    public int getVideoSessionID()
    {
        return videoSessionID;
    }

    public void setAudioPort(int audioPort)
    {
        this.audioPort = audioPort;
    }

    public void setAudioSessionID(int audioSessionID)
    {
        this.audioSessionID = audioSessionID;
    }

    public void setAudioType(int audioType)
    {
        this.audioType = audioType;
    }

    public void setCallType(int callType)
    {
        this.callType = callType;
    }

    public void setStrUserId(String strUserId)
    {
        this.strUserId = strUserId;
    }

    public void setVideoPort(int videoPort)
    {
        this.videoPort = videoPort;
    }

    public void setVideoSessionID(int videoSessionID)
    {
        this.videoSessionID = videoSessionID;
    }
    
}
