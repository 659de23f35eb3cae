package com.telrolia.module_contacts.api.bean;

import com.telrolia.ecloudbase.api.bean.BaseHttpBean;

/**
 * Answer of ContactsApi.getPerson; no caller reads more than the status fields of BaseHttpBean.
 */
public class Person extends BaseHttpBean {
}
