/*
 * Carries one received alarm message: where it came from (source id, device, channel, alarm id),
 * when, its level, plan, title and text, read and selection state, handling history and status,
 * linked videos and pictures, and optional face-match and stay-number rule details. The
 * constructor sets the handling state to ALARM_DEALWITH_UNPROCESSED, the read state to Unread and
 * the message to an empty string; every other field starts at its Java default. Getters hand back
 * the stored references, so the lists returned by getPicurlArray, getLinkVideos and
 * getAlarmHandleInfos are this object's own lists.
 */
package com.android.business.entity;

import java.util.ArrayList;
import java.util.List;

public class AlarmMessageInfo extends DataInfo {

    /**
     * Stored as a long with no conversion here, unlike the string date fields further down.
     */
    private long time;//receive alarm time
    private String alarmSourceId;//alarm source id
    private int channelNum;//alarm channel
    /**
     * A single char, so a source type code must fit in one UTF-16 unit.
     */
    private char source;//alarm source type
    private int level;//alarm level
    private int planId;//plan id

    private String title;
    private String message;
    private String userUUID;
    /**
     * Local date as a string, separate from the numeric time field; nothing keeps the two in step.
     */
    private String localDate;
    private String name;
    /**
     * Null unless setFaceInfo is called; the constructor does not create one.
     */
    private FaceInfo faceInfo;

    private ReadType readType;
    private boolean isSelected;
    /**
     * Public and boxed, so it can be null and can be assigned directly without a setter.
     */
    public Integer id;

    private String deviceId;
    private String channelId;
    private String alarmId;

    private List<AlarmSchemeLinkVideo> linkVideos;
    /**
     * The split mode is stored as a raw string; nothing here applies it to picurlArray.
     */
    private String picSplits;//图片分割方式
    /**
     * Starts as an empty ArrayList, so a new object can be appended to through getPicurlArray;
     * setPicurlArray replaces the list, even with null.
     */
    private List<String> picurlArray = new ArrayList<String>();
    private boolean isDPSDKAlarm;//是否是DPSDK的报警信息 false:否，true：是

    private MsgGroupInfo msgGroupInfo;

    private List<AlarmHandleInfo> alarmHandleInfos;
    /**
     * Handle status, user and date are strings at the message level, apart from the int fields of
     * each AlarmHandleInfo in alarmHandleInfos.
     */
    private String handleStatus;
    private String handleUser;
    private String handleDate;
    private String comment;

    private String thumbUrl;//缩略图地址
    /**
     * A plain int kept beside eventType; the two are set independently, and nothing here checks
     * that they agree.
     */
    private int alarmType;//告警类型定义  alarm/disalarm 告警/消警
    /**
     * Set to ALARM_DEALWITH_UNPROCESSED by the constructor, the same state
     * AlarmDealwithType.getValue returns for unknown codes.
     */
    private AlarmDealwithType dealWith;//告警处理状态
    /**
     * Not set by the constructor, so it is null until setEventType is called, even though
     * AlarmEventType.getValue never returns null.
     */
    private AlarmEventType eventType;//告警事件类型 alarm/disalarm/plus 告警/消警/脉冲
    private int devType;//告警设备类型 参考device type定义
    /**
     * Null until set; it holds the rule, threshold, stay count and per-channel results from
     * AlarmStayNumberRuleInfo.
     */
    private AlarmStayNumberRuleInfo alarmStayNumberRuleInfo;//报警详细规则信息内容

    /**
     * Only dealWith, readType and message get non-default values; faceInfo, msgGroupInfo and every
     * list except picurlArray start null.
     */
    public AlarmMessageInfo()
    {
        dealWith = AlarmDealwithType.ALARM_DEALWITH_UNPROCESSED;
        readType = ReadType.Unread;
        message = "";
    }
    /**
     * Two-state read flag; the constructor starts every message as Unread.
     */
    public enum ReadType{
        Readed,
        Unread;
    }

    /**
     * Nested holder for the face-match details read through getFaceInfo; every field is a String,
     * including similarity and birthday, and nothing is parsed.
     */
    public static class FaceInfo{
        private String housePhotoUrl;
        private String faceImageUrl;
        private String similarity;
        private String time;
        private String personTypeId;
        private String repositoryId;
        private String repositoryName;
        private String repositoryColor;
        private String personId;
        private String name;
        private String gender;
        private String birthday;
        private String nationality;
        private String memo;
        private String personTypeName;
        private String surveillance;

        public String getBirthday() {
            return birthday;
        }

        public String getFaceImageUrl() {
            return faceImageUrl;
        }

        public String getGender() {
            return gender;
        }

        public String getHousePhotoUrl() {
            return housePhotoUrl;
        }

        public String getMemo() {
            return memo;
        }

        public String getName() {
            return name;
        }

        public String getNationality() {
            return nationality;
        }

        public String getPersonId() {
            return personId;
        }

        public String getPersonTypeId() {
            return personTypeId;
        }

        public String getPersonTypeName() {
            return personTypeName;
        }

        public String getRepositoryColor() {
            return repositoryColor;
        }

        public String getRepositoryId() {
            return repositoryId;
        }

        public String getRepositoryName() {
            return repositoryName;
        }

        public String getSimilarity() {
            return similarity;
        }

        public String getSurveillance() {
            return surveillance;
        }

        public String getTime() {
            return time;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public void setFaceImageUrl(String faceImageUrl) {
            this.faceImageUrl = faceImageUrl;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public void setHousePhotoUrl(String housePhotoUrl) {
            this.housePhotoUrl = housePhotoUrl;
        }

        public void setMemo(String memo) {
            this.memo = memo;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNationality(String nationality) {
            this.nationality = nationality;
        }

        public void setPersonId(String personId) {
            this.personId = personId;
        }

        public void setPersonTypeId(String personTypeId) {
            this.personTypeId = personTypeId;
        }

        public void setPersonTypeName(String personTypeName) {
            this.personTypeName = personTypeName;
        }

        public void setRepositoryColor(String repositoryColor) {
            this.repositoryColor = repositoryColor;
        }

        public void setRepositoryId(String repositoryId) {
            this.repositoryId = repositoryId;
        }

        public void setRepositoryName(String repositoryName) {
            this.repositoryName = repositoryName;
        }

        public void setSimilarity(String similarity) {
            this.similarity = similarity;
        }

        public void setSurveillance(String surveillance) {
            this.surveillance = surveillance;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }
    public List<AlarmHandleInfo> getAlarmHandleInfos() {
        return alarmHandleInfos;
    }

    public String getAlarmId() {
        return alarmId;
    }

    public String getAlarmSourceId() {
        return alarmSourceId;
    }

    public AlarmStayNumberRuleInfo getAlarmStayNumberRuleInfo() {
        return alarmStayNumberRuleInfo;
    }

    public int getAlarmType() {
        return alarmType;
    }

    public String getChannelId() {
        return channelId;
    }

    public int getChannelNum() {
        return channelNum;
    }

    public String getComment() {
        return comment;
    }

    public AlarmDealwithType getDealWith() {
        return dealWith;
    }

    public int getDevType() {
        return devType;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public AlarmEventType getEventType() {
        return eventType;
    }

    public FaceInfo getFaceInfo() {
        return faceInfo;
    }

    public String getHandleDate() {
        return handleDate;
    }

    public String getHandleStatus() {
        return handleStatus;
    }

    public String getHandleUser() {
        return handleUser;
    }

    /**
     * Unboxes the Integer id, so calling this before id is assigned throws NullPointerException.
     */
    public int getId() {
        return id;
    }

    public int getLevel() {
        return level;
    }

    public List<AlarmSchemeLinkVideo> getLinkVideos() {
        return linkVideos;
    }

    public String getLocalDate() {
        return localDate;
    }

    public String getMessage() {
        return message;
    }

    public MsgGroupInfo getMsgGroupInfo() {
        return msgGroupInfo;
    }

    public String getName() {
        return name;
    }

    public String getPicSplits() {
        return picSplits;
    }

    /**
     * Returns the live list, so any change the caller makes shows up in this message.
     */
    public List<String> getPicurlArray() {
        return picurlArray;
    }

    public int getPlanId() {
        return planId;
    }

    public ReadType getReadType() {
        return readType;
    }

    public char getSource() {
        return source;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public long getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public String getUserUUID() {
        return userUUID;
    }

    /**
     * Reads the flag set by setDPSDKAlarm; it starts false.
     */
    public boolean isDPSDKAlarm() {
        return isDPSDKAlarm;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setAlarmHandleInfos(List<AlarmHandleInfo> alarmHandleInfos) {
        this.alarmHandleInfos = alarmHandleInfos;
    }

    public void setAlarmId(String alarmId) {
        this.alarmId = alarmId;
    }

    public void setAlarmSourceId(String alarmSourceId) {
        this.alarmSourceId = alarmSourceId;
    }

    public void setAlarmStayNumberRuleInfo(AlarmStayNumberRuleInfo alarmStayNumberRuleInfo) {
        this.alarmStayNumberRuleInfo = alarmStayNumberRuleInfo;
    }

    public void setAlarmType(int alarmType) {
        this.alarmType = alarmType;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setChannelNum(int channelNum) {
        this.channelNum = channelNum;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    /**
     * Setter names drop the is prefix of the boolean field, giving setDPSDKAlarm and setSelected.
     */
    public void setDPSDKAlarm(boolean DPSDKAlarm) {
        isDPSDKAlarm = DPSDKAlarm;
    }

    public void setDealWith(AlarmDealwithType dealWith) {
        this.dealWith = dealWith;
    }

    public void setDevType(int devType) {
        this.devType = devType;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setEventType(AlarmEventType eventType) {
        this.eventType = eventType;
    }

    public void setFaceInfo(FaceInfo faceInfo) {
        this.faceInfo = faceInfo;
    }

    public void setHandleDate(String handleDate) {
        this.handleDate = handleDate;
    }

    public void setHandleStatus(String handleStatus) {
        this.handleStatus = handleStatus;
    }

    public void setHandleUser(String handleUser) {
        this.handleUser = handleUser;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setLinkVideos(List<AlarmSchemeLinkVideo> linkVideos) {
        this.linkVideos = linkVideos;
    }

    public void setLocalDate(String localDate) {
        this.localDate = localDate;
    }

    /**
     * Accepts null, which replaces the empty string the constructor put there.
     */
    public void setMessage(String message) {
        this.message = message;
    }

    public void setMsgGroupInfo(MsgGroupInfo msgGroupInfo) {
        this.msgGroupInfo = msgGroupInfo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPicSplits(String picSplits) {
        this.picSplits = picSplits;
    }

    /**
     * Keeps the passed list itself, so later changes the caller makes to it are seen here; passing
     * null replaces the initial empty list.
     */
    public void setPicurlArray(List<String> picurlArray) {
        this.picurlArray = picurlArray;
    }

    public void setPlanId(int planId) {
        this.planId = planId;
    }

    /**
     * Accepts any ReadType or null; no other method here changes the read state.
     */
    public void setReadType(ReadType readType) {
        this.readType = readType;
    }

    /**
     * Selection state lives only in this object and is not tied to readType.
     */
    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setSource(char source) {
        this.source = source;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUserUUID(String userUUID) {
        this.userUUID = userUUID;
    }
}
