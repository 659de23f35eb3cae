/*
 * Holds one user result extending BaseHttpBean, built as three nested levels. The outer class
 * carries untyped message, paging and schema objects, a long timestamp and a single DataBean.
 * DataBean keeps user and department details as strings plus a list of MenusBean, and each
 * MenusBean is a flat set of seven strings. All fields at every level are private and reached only
 * through plain getters and setters that store values as given, null included, without checks.
 */
package com.telrolia.usercenter.api.bean;

import com.telrolia.ecloudbase.api.bean.BaseHttpBean;

import java.util.List;

public class UserInfoBean extends BaseHttpBean {

    /**
     * One object rather than a list; null until setData is called.
     */
    private DataBean data;
    private Object message;
    private Object paging;
    private Object schema;
    /**
     * Primitive long, so it reads 0 when never set, while the Object fields beside it read null.
     */
    private long timestamp;

    public DataBean getData() {
        return data;
    }

    public Object getMessage() {
        return message;
    }

    public Object getPaging() {
        return paging;
    }

    public Object getSchema() {
        return schema;
    }

    public long getTimestamp() {
        return timestamp;
    }

    /**
     * Stores the reference, so later changes to the passed DataBean show through getData.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMessage(Object message) {
        this.message = message;
    }

    public void setPaging(Object paging) {
        this.paging = paging;
    }

    public void setSchema(Object schema) {
        this.schema = schema;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Every identifier here, such as userId, userDepId and userRoleId, is held as a String, so any
     * numeric comparison or parsing is left to the caller.
     */
    public static class DataBean {
        /**
         * Null until setMenus is called, so a caller must tell a missing list apart from an empty
         * one.
         */
        private List<MenusBean> menus;
        private String moduleKey;
        private String moduleName;
        private String tel;
        private String url;
        private String userDep;
        private String userDepId;
        private String userIcon;
        private String userId;
        private String userName;
        private String userRole;
        private String userRoleCode;
        private String userRoleId;

        public List<MenusBean> getMenus() {
            return menus;
        }

        public String getModuleKey() {
            return moduleKey;
        }

        public String getModuleName() {
            return moduleName;
        }

        public String getTel() {
            return tel;
        }

        public String getUrl() {
            return url;
        }

        public String getUserDep() {
            return userDep;
        }

        public String getUserDepId() {
            return userDepId;
        }

        public String getUserIcon() {
            return userIcon;
        }

        public String getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public String getUserRole() {
            return userRole;
        }

        public String getUserRoleCode() {
            return userRoleCode;
        }

        public String getUserRoleId() {
            return userRoleId;
        }

        /**
         * Keeps the caller's list itself rather than a copy, so entries added to it later appear
         * here too.
         */
        public void setMenus(List<MenusBean> menus) {
            this.menus = menus;
        }

        public void setModuleKey(String moduleKey) {
            this.moduleKey = moduleKey;
        }

        public void setModuleName(String moduleName) {
            this.moduleName = moduleName;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setUserDep(String userDep) {
            this.userDep = userDep;
        }

        public void setUserDepId(String userDepId) {
            this.userDepId = userDepId;
        }

        public void setUserIcon(String userIcon) {
            this.userIcon = userIcon;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public void setUserRole(String userRole) {
            this.userRole = userRole;
        }

        public void setUserRoleCode(String userRoleCode) {
            this.userRoleCode = userRoleCode;
        }

        public void setUserRoleId(String userRoleId) {
            this.userRoleId = userRoleId;
        }

        /**
         * Nested inside DataBean and used only as the element type of its menus list.
         */
        public static class MenusBean {

            private String menuId;
            private String moduleConfig;
            private String moduleIcon;
            /**
             * Shares its name with DataBean.moduleKey, but nothing in this code links or compares
             * the two values.
             */
            private String moduleKey;
            private String moduleName;
            private String route;
            private String url;

            public String getMenuId() {
                return menuId;
            }

            public String getModuleConfig() {
                return moduleConfig;
            }

            public String getModuleIcon() {
                return moduleIcon;
            }

            public String getModuleKey() {
                return moduleKey;
            }

            public String getModuleName() {
                return moduleName;
            }

            public String getRoute() {
                return route;
            }

            public String getUrl() {
                return url;
            }

            public void setMenuId(String menuId) {
                this.menuId = menuId;
            }

            public void setModuleConfig(String moduleConfig) {
                this.moduleConfig = moduleConfig;
            }

            public void setModuleIcon(String moduleIcon) {
                this.moduleIcon = moduleIcon;
            }

            public void setModuleKey(String moduleKey) {
                this.moduleKey = moduleKey;
            }

            public void setModuleName(String moduleName) {
                this.moduleName = moduleName;
            }

            public void setRoute(String route) {
                this.route = route;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }
}
