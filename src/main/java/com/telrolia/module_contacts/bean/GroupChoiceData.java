/*
 * Holds one contact group as a choice: its id, its name and a selected flag. The only constructor
 * sets all three, and the setters change them afterwards.
 */
package com.telrolia.module_contacts.bean;

/**
 * Description：选中联系人组数据结构体
 */
public class GroupChoiceData {

    private String groupId;

    private String groupName;

    /**
     * A boxed Boolean, so it can be null. Unboxing it in a condition throws NullPointerException
     * when it is null.
     */
    private Boolean selected;

    public GroupChoiceData(String groupId, String groupName, Boolean selected) {
        this.groupId = groupId;
        this.groupName = groupName;
        this.selected = selected;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public Boolean getSelected() {
        return selected;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setSelected(Boolean selected) {
        this.selected = selected;
    }
}
