/*
 * Holds one access-control log record as plain text fields: when it happened, the event and
 * subevent types, the device and channel, the person's first and last name and id, a vehicle
 * plate, the in/out direction, the building, unit, room and stage location, and an alarm code.
 * Every field is a String with a matching getter and setter and no checks. Any field stays null
 * until it is set, and nothing parses or validates the values.
 */
package com.android.business.entity;

public class AccessControlLogInfo {

    private String time;
    /**
     * Event type and subevent type are kept as raw strings; nothing here maps them to the alarm
     * enums in this package.
     */
    private String eventType;//事件类型
    private String subeventType;
    private String deviceName;
    private String channelName;
    private String firstName;//名字
    private String lastName;
    private String carNum;//车牌
    /**
     * Direction of passage, stored as whatever string the setter receives.
     */
    private String inOut;//进出
    private String channelId;
    private String buildingId;
    private String unitId;
    private String roomId;
    /**
     * Unlike the other fields this name starts with a capital letter, yet the accessors are still
     * named getStageId and setStageId.
     */
    private String StageId;
    private String alarmCode;
    private String personId;

    public String getAlarmCode() {
        return alarmCode;
    }

    public String getBuildingId() {
        return buildingId;
    }

    public String getCarNum() {
        return carNum;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getEventType() {
        return eventType;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getInOut() {
        return inOut;
    }

    public String getLastName() {
        return lastName;
    }

    public String getPersonId() {
        return personId;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getStageId() {
        return StageId;
    }

    public String getSubeventType() {
        return subeventType;
    }

    public String getTime() {
        return time;
    }

    public String getUnitId() {
        return unitId;
    }

    public void setAlarmCode(String alarmCode) {
        this.alarmCode = alarmCode;
    }

    public void setBuildingId(String buildingId) {
        this.buildingId = buildingId;
    }

    public void setCarNum(String carNum) {
        this.carNum = carNum;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setInOut(String inOut) {
        this.inOut = inOut;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setPersonId(String personId) {
        this.personId = personId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setStageId(String stageId) {
        // The parameter differs from the field only in case, so the plain assignment reaches the
        // field without this.
        StageId = stageId;
    }

    public void setSubeventType(String subeventType) {
        this.subeventType = subeventType;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }
}
