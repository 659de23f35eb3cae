/*
 * Holds one contact selection as three lists: departments, users and chosen groups. ChoiceActivity
 * reads it from JSON with Gson and writes it back the same way.
 */
package com.telrolia.module_contacts.api.bean;

import com.telrolia.module_contacts.bean.GroupChoiceData;

import java.util.List;

/**
 * Description：选择结果数据结构
 */
public class ChoiceResult {

    /**
     * Null until set. The getters return the stored list itself, so anything the caller changes is
     * shared with this object.
     */
    private List<Contacts.DataBean.DepartmentBean> departmentList;

    private List<Contacts.DataBean.UserBean> userList;

    /**
     * submitResult in ChoiceActivity never sets this list, so results built there carry null here.
     */
    private List<GroupChoiceData> groupChoiceDataList;

    public List<Contacts.DataBean.DepartmentBean> getDepartmentList() {
        return departmentList;
    }

    public List<GroupChoiceData> getGroupChoiceDataList() {
        return groupChoiceDataList;
    }

    public List<Contacts.DataBean.UserBean> getUserList() {
        return userList;
    }

    public void setDepartmentList(List<Contacts.DataBean.DepartmentBean> departmentList) {
        this.departmentList = departmentList;
    }

    public void setGroupChoiceDataList(List<GroupChoiceData> groupChoiceDataList) {
        this.groupChoiceDataList = groupChoiceDataList;
    }

    public void setUserList(List<Contacts.DataBean.UserBean> userList) {
        this.userList = userList;
    }
}
