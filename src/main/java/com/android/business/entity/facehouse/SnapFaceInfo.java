/*
 * Holds the attributes of one captured face as strings, extending DataInfo, together with a
 * selection flag. Most fields are public and can be used directly as well as through their
 * accessors. capTime, channelName, faceImgUrl, imgUrl and similarity have package access, so code
 * outside com.android.business.entity.facehouse reaches them only through their getters and
 * setters. No member validates or converts a value, and every string is null until set.
 */
package com.android.business.entity.facehouse;

import com.android.business.entity.DataInfo;

public class SnapFaceInfo extends DataInfo {
    public String age;
    public String beard;
    public String beginTime;
    String capTime;
    public String channelId;
    String channelName;
    public String emotion;
    public String eye;
    String faceImgUrl;
    public String fringe;
    public String gender;
    public String glasses;
    /**
     * gpsX and gpsY are kept as text, so a caller that needs coordinates must parse them itself
     * and handle null or non-numeric values.
     */
    public String gpsX;
    public String gpsY;
    public String id;
    String imgUrl;
    public String mask;
    public String mouth;
    public String pictureUrl;
    /**
     * Stored as text with no range check, so any numeric comparison needs parsing first, and a
     * null value must be handled.
     */
    String similarity;

    /**
     * Starts false and is public, so selection can be changed directly or through setSelect;
     * isSelect() reads this same field.
     */
    public boolean isSelect = false;

    public String getAge() {
        return age;
    }

    public String getBeard() {
        return beard;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public String getCapTime() {
        return capTime;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getEmotion() {
        return emotion;
    }

    public String getEye() {
        return eye;
    }

    public String getFaceImgUrl() {
        return faceImgUrl;
    }

    public String getFringe() {
        return fringe;
    }

    public String getGender() {
        return gender;
    }

    public String getGlasses() {
        return glasses;
    }

    public String getGpsX() {
        return gpsX;
    }

    public String getGpsY() {
        return gpsY;
    }

    public String getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getMask() {
        return mask;
    }

    public String getMouth() {
        return mouth;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public String getSimilarity() {
        return similarity;
    }

    /**
     * isSelect() and setSelect(boolean) make the bean property select, while the field itself is
     * named isSelect.
     */
    public boolean isSelect() {
        return isSelect;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setBeard(String beard) {
        this.beard = beard;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public void setCapTime(String capTime) {
        this.capTime = capTime;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setEmotion(String emotion) {
        this.emotion = emotion;
    }

    public void setEye(String eye) {
        this.eye = eye;
    }

    public void setFaceImgUrl(String faceImgUrl) {
        this.faceImgUrl = faceImgUrl;
    }

    public void setFringe(String fringe) {
        this.fringe = fringe;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setGlasses(String glasses) {
        this.glasses = glasses;
    }

    public void setGpsX(String gpsX) {
        this.gpsX = gpsX;
    }

    public void setGpsY(String gpsY) {
        this.gpsY = gpsY;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setMask(String mask) {
        this.mask = mask;
    }

    public void setMouth(String mouth) {
        this.mouth = mouth;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setSimilarity(String similarity) {
        this.similarity = similarity;
    }
}
