package com.android.business.entity.vdoanalyse;

/**
 * 人体检索结果
 */
public class VAHumanInfo {
    public String id;
    public String channelId;
    public long captureTime;
    public String pictureUrl;
    public String humanImageUrl;
    public String faceImageUrl;
    /**
     * Each box is given as top, right, bottom, left in int fields that read 0 when unset.
     */
    public int humanImageTop;
    public int humanImageRight;
    public int humanImageBottom;
    public int humanImageLeft;
    public int faceImageTop;
    public int faceImageRight;
    public int faceImageBottom;
    public int faceImageLeft;
    public int gender;
    public int age;
    public int coat;
    public int trousers;
    public int trousersColor;
    public int bag;
    public int hat;
    public int mask;
    public int beard;
    public int glasses;
    public int emotion;
    /**
     * coatColor is a String here, while trousersColor is an int. Both have a separate display
     * name.
     */
    public String coatColor;
    public String coatColorName;
    public String trousersColorName;
}
