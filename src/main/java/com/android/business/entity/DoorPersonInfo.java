package com.android.business.entity;

import java.util.List;

/**
 * 门禁人员列表中的一项
 */
public class DoorPersonInfo {
    /**
     * Only the constructor is shown, with no getters. The cardNo list is stored as passed, not
     * copied, and hasFinger is a String rather than a boolean.
     */
    private String personId;
    private String roomId;
    private int cardType;
    private String firstName;
    private String lastName;
    private String departmentId;
    private int gender;
    private int cardCategory;
    private List<String> cardNo;
    private String hasFinger;

    /**
     * Arguments are assigned in order with no checks, so null names or a null cardNo list are kept
     * as given.
     */
    public DoorPersonInfo(String personId, String roomId, int cardType, String firstName, String lastName, String departmentId,
                          int gender, int cardCategory, List<String> cardNo, String hasFinger) {
        this.personId = personId;
        this.roomId = roomId;
        this.cardType = cardType;
        this.firstName = firstName;
        this.lastName = lastName;
        this.departmentId = departmentId;
        this.gender = gender;
        this.cardCategory = cardCategory;
        this.cardNo = cardNo;
        this.hasFinger = hasFinger;
    }
}
