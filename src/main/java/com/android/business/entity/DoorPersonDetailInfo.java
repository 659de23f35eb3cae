package com.android.business.entity;

import java.util.List;

/**
 * 门禁人员的详细信息
 */
public class DoorPersonDetailInfo {
    /**
     * Only setters are declared, so nothing in this class reads these fields back.
     */
    private String personId;
    private String firstName;
    private String lastName;
    private int gender;
    private String departmentId;
    private String telNumber;
    private String email;
    /**
     * cardNum is an int, so it cannot hold leading zeros or a number beyond the int range.
     */
    private int cardNum;
    private int cardType;
    private int fingerPrints;
    private long initialTime;
    private long expiredTime;
    /**
     * The lists are stored by reference, not copied, so the caller's later changes to them show
     * here too.
     */
    private List<String> doorChannelIds;
    private List<String> doorDeviceCodes;

    public void setPersonId(String personId) {
        this.personId = personId;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setDepartmentId(String departmentId) {
        this.departmentId = departmentId;
    }

    public void setTelNumber(String telNumber) {
        this.telNumber = telNumber;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setCardNum(int cardNum) {
        this.cardNum = cardNum;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    public void setFingerPrints(int fingerPrints) {
        this.fingerPrints = fingerPrints;
    }

    public void setInitialTime(long initialTime) {
        this.initialTime = initialTime;
    }

    public void setExpiredTime(long expiredTime) {
        this.expiredTime = expiredTime;
    }

    public void setDoorChannelIds(List<String> doorChannelIds) {
        this.doorChannelIds = doorChannelIds;
    }

    public void setDoorDeviceCodes(List<String> doorDeviceCodes) {
        this.doorDeviceCodes = doorDeviceCodes;
    }
}
