/*
 * Wraps one JSON text in a public field and passes it between components as a Parcelable by
 * writing and reading that single string. The JSON is kept raw and never parsed here.
 */
package com.android.business.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class ScsMsgVtCallInfo implements Parcelable
{
    public String strJsonData;

    public ScsMsgVtCallInfo(Parcel in) {
        strJsonData = in.readString();
    }

    public static final Creator<ScsMsgVtCallInfo> CREATOR = new Creator<ScsMsgVtCallInfo>() {
        @Override
        public ScsMsgVtCallInfo createFromParcel(Parcel in) {
            return new ScsMsgVtCallInfo(in);
        }

        @Override
        public ScsMsgVtCallInfo[] newArray(int size) {
            return new ScsMsgVtCallInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(strJsonData);
    }


}
