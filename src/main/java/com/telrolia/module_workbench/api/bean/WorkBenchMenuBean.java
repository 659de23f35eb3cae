package com.telrolia.module_workbench.api.bean;

import com.telrolia.ecloudbase.api.bean.BaseHttpBean;

import java.util.List;

/**
 * 工作台菜单列表
 */
public class WorkBenchMenuBean extends BaseHttpBean {

    /**
     * Field names must match the JSON keys of the response; a renamed field is left unset.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * 菜单项
     */
    public static class DataBean {
        private String id;
        private String parentId;
        private String groupId;
        private String groupName;
        /**
         * groupSort, type, sort and status are primitive ints, so a missing key reads as 0, the
         * same as an explicit 0. A missing type therefore counts as a native page.
         */
        private int groupSort;
        private String iconUrl;
        private String name;
        private String route;
        private String url;
        /**
         * 0 原生页面（路由），其余为第三方应用
         */
        private int type;
        private int sort;
        private String andPkg;
        private String andApkUrl;
        private String andScheme;
        /**
         * 2 路由停用
         */
        private int status;
        /**
         * The only field with a setter, so the badge count can be changed on a parsed item after
         * loading.
         */
        private int bagdeCount;

        public String getId() {
            return id;
        }

        public String getParentId() {
            return parentId;
        }

        public String getGroupId() {
            return groupId;
        }

        public String getGroupName() {
            return groupName;
        }

        public int getGroupSort() {
            return groupSort;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public String getName() {
            return name;
        }

        public String getRoute() {
            return route;
        }

        public String getUrl() {
            return url;
        }

        public int getType() {
            return type;
        }

        public int getSort() {
            return sort;
        }

        public String getAndPkg() {
            return andPkg;
        }

        public String getAndApkUrl() {
            return andApkUrl;
        }

        public String getAndScheme() {
            return andScheme;
        }

        public int getStatus() {
            return status;
        }

        public int getBagdeCount() {
            return bagdeCount;
        }

        public void setBagdeCount(int bagdeCount) {
            this.bagdeCount = bagdeCount;
        }
    }
}
