/*
 * Holds one shared video's details: its address, title, counters for views, likes and comments,
 * device and channel identifiers, location, description, tags, picture address and the viewer's
 * like and collect flags. Category and video type are stored as enum constants, and the int
 * overloads of setCategory and setType map numeric indexes onto those constants by comparing
 * against each constant's current index. The comment list starts empty in the constructor and is
 * handed out by reference, so callers can add to it in place. GPS coordinates live in an inner
 * class whose instances are bound to an enclosing object.
 */
package com.android.business.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频分享类
 */
public class VideoShareInfo extends DataInfo {

    private String videoUrl; // 视频地址
    private String title; // 标题
    private long videoLen; // 视频长度
    private int browseCount; // 浏览次数
    private int prizeCount; // 点赞次数
    private int commentCount; // 评论次数
    private String videoTime;
    private String deviceCode;
    private String channelName;
    private String channelSeq;
    private String shareVideoId; // id
    /**
     * Created empty by the constructor, so reading it on a new object gives an empty list rather
     * than null; setmCommentInfos can replace it with any list, including null.
     */
    private List<CommentInfo> mCommentInfos;
    /**
     * Whether the current viewer has liked the video; nothing here keeps it in step with
     * prizeCount or prizedEnable, so callers update each of them separately.
     */
    private boolean isPrized; // 是否点赞
    private boolean prizedEnable; // 是否可以点赞
    /**
     * Null until set; the int overload assigns it only when the index matches a constant.
     */
    private CategoryType category;
    /**
     * Null until set; the int overload assigns it only for an index that matches SmallVedio or
     * LiveTelecast.
     */
    private VideoType type;
    private GPSInfo gpsInfo;
    private String location;
    private String description;//描述
    /**
     * An int with no decoding in this class; setTags and getTags pass it through unchanged.
     */
    private int tags;//标签
    private String picUrl;
    private boolean isCollected;//标识该视频是否被收藏
    /**
     * 录像列表的选取条件
     */
    public enum QueryCondition {
        /**
         * Unlike CategoryType and VideoType, these constants carry no numeric index of their own.
         */
        Time, CommentNum, PrizeNum
    }

    public VideoShareInfo() {
        mCommentInfos = new ArrayList<CommentInfo>();
    }

    /**
     * Each constant carries a numeric index, from 1 for Restaurant to 4 for RoadCondition, which
     * setCategory(int) matches against.
     */
    public enum CategoryType {
        Restaurant(1), School(2), Store(3), RoadCondition(4);

        private int index;

        CategoryType(int index) {
            this.index = index;
        }

        /**
         * Counts the constants, so it returns 4 while the four declared here remain; values()
         * builds a new array on each call.
         */
        public static int getLength() {
            return CategoryType.values().length;
        }

        public int getIndex() {
            return index;
        }

        /**
         * Enum constants are shared across the whole program, so changing an index here changes
         * what setCategory(int) matches for every object, not just one.
         */
        public void setIndex(int index) {
            this.index = index;
        }
    }

    public enum VideoType {
        /**
         * LiveTelecast has index 1 and SmallVedio index 0, so declaration order differs from index
         * order; lookups go by index, not by position.
         */
        LiveTelecast(1, "直播视频"), SmallVedio(0, "短片视频");

        private int index;
        private String name;

        VideoType(int index, String name) {
            this.index = index;
            this.name = name;
        }

        /**
         * Scans every constant in declaration order and returns the name of the first whose index
         * equals the argument; for example getName(0) passes over LiveTelecast (1) and returns
         * SmallVedio's name, while an index with no match, such as 5, returns null.
         */
        public static String getName(int index) {
            for (VideoType c : VideoType.values()) {
                if (c.getIndex() == index) {
                    return c.getName();
                }
            }
            return null;
        }

        public String getName() {
            return name;
        }

        public static int getLength() {
            return VideoType.values().length;
        }

        public int getIndex() {
            return index;
        }

        /**
         * Like the setter on CategoryType, this rewrites the shared constant, so the new index is
         * seen by getName(int) and setType(int) everywhere.
         */
        public void setIndex(int index) {
            this.index = index;
        }

        /**
         * Also rewrites the shared constant, so getName and getName(int) return the new name for
         * every caller.
         */
        public void setName(String name) {
            this.name = name;
        }
    }

    public void setCategory(CategoryType category) {
        this.category = category;
    }

    public void setType(VideoType type) {
        this.type = type;
    }

    /**
     * Matches the indexes of Restaurant (1), School (2), Store (3) and RoadCondition (4). Any other
     * value leaves the current category unchanged, so it stays null on a new object.
     */
    public void setCategory(int index) {
        if (index == CategoryType.Restaurant.getIndex()) {
            category = CategoryType.Restaurant;
        } else if (index == CategoryType.School.getIndex()) {
            category = CategoryType.School;
        } else if (index == CategoryType.Store.getIndex()) {
            category = CategoryType.Store;
        } else if (index == CategoryType.RoadCondition.getIndex()) {
            category = CategoryType.RoadCondition;
        }
    }

    /**
     * Maps 0 to SmallVedio and 1 to LiveTelecast, checked in that order; any other value leaves
     * type as it was, so a new object keeps null.
     */
    public void setType(int index) {
        if (index == VideoType.SmallVedio.getIndex()) {
            type = VideoType.SmallVedio;
        } else if (index == VideoType.LiveTelecast.getIndex()) {
            type = VideoType.LiveTelecast;
        }
    }

    /**
     * Non-static inner class, so each instance needs an enclosing VideoShareInfo and is created as
     * info.new GPSInfo(); both coordinates are 0.0 until set.
     */
    public class GPSInfo {
        private double latitude;
        private double longitude;

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }
    }

    public int getBrowseCount() {
        return browseCount;
    }

    public CategoryType getCategory() {
        return category;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getChannelSeq() {
        return channelSeq;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public String getDescription() {
        return description;
    }


    public String getDeviceCode() {
        return deviceCode;
    }

    /**
     * Returns the stored object itself, null until setGPSInfo is called; changes made through it
     * are seen by this object.
     */
    public GPSInfo getGPSInfo() {
        return gpsInfo;
    }

    public String getLocation() {
        return location;
    }

    public int getPrizeCount() {
        return prizeCount;
    }

    public String getShareVideoId() {
        return shareVideoId;
    }

    public int getTags() {
        return tags;
    }

    public String getTitle() {
        return title;
    }

    public VideoType getType() {
        return type;
    }

    public long getVideoLen() {
        return videoLen;
    }


    public String getVideoTime() {
        return videoTime;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    /**
     * Returns the list itself, not a copy, so additions made by the caller change this object's
     * comments.
     */
    public List<CommentInfo> getmCommentInfos() {
        return mCommentInfos;
    }

    public boolean isCollected() {
        return isCollected;
    }

    public boolean isPrized() {
        return isPrized;
    }

    public boolean isPrizedEnable() {
        return prizedEnable;
    }

    public void setBrowseCount(int browseCount) {
        this.browseCount = browseCount;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setChannelSeq(String channelSeq) {
        this.channelSeq = channelSeq;
    }

    public void setCollected(boolean isCollected) {
        this.isCollected = isCollected;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDeviceCode(String deviceCode) {
        this.deviceCode = deviceCode;
    }

    public void setGPSInfo(GPSInfo gpsInfo) {
        this.gpsInfo = gpsInfo;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setPrizeCount(int prizeCount) {
        this.prizeCount = prizeCount;
    }

    public void setPrized(boolean isPrized) {
        this.isPrized = isPrized;
    }

    public void setPrizedEnable(boolean prizedEnable) {
        this.prizedEnable = prizedEnable;
    }

    public void setShareVideoId(String shareVideoId) {
        this.shareVideoId = shareVideoId;
    }

    public void setTags(int tags) {
        this.tags = tags;
    }

    public void setTitle(String title) {
        this.title = title;
    }


    /**
     * Stored as a long with no unit conversion in this class; getVideoLen returns exactly the
     * value given.
     */
    public void setVideoLen(long videoLen) {
        this.videoLen = videoLen;
    }


    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setVideoTime(String videoTime) {
        this.videoTime = videoTime;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }


    /**
     * Replaces the list reference outright; the caller's list becomes the one getmCommentInfos
     * returns, and passing null makes later reads return null.
     */
    public void setmCommentInfos(List<CommentInfo> mCommentInfos) {
        this.mCommentInfos = mCommentInfos;
    }

}
