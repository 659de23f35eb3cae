package com.telrolia.module_contacts.api.bean;

import com.telrolia.ecloudbase.api.bean.BaseHttpBean;

/**
 * Answer of ContactsApi.createGroup; no caller reads more than the status fields of BaseHttpBean.
 */
public class CreateAndUpdateGroupResponse extends BaseHttpBean {
}
