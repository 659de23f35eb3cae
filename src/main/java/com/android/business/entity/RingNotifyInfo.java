/*
 * Carries a ringing notification's user id and its call, dialog and tid numbers between Android
 * components as a Parcelable. Instances are built only from a Parcel and can then be adjusted
 * through the setters.
 */
package com.android.business.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class RingNotifyInfo implements Parcelable{
    private String userId;
    private int dlgId;
    private int callId;
    private int tid;

    public RingNotifyInfo(Parcel in)
    {
        // Reads callId before dlgId, matching writeToParcel rather than the order the fields are
        // declared in, so both sides must change together.
        userId = in.readString();
        callId = in.readInt();
        dlgId = in.readInt();
        tid = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userId);
        dest.writeInt(callId);
        dest.writeInt(dlgId);
        dest.writeInt(tid);
    }

    /**
     * Used by the platform to rebuild instances, and arrays of them, when unparceling.
     */
    public static final Parcelable.Creator<RingNotifyInfo> CREATOR = new Parcelable.Creator<RingNotifyInfo>(){

        @Override
        public RingNotifyInfo createFromParcel(Parcel source) {
            return new RingNotifyInfo(source);
        }

        @Override
        public RingNotifyInfo[] newArray(int size) {
            return new RingNotifyInfo[size];
        }
    };

    @Override
    public int describeContents(){
        // Returns 0 because no field is a file descriptor.
        return 0;
    }

    public int getCallId()
    {
        return callId;
    }

    public int getDlgId()
    {
        return dlgId;
    }

    public int getTid()
    {
        return tid;
    }

    public String getUserId()
    {
        return userId;
    }

    public void setCallId(int callId)
    {
        this.callId = callId;
    }

    public void setDlgId(int dlgId)
    {
        this.dlgId = dlgId;
    }

    public void setTid(int tid)
    {
        this.tid = tid;
    }

    public void setUserId(String userId)
    {
        this.userId = userId;
    }
}
