/*
 * Groups alarm types under one group id and name, as a list of AlarmTypeInfo entries.
 */
package com.android.business.entity;

import java.util.List;

public class AlarmTypeGroupInfo extends DataInfo {
    /**
     * Package-private fields, so classes in this package can read and write them without the
     * accessors.
     */
    String groupId;
    String groupName;
    List<AlarmTypeInfo> alarmTypeInfoList;

    public List<AlarmTypeInfo> getAlarmTypeInfoList() {
        return alarmTypeInfoList;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setAlarmTypeInfoList(List<AlarmTypeInfo> alarmTypeInfoList) {
        this.alarmTypeInfoList = alarmTypeInfoList;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }
}
