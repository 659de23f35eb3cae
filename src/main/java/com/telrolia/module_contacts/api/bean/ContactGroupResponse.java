/*
 * Models a response listing contact groups: data holds one ContactGroupItemData per group, each a
 * flat record of strings plus an int flag. There are only plain getters and setters with no
 * checks, so any field can be null if the payload omits it.
 */
package com.telrolia.module_contacts.api.bean;

import com.telrolia.ecloudbase.api.bean.BaseHttpBean;

import java.util.List;

/**
 * Description：联系人分组
 */
public class ContactGroupResponse extends BaseHttpBean {

    /**
     * Null until set or filled in, and handed out as is, not copied.
     */
    private List<ContactGroupItemData> data;

    public List<ContactGroupItemData> getData() {
        return data;
    }

    public void setData(List<ContactGroupItemData> data) {
        this.data = data;
    }

    /**
     * One group record. It has no equals or hashCode override, so two instances with the same
     * groupId still compare by identity, unlike UserBean and DepartmentBean.
     */
    public static class ContactGroupItemData {

        /**
         * Kept as raw strings; nothing here parses or checks their format.
         */
        private String createdTime;
        private String groupId;
        private String groupName;
        /**
         * If this class is mapped by field name, as Gson does with ChoiceResult, renaming this
         * field changes the key it reads.
         */
        private String groupOwerId;
        /**
         * A primitive int, so it reads 0 when the payload leaves it out.
         */
        private int isDelete;
        private String tenantId;
        private String updatedTime;

        public String getCreatedTime() {
            return createdTime;
        }

        public String getGroupId() {
            return groupId;
        }

        public String getGroupName() {
            return groupName;
        }

        public String getGroupOwerId() {
            return groupOwerId;
        }

        public int getIsDelete() {
            return isDelete;
        }

        public String getTenantId() {
            return tenantId;
        }

        public String getUpdatedTime() {
            return updatedTime;
        }

        public void setCreatedTime(String createdTime) {
            this.createdTime = createdTime;
        }

        public void setGroupId(String groupId) {
            this.groupId = groupId;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public void setGroupOwerId(String groupOwerId) {
            this.groupOwerId = groupOwerId;
        }

        public void setIsDelete(int isDelete) {
            this.isDelete = isDelete;
        }

        public void setTenantId(String tenantId) {
            this.tenantId = tenantId;
        }

        public void setUpdatedTime(String updatedTime) {
            this.updatedTime = updatedTime;
        }
    }

}
