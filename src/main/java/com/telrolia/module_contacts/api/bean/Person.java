package com.telrolia.module_contacts.api.bean;

import com.telrolia.ecloudbase.api.bean.BaseHttpBean;

/**
 * Answer of ContactsApi.getPerson: the person asked for, as the department lists give people.
 */
public class Person extends BaseHttpBean {

    /**
     * Uses the same user type as the department lists, so the person page reads the same fields
     * either way.
     */
    private Contacts.DataBean.UserBean data;

    public Contacts.DataBean.UserBean getData() {
        return data;
    }

    public void setData(Contacts.DataBean.UserBean data) {
        this.data = data;
    }
}
