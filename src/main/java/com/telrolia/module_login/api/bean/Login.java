package com.telrolia.module_login.api.bean;

import com.telrolia.ecloudbase.api.bean.BaseHttpBean;
import com.telrolia.module_pritedor.bean.Org;

import java.util.List;

/**
 * Response of the password and code logins: the organisations the account belongs to, one entry
 * each, in the same shape as the org list of Org.
 */
public class Login extends BaseHttpBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Adds no fields, so each entry parses exactly like an Org.DataBean and can be passed where
     * one is expected.
     */
    public static class DataBean extends Org.DataBean {
    }
}
