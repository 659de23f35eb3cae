/*
 * Models a status-change message with a method name and a nested params object holding an int
 * status, and passes it as a Parcelable. Only method goes through the parcel, so a ScsStatus
 * rebuilt through CREATOR has params null until setParams is called.
 */
package com.android.business.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class ScsStatus implements Parcelable {
    /**
     * method : onVtStatusChanged
     * params : {"status":0}
     */

    private String method;
    private ParamsBean params;

    public ScsStatus(Parcel in) {
        method = in.readString();
    }

    public static final Creator<ScsStatus> CREATOR = new Creator<ScsStatus>() {
        @Override
        public ScsStatus createFromParcel(Parcel in) {
            return new ScsStatus(in);
        }

        @Override
        public ScsStatus[] newArray(int size) {
            return new ScsStatus[size];
        }
    };

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public ParamsBean getParams() {
        return params;
    }

    public void setParams(ParamsBean params) {
        this.params = params;
    }

    public static class ParamsBean {
        /**
         * status : 0
         */

        private int status;

        /**
         * status reads 0 when never set, so an explicit 0 cannot be told apart from an unset value
         * here.
         */
        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(method);
    }
}
