/*
 * Holds one video share record, with its fields public and also behind getters and setters, and
 * moves it between components as a Parcelable. CREATOR hands a Parcel to the Parcel constructor,
 * which reads twenty values (sixteen strings, three ints and one long) in the exact sequence
 * writeToParcel writes them. That sequence differs from declaration order: status follows
 * keyIndex, and id follows createTimeStr. Edits must therefore follow the write list, not the
 * field list. Time values come as paired strings that the class never converts or cross-checks.
 */
package com.android.business.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class VideoShareDataInfo implements Parcelable
{

    /**
     * Code may set the public fields directly instead of using the setters. The setters add no
     * checks, so both routes leave the same state.
     */
    public String sharedName;

    public String startTimeStr;

    public String encryptedInfo;

    /**
     * One of the three ints in the parcel. It is read with readInt right after encryptedInfo.
     */
    public int serviceCode;

    public String keyIndex;

    public String startTime;

    public String sharerCode;

    public String endTimeStr;

    public int type;

    public String endTime;

    public String sharerName;

    public String memo;

    public String channelName;

    public String failureReason;

    public String createTime;

    public String createTimeStr;

    public String sharedCode;

    public String channelCode;

    /**
     * Declared after every other int but written fifth, between keyIndex and startTime.
     */
    public int status;
    
    /**
     * The only 64-bit value. It travels between createTimeStr and sharedCode via writeLong and
     * readLong; reading it as an int would shift sharedCode and channelCode.
     */
    public long id;
    
    public static final Parcelable.Creator<VideoShareDataInfo> CREATOR = new Parcelable.Creator<VideoShareDataInfo>()
    {
        @Override
        public VideoShareDataInfo createFromParcel(Parcel source)
        {
            return new VideoShareDataInfo(source);
        }
        
        @Override
        public VideoShareDataInfo[] newArray(int size)
        {
            return new VideoShareDataInfo[size];
        }
    };
    
    /**
     * Must mirror writeToParcel slot for slot. A new field has to go at the same position in both
     * methods, or every value after it is read from the wrong slot.
     */
    public VideoShareDataInfo(Parcel in)
    {
        this.sharedName = in.readString();
        this.startTimeStr = in.readString();
        this.encryptedInfo = in.readString();
        this.serviceCode = in.readInt();
        this.keyIndex = in.readString();
        this.status = in.readInt();
        this.startTime = in.readString();
        this.sharerCode = in.readString();
        this.endTimeStr = in.readString();
        this.type = in.readInt();
        this.endTime = in.readString();
        this.sharerName = in.readString();
        this.memo = in.readString();
        this.channelName = in.readString();
        this.failureReason = in.readString();
        this.createTime = in.readString();
        this.createTimeStr = in.readString();
        this.id = in.readLong();
        this.sharedCode = in.readString();
        this.channelCode = in.readString();
    }
    
    public int describeContents()
    {
        return 0;
    }
    
    /**
     * flags is not consulted. Output is the same for every flag value.
     */
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(this.sharedName);
        dest.writeString(this.startTimeStr);
        dest.writeString(this.encryptedInfo);
        dest.writeInt(this.serviceCode);
        dest.writeString(this.keyIndex);
        dest.writeInt(this.status);
        dest.writeString(this.startTime);
        dest.writeString(this.sharerCode);
        dest.writeString(this.endTimeStr);
        dest.writeInt(this.type);
        dest.writeString(this.endTime);
        dest.writeString(this.sharerName);
        dest.writeString(this.memo);
        dest.writeString(this.channelName);
        dest.writeString(this.failureReason);
        dest.writeString(this.createTime);
        dest.writeString(this.createTimeStr);
        dest.writeLong(this.id);
        dest.writeString(this.sharedCode);
        dest.writeString(this.channelCode);
    }
    
    /**
     * All strings start null, and the three ints and id start at 0.
     */
    public VideoShareDataInfo()
    {
        super();
    }

    /**
     * There is one getter and one setter per field, and each returns or stores the public field
     * exactly as held.
     */
    public String getChannelCode()
    {
        return channelCode;
    }
    
    public String getChannelName()
    {
        return channelName;
    }

    public String getCreateTime()
    {
        return createTime;
    }

    public String getCreateTimeStr()
    {
        return createTimeStr;
    }

    public String getEncryptedInfo()
    {
        return encryptedInfo;
    }

    public String getEndTime()
    {
        return endTime;
    }

    public String getEndTimeStr()
    {
        return endTimeStr;
    }

    public String getFailureReason()
    {
        return failureReason;
    }

    public long getId()
    {
        return id;
    }
    
    public String getKeyIndex()
    {
        return keyIndex;
    }

    public String getMemo()
    {
        return memo;
    }

    public int getServiceCode()
    {
        return serviceCode;
    }

    public String getSharedCode()
    {
        return sharedCode;
    }
    
    public String getSharedName()
    {
        return sharedName;
    }

    public String getSharerCode()
    {
        return sharerCode;
    }

    public String getSharerName()
    {
        return sharerName;
    }

    public String getStartTime()
    {
        return startTime;
    }

    public String getStartTimeStr()
    {
        return startTimeStr;
    }

    public int getStatus()
    {
        return status;
    }

    public int getType()
    {
        return type;
    }

    public void setChannelCode(String channelCode)
    {
        this.channelCode = channelCode;
    }
    
    public void setChannelName(String channelName)
    {
        this.channelName = channelName;
    }

    public void setCreateTime(String createTime)
    {
        this.createTime = createTime;
    }

    public void setCreateTimeStr(String createTimeStr)
    {
        this.createTimeStr = createTimeStr;
    }

    public void setEncryptedInfo(String encryptedInfo)
    {
        this.encryptedInfo = encryptedInfo;
    }

    public void setEndTime(String endTime)
    {
        this.endTime = endTime;
    }

    public void setEndTimeStr(String endTimeStr)
    {
        this.endTimeStr = endTimeStr;
    }

    public void setFailureReason(String failureReason)
    {
        this.failureReason = failureReason;
    }

    public void setId(long id)
    {
        this.id = id;
    }
    
    public void setKeyIndex(String keyIndex)
    {
        this.keyIndex = keyIndex;
    }

    public void setMemo(String memo)
    {
        this.memo = memo;
    }

    public void setServiceCode(int serviceCode)
    {
        this.serviceCode = serviceCode;
    }

    public void setSharedCode(String sharedCode)
    {
        this.sharedCode = sharedCode;
    }
    
    public void setSharedName(String sharedName)
    {
        this.sharedName = sharedName;
    }

    public void setSharerCode(String sharerCode)
    {
        this.sharerCode = sharerCode;
    }

    public void setSharerName(String sharerName)
    {
        this.sharerName = sharerName;
    }

    public void setStartTime(String startTime)
    {
        this.startTime = startTime;
    }

    public void setStartTimeStr(String startTimeStr)
    {
        this.startTimeStr = startTimeStr;
    }

    public void setStatus(int status)
    {
        this.status = status;
    }

    public void setType(int type)
    {
        this.type = type;
    }
    
}
