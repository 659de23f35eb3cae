/*
 * Carries a share code and share name pair that Android can pass between components as a Parcel;
 * writeToParcel writes the two strings and the Parcel constructor reads them back in the same
 * order, code then name, so the two must change together.
 */
package com.android.business.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 结构体
 */
public class VideoShareUserInfo implements Parcelable {

    private String sharedCode;
    private String sharedName;

    public VideoShareUserInfo() {

    }

    public VideoShareUserInfo(Parcel in) {
        sharedCode = in.readString();
        sharedName = in.readString();
    }

    public String getSharedCode() {
        return sharedCode;
    }

    public String getSharedName() {
        return sharedName;
    }

    public void setSharedCode(String sharedCode) {
        this.sharedCode = sharedCode;
    }

    public void setSharedName(String sharedName) {
        this.sharedName = sharedName;
    }

    /**
     * Android reads this static field to rebuild objects from a Parcel; createFromParcel delegates
     * to the Parcel constructor.
     */
    public static final Creator<VideoShareUserInfo> CREATOR = new Creator<VideoShareUserInfo>() {
        @Override
        public VideoShareUserInfo createFromParcel(Parcel in) {
            return new VideoShareUserInfo(in);
        }

        @Override
        public VideoShareUserInfo[] newArray(int size) {
            return new VideoShareUserInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero because only strings are written, with no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(sharedCode);
        dest.writeString(sharedName);
    }
}
