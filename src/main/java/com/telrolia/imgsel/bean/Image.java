/*
 * Holds one media item's path and display name and, for items built with a duration, a formatted
 * duration text. It is Parcelable: writeToParcel and the Parcel constructor, reached through
 * CREATOR, move path and name in the same order.
 */
package com.telrolia.imgsel.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class Image implements Parcelable {
    public String path;
    public String name;
    public String durationStr;
    public Image() { }


    public Image(String path, String name) {
        this.path = path;
        this.name = name;
    }

    /**
     * duration is in milliseconds, and getDurationStr turns it into the text shown for the item.
     */
    public Image(String path, String name, int duration) {
        this.path = path;
        this.name = name;
        //计算时间
        this.durationStr = getDurationStr(duration);
    }

    /**
     * Reads fields in the order writeToParcel writes them. Changing one side without the other
     * swaps path and name.
     */
    public Image(Parcel source) {
        path = source.readString();
        name = source.readString();
    }

    public static final Creator<Image> CREATOR = new Creator<Image>() {
        @Override
        public Image createFromParcel(Parcel source) {
            return new Image(source);
        }

        @Override
        public Image[] newArray(int size) {
            return new Image[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeString(name);
    }

    /**
     * Gives "MM : SS", with the hours (days counted as hours) put in front for an hour or more.
     * Example: 125000 ms gives "02 : 05", and 3725000 ms gives "1 : 02 : 05". msStr is computed but
     * not returned.
     */
    private String getDurationStr(int duration) {
        String msStr;
        String secondStr;
        String minuteStr;

        //天
        long day = duration / (24 * 60 * 60 * 1000);
        //减去天中的毫秒数，得到小时中的毫秒数
        long s1 = duration - (day * 24 * 60 * 60 * 1000);
        //小时
        long hour = s1 / (1000 * 60 * 60);
        //减去小时中的毫秒，得到分钟中的毫秒数
        long s2 = s1 - hour * 60 * 60 * 1000;
        //分钟
        long minute = s2 / (1000 * 60);
        //减去分钟中的毫秒，得到秒中的毫秒
        long s3 = s2 - minute * 60 * 1000;
        //秒
        long second = s3 / 1000;
        //得到毫秒
        long ms = s3 - second * 1000;

        // Minutes and seconds get a leading zero below 10, so 5 becomes 05, while hours are never
        // padded.
        minuteStr = minute < 10 ? "0" + minute : "" + minute;
        secondStr = second < 10 ? "0" + second : "" + second;
        msStr = ms < 10 ? "0" + ms : "" + ms;
        // Days are folded back into hours. For example, 90000000 ms gives day 1 and hour 1, so
        // hours is 25 and the text is 25 : 00 : 00.
        long hours = day * 24 + hour;
        return hours > 0 ? hours + " : " + minuteStr + " : " + secondStr : minuteStr + " : " + secondStr;
    }
}
