/*
 * Holds one handling record for an alarm: the alarm code, source name and date, the device, who
 * handled and dispatched it, when, with what message, comment and picture, a node code and type,
 * and numeric type, state, status and grade. Strings stay null and ints stay 0 until set, and no
 * method checks or converts a value. AlarmMessageInfo keeps a list of these records.
 */
package com.android.business.entity;

public class AlarmHandleInfo {

    private String alarmCode;
    private String alarmSourceName;
    /**
     * Dates are kept as strings, and no format is enforced.
     */
    private String alarmDate;
    private String handleDate;
    private String deviceCode;
    /**
     * Alarm type, state and handle status are plain ints here, not the AlarmEventType or
     * AlarmDealwithType enums; this class does no mapping between them.
     */
    private int alarmType;
    private int alarmStat;
    private String handleMessage;
    /**
     * An int here, whereas AlarmMessageInfo stores its own handleStatus as a String, so copying a
     * value between the two needs a conversion.
     */
    private int handleStatus;
    private String alarmPic;
    private String comment;
    private String handleUser;
    private String dispatchUser;
    private String nodeCode;
    private String nodeType;
    /**
     * Grade defaults to 0 when never set, which cannot be told apart from an explicit 0.
     */
    private int alarmGrade;

    public String getAlarmCode() {
        return alarmCode;
    }

    public String getAlarmDate() {
        return alarmDate;
    }

    public int getAlarmGrade() {
        return alarmGrade;
    }

    public String getAlarmPic() {
        return alarmPic;
    }

    public String getAlarmSourceName() {
        return alarmSourceName;
    }

    public int getAlarmStat() {
        return alarmStat;
    }

    public int getAlarmType() {
        return alarmType;
    }

    public String getComment() {
        return comment;
    }

    public String getDeviceCode() {
        return deviceCode;
    }

    public String getDispatchUser() {
        return dispatchUser;
    }

    public String getHandleDate() {
        return handleDate;
    }

    public String getHandleMessage() {
        return handleMessage;
    }

    public int getHandleStatus() {
        return handleStatus;
    }

    public String getHandleUser() {
        return handleUser;
    }

    public String getNodeCode() {
        return nodeCode;
    }

    public String getNodeType() {
        return nodeType;
    }

    public void setAlarmCode(String alarmCode) {
        this.alarmCode = alarmCode;
    }

    public void setAlarmDate(String alarmDate) {
        this.alarmDate = alarmDate;
    }

    public void setAlarmGrade(int alarmGrade) {
        this.alarmGrade = alarmGrade;
    }

    public void setAlarmPic(String alarmPic) {
        this.alarmPic = alarmPic;
    }

    public void setAlarmSourceName(String alarmSourceName) {
        this.alarmSourceName = alarmSourceName;
    }

    public void setAlarmStat(int alarmStat) {
        this.alarmStat = alarmStat;
    }

    public void setAlarmType(int alarmType) {
        this.alarmType = alarmType;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setDeviceCode(String deviceCode) {
        this.deviceCode = deviceCode;
    }

    public void setDispatchUser(String dispatchUser) {
        this.dispatchUser = dispatchUser;
    }

    public void setHandleDate(String handleDate) {
        this.handleDate = handleDate;
    }

    public void setHandleMessage(String handleMessage) {
        this.handleMessage = handleMessage;
    }

    public void setHandleStatus(int handleStatus) {
        this.handleStatus = handleStatus;
    }

    public void setHandleUser(String handleUser) {
        this.handleUser = handleUser;
    }

    public void setNodeCode(String nodeCode) {
        this.nodeCode = nodeCode;
    }

    public void setNodeType(String nodeType) {
        this.nodeType = nodeType;
    }
}
