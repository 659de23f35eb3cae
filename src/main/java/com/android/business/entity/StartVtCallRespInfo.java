/*
 * Holds the reply to a call start as a Parcelable. It has two strings (strTransferNum and
 * rtpServIP), twelve ints, and one long handle. The Parcel constructor, invoked via CREATOR, reads
 * the fifteen values in the same sequence writeToParcel writes them, so both methods must change
 * together. The accessors store and return values unchanged, with no range or null checks.
 */
package com.android.business.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class StartVtCallRespInfo implements Parcelable
{

    private String strTransferNum;

    private int audioSessionId;

    private int videoSessionId;

    private int audioPort;

    private int videoPort;

    private int audioType;

    private int audioBit;

    private int sampleRate;

    private String rtpServIP;

    /**
     * rtpAPort and rtpVPort are kept separate from audioPort and videoPort above. Both pairs
     * travel in the parcel, so each keeps its own slot.
     */
    private int rtpAPort;

    private int rtpVPort;

    private int callId;

    private int dlgId;

    private int tid;

    /**
     * The only 64-bit field. It is written last with writeLong and must be read back with
     * readLong, not readInt, so the two sides consume the same number of bytes.
     */
    private long handle;
    
    /**
     * newArray only allocates an array of nulls. createFromParcel passes the parcel straight to
     * the Parcel constructor, which does all the reading.
     */
    public static final Creator<StartVtCallRespInfo> CREATOR = new Creator<StartVtCallRespInfo>()
    {
        
        @Override
        public StartVtCallRespInfo[] newArray(int size)
        {
            return new StartVtCallRespInfo[size];
        }
        
        @Override
        public StartVtCallRespInfo createFromParcel(Parcel source)
        {
            return new StartVtCallRespInfo(source);
        }
    };
    
    /**
     * The two strings sit at positions 1 and 9: strTransferNum first, and rtpServIP after
     * sampleRate. A null written by writeString comes back as null, so either may be null after
     * unparcelling.
     */
    public StartVtCallRespInfo(Parcel in)
    {
        this.strTransferNum = in.readString();
        this.audioSessionId = in.readInt();
        this.videoSessionId = in.readInt();
        this.audioPort = in.readInt();
        this.videoPort = in.readInt();
        this.audioType = in.readInt();
        this.audioBit = in.readInt();
        this.sampleRate = in.readInt();
        this.rtpServIP = in.readString();
        this.rtpAPort = in.readInt();
        this.rtpVPort = in.readInt();
        this.callId = in.readInt();
        this.dlgId = in.readInt();
        this.tid = in.readInt();
        this.handle = in.readLong();
    }
    
    @Override
    public int describeContents()
    {
        return 0;
    }
    
    /**
     * flags is not consulted. Every field is written the same way whatever the caller passes.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(strTransferNum);
        dest.writeInt(audioSessionId);
        dest.writeInt(videoSessionId);
        dest.writeInt(audioPort);
        dest.writeInt(videoPort);
        dest.writeInt(audioType);
        dest.writeInt(audioBit);
        dest.writeInt(sampleRate);
        dest.writeString(rtpServIP);
        dest.writeInt(rtpAPort);
        dest.writeInt(rtpVPort);
        dest.writeInt(callId);
        dest.writeInt(dlgId);
        dest.writeInt(tid);
        dest.writeLong(handle);
    }
    
    /**
     * A fresh instance has null strings and all numeric fields, including handle, at 0.
     */
    public StartVtCallRespInfo()
    {
        super();
    }
    
    public int getAudioBit()
    {
        return audioBit;
    }
    
    public int getAudioPort()
    {
        return audioPort;
    }
    
    public int getAudioSessionId()
    {
        return audioSessionId;
    }
    
    public int getAudioType()
    {
        return audioType;
    }
    
    public int getCallId()
    {
        return callId;
    }
    
    public int getDlgId()
    {
        return dlgId;
    }
    
    public long getHandle()
    {
        return handle;
    }
    
    public int getRtpAPort()
    {
        return rtpAPort;
    }
    
    public String getRtpServIP()
    {
        return rtpServIP;
    }
    
    public int getRtpVPort()
    {
        return rtpVPort;
    }
    
    public int getSampleRate()
    {
        return sampleRate;
    }
    
    public String getStrTransferNum()
    {
        return strTransferNum;
    }
    
    public int getTid()
    {
        return tid;
    }
    
    public int getVideoPort()
    {
        return videoPort;
    }
    
    public int getVideoSessionId()
    {
        return videoSessionId;
    }
    
    public void setAudioBit(int audioBit)
    {
        this.audioBit = audioBit;
    }
    
    public void setAudioPort(int audioPort)
    {
        this.audioPort = audioPort;
    }
    
    public void setAudioSessionId(int audioSessionId)
    {
        this.audioSessionId = audioSessionId;
    }
    
    public void setAudioType(int audioType)
    {
        this.audioType = audioType;
    }
    
    public void setCallId(int callId)
    {
        this.callId = callId;
    }
    
    public void setDlgId(int dlgId)
    {
        this.dlgId = dlgId;
    }
    
    public void setHandle(long handle)
    {
        this.handle = handle;
    }
    
    public void setRtpAPort(int rtpAPort)
    {
        this.rtpAPort = rtpAPort;
    }
    
    public void setRtpServIP(String rtpServIP)
    {
        this.rtpServIP = rtpServIP;
    }
    
    public void setRtpVPort(int rtpVPort)
    {
        this.rtpVPort = rtpVPort;
    }
    
    public void setSampleRate(int sampleRate)
    {
        this.sampleRate = sampleRate;
    }
    
    public void setStrTransferNum(String strTransferNum)
    {
        this.strTransferNum = strTransferNum;
    }
    
    public void setTid(int tid)
    {
        this.tid = tid;
    }
    
    public void setVideoPort(int videoPort)
    {
        this.videoPort = videoPort;
    }
    
    public void setVideoSessionId(int videoSessionId)
    {
        this.videoSessionId = videoSessionId;
    }
    
}
