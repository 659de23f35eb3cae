/*
 * Holds one video call record: call and talk times in raw and formatted string form, device name,
 * platform id, end state, call type and number, and a record id. Most fields are public and also
 * wrapped by getters and setters, so values set either way are the same; no conversion links the
 * raw and formatted times, so callers set both.
 */
package com.android.business.entity;

public class VideoTalkInfo extends DataInfo {
    public String talkTime;// 通话时长
    public String formatTalkTime;// 格式化通话时长
    public String deviceName;// 设备名称
    public int platformId;// 平台ID
    public String endState;// 结束状态
    public String formatCallTime;// 格式化呼叫时间
    public String callTime;// 呼叫时间
    public String callType;// 呼叫类型
    public String callNumber;// 呼叫号码
    public String id;// 呼叫记录标识
    /**
     * Package-private, unlike the other fields, so code outside this package reaches it only
     * through getVideotalkinfoId and setVideotalkinfoId; it defaults to 0.
     */
    long videotalkinfoId;
    /**
     * Starts at 1 for each new record and changes only through setCount or direct assignment.
     */
    public int count = 1;
    /**
     * Selection flag, false by default, read through isCheck and written through setCheck.
     */
    public boolean isCheck;

    public String getCallNumber() {
        return this.callNumber;
    }

    public String getCallTime() {
        return this.callTime;
    }

    public String getCallType() {
        return this.callType;
    }

    public int getCount() {
        return this.count;
    }

    public String getDeviceName() {
        return this.deviceName;
    }

    public String getEndState() {
        return this.endState;
    }

    public String getFormatCallTime() {
        return this.formatCallTime;
    }

    public String getFormatTalkTime() {
        return this.formatTalkTime;
    }

    public String getId() {
        return this.id;
    }

    public int getPlatformId() {
        return this.platformId;
    }

    public String getTalkTime() {
        return this.talkTime;
    }

    public long getVideotalkinfoId() {
        return this.videotalkinfoId;
    }

    public boolean isCheck() {
        return this.isCheck;
    }

    public void setCallNumber(String callNumber) {
        this.callNumber = callNumber;
    }

    public void setCallTime(String callTime) {
        this.callTime = callTime;
    }

    public void setCallType(String callType) {
        this.callType = callType;
    }

    public void setCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setEndState(String endState) {
        this.endState = endState;
    }

    public void setFormatCallTime(String formatCallTime) {
        this.formatCallTime = formatCallTime;
    }

    public void setFormatTalkTime(String formatTalkTime) {
        this.formatTalkTime = formatTalkTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPlatformId(int platformId) {
        this.platformId = platformId;
    }

    public void setTalkTime(String talkTime) {
        this.talkTime = talkTime;
    }

    public void setVideotalkinfoId(long videotalkinfoId) {
        this.videotalkinfoId = videotalkinfoId;
    }


}
