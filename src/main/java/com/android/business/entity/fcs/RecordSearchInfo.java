/*
 * Holds the criteria of one record search as strings plus a list of channel ids, and implements
 * Parcelable so an instance can be passed between Android components. writeToParcel and the Parcel
 * constructor move the same fifteen fields in the same order, and CREATOR hands a Parcel to that
 * constructor. Any new field must be written and read at the same position in both. The
 * no-argument constructor gives gender and the age bounds empty strings and channelIds an empty
 * list, while every other field starts null.
 */
package com.android.business.entity.fcs;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class RecordSearchInfo implements Parcelable {
    public String beginAge;
    public String beginTime;
    public List<String> channelIds;
    public String emotion;
    public String endAge;
    public String endTime;
    public String gender;
    public String glasses;
    public String imageData;
    public String page;
    public String pageSize;
    public String similarity;

    public String localPicPath;
    public String locale;
    public String optional;

    /**
     * Uses a mutable ArrayList, so callers can add ids through getChannelIds() without setting a
     * list first.
     */
    public RecordSearchInfo() {
        this.gender = "";
        this.endAge = "";
        this.beginAge = "";
        this.channelIds = new ArrayList<>();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.optional);
        dest.writeString(this.endTime);
        dest.writeString(this.gender);
        dest.writeString(this.page);
        dest.writeString(this.locale);
        dest.writeString(this.pageSize);
        dest.writeString(this.emotion);
        dest.writeString(this.glasses);
        dest.writeString(this.endAge);
        dest.writeString(this.beginTime);
        dest.writeString(this.beginAge);
        // writeStringList writes -1 for a null list, so a null channelIds comes back as null from
        // createStringArrayList rather than as an empty list.
        dest.writeStringList(this.channelIds);
        dest.writeString(this.imageData);
        dest.writeString(this.localPicPath);
        dest.writeString(this.similarity);
    }

    /**
     * Sets no defaults, unlike the no-argument constructor, so a gender or age bound sent as null
     * is read back as null, not as an empty string.
     */
    public RecordSearchInfo(Parcel in) {
        this.optional = in.readString();
        this.endTime = in.readString();
        this.gender = in.readString();
        this.page = in.readString();
        this.locale = in.readString();
        this.pageSize = in.readString();
        this.emotion = in.readString();
        this.glasses = in.readString();
        this.endAge = in.readString();
        this.beginTime = in.readString();
        this.beginAge = in.readString();
        this.channelIds = in.createStringArrayList();
        this.imageData = in.readString();
        this.localPicPath = in.readString();
        this.similarity = in.readString();
    }

    /**
     * Parcelable requires this public static field named CREATOR; createFromParcel rebuilds an
     * instance and newArray allocates a typed array.
     */
    public static final Creator<RecordSearchInfo> CREATOR = new Creator<RecordSearchInfo>() {
        @Override
        public RecordSearchInfo createFromParcel(Parcel source) {
            return new RecordSearchInfo(source);
        }

        @Override
        public RecordSearchInfo[] newArray(int size) {
            return new RecordSearchInfo[size];
        }
    };

    public String getBeginAge() {
        return beginAge;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public List<String> getChannelIds() {
        return channelIds;
    }

    public String getEmotion() {
        return emotion;
    }

    public String getEndAge() {
        return endAge;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getGender() {
        return gender;
    }

    public String getGlasses() {
        return glasses;
    }

    public String getImageData() {
        return imageData;
    }

    public String getLocalPicPath() {
        return localPicPath;
    }

    public String getLocale() {
        return locale;
    }

    public String getOptional() {
        return optional;
    }

    public String getPage() {
        return page;
    }

    public String getPageSize() {
        return pageSize;
    }

    public String getSimilarity() {
        return similarity;
    }

    public void setBeginAge(String beginAge) {
        this.beginAge = beginAge;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    /**
     * Stores the given list itself, so the caller's later changes to it show through here; null is
     * accepted.
     */
    public void setChannelIds(List<String> channelIds) {
        this.channelIds = channelIds;
    }

    public void setEmotion(String emotion) {
        this.emotion = emotion;
    }

    public void setEndAge(String endAge) {
        this.endAge = endAge;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setGlasses(String glasses) {
        this.glasses = glasses;
    }

    public void setImageData(String imageData) {
        this.imageData = imageData;
    }

    public void setLocalPicPath(String localPicPath) {
        this.localPicPath = localPicPath;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public void setOptional(String optional) {
        this.optional = optional;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public void setSimilarity(String similarity) {
        this.similarity = similarity;
    }
}
