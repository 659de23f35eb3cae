/*
 * Models a contacts listing response: data carries a department list, a user list and a user
 * count, and paging describes the page. DepartmentBean and UserBean define equality by depId and
 * userId alone, so the selection lists in ChoiceActivity treat two instances with the same id as
 * one item even when their other fields differ. UserBean also lists the departments a user belongs
 * to. ChoiceActivity checks that list against the selected departments before submitting. Apart
 * from equals and hashCode, every member is a plain accessor with no validation.
 */
package com.telrolia.module_contacts.api.bean;

import com.telrolia.ecloudbase.api.bean.BaseHttpBean;

import java.util.List;

/**
 * Description：通讯录联系人
 */
public class Contacts extends BaseHttpBean {

    /**
     * Null until set, so readers must check it before reaching departments or users.
     */
    private DataBean data;
    /**
     * Paging metadata for this listing. It is null if absent.
     */
    private PagingBean paging;

    public DataBean getData() {
        return data;
    }

    public PagingBean getPaging() {
        return paging;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setPaging(PagingBean paging) {
        this.paging = paging;
    }

    /**
     * Payload of one listing: the departments and users in it, plus a count.
     */
    public static class DataBean {

        /**
         * Stored as given and not derived from the size of users, so the two can differ.
         */
        private int userNum;
        private List<DepartmentBean> departments;
        private List<UserBean> users;

        public List<DepartmentBean> getDepartments() {
            return departments;
        }

        public int getUserNum() {
            return userNum;
        }

        public List<UserBean> getUsers() {
            return users;
        }

        /**
         * The setter name is singular while the getter is plural. Callers must use setDepartment
         * to fill departments.
         */
        public void setDepartment(List<DepartmentBean> departments) {
            this.departments = departments;
        }

        public void setUserNum(int userNum) {
            this.userNum = userNum;
        }

        public void setUsers(List<UserBean> users) {
            this.users = users;
        }

        /**
         * One department. ChoiceActivity reads its depCode as a path in which the last three
         * characters identify this level, so the parent's code is the code minus those three
         * characters.
         */
        public static class DepartmentBean {

            private String address;
            private String areaCode;
            /**
             * Example: hasSelectedParent strips the last three characters, so "001002" yields
             * "001" as the parent code.
             */
            private String depCode;
            /**
             * Identity key. equals and hashCode use only depId, so it must be non-null on any
             * instance that is compared or hashed.
             */
            private String depId;
            private String depName;
            private String fax;
            private String fullDepName;
            /**
             * For the root placeholder that ChoiceActivity pushes, this holds a random lowercase
             * UUID string rather than a real parent id.
             */
            private String parentId;
            private String phone;
            private String pinYin;
            private String remark;
            private int sortId;
            private String sysId;
            private String upost;
            private int userNum;

            public String getAddress() {
                return address;
            }

            public String getAreaCode() {
                return areaCode;
            }

            public String getDepCode() {
                return depCode;
            }

            public String getDepId() {
                return depId;
            }

            public String getDepName() {
                return depName;
            }

            public String getFax() {
                return fax;
            }

            public String getFullDepName() {
                return fullDepName;
            }

            public String getParentId() {
                return parentId;
            }

            public String getPhone() {
                return phone;
            }

            public String getPinYin() {
                return pinYin;
            }

            public String getRemark() {
                return remark;
            }

            public int getSortId() {
                return sortId;
            }

            public String getSysId() {
                return sysId;
            }

            public String getUpost() {
                return upost;
            }

            public int getUserNum() {
                return userNum;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public void setAreaCode(String areaCode) {
                this.areaCode = areaCode;
            }

            public void setDepCode(String depCode) {
                this.depCode = depCode;
            }

            public void setDepId(String depId) {
                this.depId = depId;
            }

            public void setDepName(String depName) {
                this.depName = depName;
            }

            public void setFax(String fax) {
                this.fax = fax;
            }

            public void setFullDepName(String fullDepName) {
                this.fullDepName = fullDepName;
            }

            public void setParentId(String parentId) {
                this.parentId = parentId;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public void setPinYin(String pinYin) {
                this.pinYin = pinYin;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public void setSortId(int sortId) {
                this.sortId = sortId;
            }

            public void setSysId(String sysId) {
                this.sysId = sysId;
            }

            public void setUpost(String upost) {
                this.upost = upost;
            }

            public void setUserNum(int userNum) {
                this.userNum = userNum;
            }


            /**
             * Two DepartmentBeans are equal when their depIds are equal, whatever else they hold.
             * For example, {depId "7", depName "A"} equals {depId "7", depName null}.
             */
            @Override
            public boolean equals(Object obj) {
                if (obj instanceof DepartmentBean) {
                    DepartmentBean departmentBean = (DepartmentBean) obj;
                    // Throws NullPointerException if this side's depId is null. It returns false
                    // if only the other side's depId is null.
                    return this.depId.equals(departmentBean.depId);
                } else {
                    // Any non-DepartmentBean argument, including null, goes to Object.equals,
                    // which compares identity and so gives false here.
                    return super.equals(obj);
                }
            }

            /**
             * Stays consistent with equals by hashing depId alone. It throws NullPointerException
             * when depId is null, so a department without an id can't be a HashSet element or a
             * HashMap key.
             */
            @Override
            public int hashCode() {
                return depId.hashCode();
            }
        }

        /**
         * One contact. Equality is by userId only, so the same person loaded twice counts once in
         * any equals-based lookup such as List.contains or remove.
         */
        public static class UserBean {

            private int isHidePhone;
            private String realName;
            private String sex;
            private int sortId;
            private String telephone;
            private String userId;
            /**
             * The departments this user belongs to. submitResult leaves the user out of its result
             * when any of these shares a depId with a selected department. A null or empty list
             * means the user is always kept.
             */
            private List<DepartmentBean> departments;

            public List<DepartmentBean> getDepartments() {
                return departments;
            }

            public int getIsHidePhone() {
                return isHidePhone;
            }

            public String getRealName() {
                return realName;
            }

            public String getSex() {
                return sex;
            }

            public int getSortId() {
                return sortId;
            }

            public String getTelephone() {
                return telephone;
            }

            public String getUserId() {
                return userId;
            }

            public void setDepartments(List<DepartmentBean> departments) {
                this.departments = departments;
            }

            public void setIsHidePhone(int isHidePhone) {
                this.isHidePhone = isHidePhone;
            }

            public void setRealName(String realName) {
                this.realName = realName;
            }

            public void setSex(String sex) {
                this.sex = sex;
            }

            public void setSortId(int sortId) {
                this.sortId = sortId;
            }

            public void setTelephone(String telephone) {
                this.telephone = telephone;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            /**
             * Equal when the userIds match. A null userId on this side throws
             * NullPointerException, and any non-UserBean argument falls back to identity and gives
             * false.
             */
            @Override
            public boolean equals(Object obj) {
                if (obj instanceof UserBean) {
                    UserBean userBean = (UserBean) obj;
                    return this.userId.equals(userBean.userId);
                } else {
                    return super.equals(obj);
                }
            }

            @Override
            public int hashCode() {
                // Matches equals by hashing userId alone, and throws if userId is null.
                return userId.hashCode();
            }
        }
    }

    /**
     * Paging values are stored as sent. None is checked or derived from the others, so totalPage
     * need not equal totalCount divided by pageSize, rounded up.
     */
    public static class PagingBean {

        private int pageIndex;
        private int pageSize;
        private int totalCount;
        private int totalPage;

        public int getPageIndex() {
            return pageIndex;
        }

        public int getPageSize() {
            return pageSize;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public void setPageIndex(int pageIndex) {
            this.pageIndex = pageIndex;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }
    }
}
