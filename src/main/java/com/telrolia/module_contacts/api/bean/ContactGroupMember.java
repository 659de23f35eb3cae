/*
 * Wraps the members of a contact group as a list of UserBean records in data, alongside whatever
 * BaseHttpBean carries.
 */
package com.telrolia.module_contacts.api.bean;

import com.telrolia.ecloudbase.api.bean.BaseHttpBean;

import java.util.List;

/**
 * 联系人组中的成员
 */
public class ContactGroupMember extends BaseHttpBean {

    private List<Contacts.DataBean.UserBean> data;

    public List<Contacts.DataBean.UserBean> getData() {
        return data;
    }

    public void setData(List<Contacts.DataBean.UserBean> data) {
        this.data = data;
    }
}
