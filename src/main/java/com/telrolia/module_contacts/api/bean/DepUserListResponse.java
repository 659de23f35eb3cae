/*
 * Models a response that groups users by department: each DepUserDataBean pairs a depId with its
 * UserBean list. It reuses the Contacts user model, whose equality depends on userId alone.
 */
package com.telrolia.module_contacts.api.bean;

import com.telrolia.ecloudbase.api.bean.BaseHttpBean;

import java.util.List;

/**
 * 部门人员列表
 */
public class DepUserListResponse extends BaseHttpBean {
    private List<DepUserDataBean> data;

    public List<DepUserDataBean> getData() {
        return data;
    }

    public void setData(List<DepUserDataBean> data) {
        this.data = data;
    }

    /**
     * One department's entry. users stays null if the payload omits it.
     */
    public static class DepUserDataBean {
        private String depId;
        private List<Contacts.DataBean.UserBean> users;

        public String getDepId() {
            return depId;
        }

        public List<Contacts.DataBean.UserBean> getUsers() {
            return users;
        }

        public void setDepId(String depId) {
            this.depId = depId;
        }

        public void setUsers(List<Contacts.DataBean.UserBean> users) {
            this.users = users;
        }
    }

}
