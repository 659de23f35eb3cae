/*
 * Holds a response whose data is one user profile: contact and identity strings, department and
 * role names with their identifiers, a flag for whether the issue library is enabled, and the list
 * of menus the user can open, plus a module key, name and URL. None of these classes is
 * Parcelable. Getters return the stored references directly, so changing the list from getMenus
 * changes the profile it came from.
 */
package com.telrolia.module_shuikumainpage.api.bean;

import com.telrolia.ecloudbase.api.bean.BaseHttpBean;

import java.util.List;

public class UserInfoBean extends BaseHttpBean {

    /**
     * A single profile object, not a list.
     */
    private DataBean data;
    private Object message;
    private Object paging;
    private Object schema;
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

    public static class DataBean {
        /**
         * Contact number kept as plain text with no format check.
         */
        private String tel;
        private String userDep;
        private String userDepId;
        private String userIcon;
        private String userId;
        private String userName;
        /**
         * userRole, userRoleCode and userRoleId are three separate strings, and nothing here keeps
         * them consistent with each other.
         */
        private String userRole;
        private String userRoleCode;
        private String userRoleId;
        // 是否启用问题库（巡查时可追加问题）
        private Boolean increasePatrol;
        /**
         * Null when never set. Each entry carries its own key, name, URL, route, icon and
         * configuration.
         */
        private List<MenusBean> menus;
        /**
         * The profile's own moduleKey, moduleName and url use the same names as fields of each
         * menu entry, so be clear which level the code is reading.
         */
        private String moduleKey;
        private String moduleName;
        private String url;

        public List<MenusBean> getMenus() {
            return menus;
        }

        /**
         * Null when never set, and unboxing null throws NullPointerException, so
         * Boolean.TRUE.equals(getIncreasePatrol()) reads null as false.
         */
        public Boolean getIncreasePatrol() {
            return increasePatrol;
        }

        public void setIncreasePatrol(Boolean increasePatrol) {
            this.increasePatrol = increasePatrol;
        }

        public String getTel() {
            return tel;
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

        public String getModuleKey() {
            return moduleKey;
        }

        public String getModuleName() {
            return moduleName;
        }

        public String getUrl() {
            return url;
        }

        public void setModuleKey(String moduleKey) {
            this.moduleKey = moduleKey;
        }

        public void setModuleName(String moduleName) {
            this.moduleName = moduleName;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setMenus(List<MenusBean> menus) {
            this.menus = menus;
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

        public void setTel(String tel) {
            this.tel = tel;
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
         * Unlike the menu type in SkMenusBean, all seven fields here are Strings, moduleConfig
         * included, and it adds menuId and moduleIcon. The two menu types are separate classes,
         * and nothing here converts one into the other.
         */
        public static class MenusBean {
            private String menuId;
            /**
             * A String here, so any structured configuration arrives as text that the caller must
             * parse.
             */
            private String moduleConfig;
            private String moduleIcon;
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
