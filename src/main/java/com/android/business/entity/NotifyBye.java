/*
 * Models a bye notification with a method name and a nested params object holding a group id, a
 * caller id and a TransID number, and passes it between components as a Parcelable. Only the
 * method string goes through the parcel, so a NotifyBye rebuilt through CREATOR has params null
 * until setParams is called.
 */
package com.android.business.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class NotifyBye implements Parcelable {

    /**
     * method : NotifyBye
     * params : {"GroupID":"","CallerID":""}
     */

    private String method;
    private ParamsBean params;

    /**
     * Reads exactly the one string that writeToParcel writes, keeping both sides in step.
     */
    public NotifyBye(Parcel in) {
        method = in.readString();
    }

    public static final Creator<NotifyBye> CREATOR = new Creator<NotifyBye>() {
        @Override
        public NotifyBye createFromParcel(Parcel in) {
            return new NotifyBye(in);
        }

        @Override
        public NotifyBye[] newArray(int size) {
            return new NotifyBye[size];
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
         * GroupID :
         * CallerID :
         */
        private String GroupID;
        private String CallerID;
        /**
         * Unlike the two string ids this is an int, so it reads 0 when never set.
         */
        private int TransID;

        public int getTransID() {
            return TransID;
        }

        public void setTransID(int transID) {
            TransID = transID;
        }

        public String getGroupID() {
            return GroupID;
        }

        public void setGroupID(String GroupID) {
            this.GroupID = GroupID;
        }

        public String getCallerID() {
            return CallerID;
        }

        public void setCallerID(String CallerID) {
            this.CallerID = CallerID;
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
