/*
 * Carries one call record (number, name and duration, all strings) across Parcel boundaries.
 * writeToParcel and the Parcel constructor use the same field order, which CREATOR relies on when
 * it rebuilds an instance.
 */
package com.telrolia.dwebview.wrapper;

import android.os.Parcel;
import android.os.Parcelable;

public class CallRecordWrapper implements Parcelable {

    private String number;
    private String name;
    private String duration;

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    public String getDuration() {
        return duration;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order number, name, duration must match the reads in the Parcel constructor, or the
        // values come back in the wrong fields.
        dest.writeString(this.number);
        dest.writeString(this.name);
        dest.writeString(this.duration);
    }

    public CallRecordWrapper() {
    }

    public CallRecordWrapper(String number, String name, String duration) {
        this.number = number;
        this.name = name;
        this.duration = duration;
    }

    protected CallRecordWrapper(Parcel in) {
        this.number = in.readString();
        this.name = in.readString();
        this.duration = in.readString();
    }

    public static final Parcelable.Creator<CallRecordWrapper> CREATOR = new Parcelable.Creator<CallRecordWrapper>() {
        @Override
        public CallRecordWrapper createFromParcel(Parcel source) {
            return new CallRecordWrapper(source);
        }

        @Override
        public CallRecordWrapper[] newArray(int size) {
            return new CallRecordWrapper[size];
        }
    };
}
