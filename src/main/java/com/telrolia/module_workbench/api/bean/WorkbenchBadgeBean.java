/*
 * Holds a workbench badge response. Its data carries a workbench show flag and a list of per-menu
 * badge counts keyed by menu ID. All fields are boxed types or lists, so any of them may be null
 * and callers must check before unboxing.
 */
package com.telrolia.module_workbench.api.bean;

import com.telrolia.ecloudbase.api.bean.BaseHttpBean;

import java.util.List;

/**
 * 工作台章显示相关的 Bean
 *
 */
public class WorkbenchBadgeBean extends BaseHttpBean {

    private NoticeBadgeData data;

    public NoticeBadgeData getData() {
        return data;
    }

    public void setData(NoticeBadgeData data) {
        this.data = data;
    }

    /**
     * 徽章实体类
     */
    public static class NoticeBadgeData {
        /**
         * Null when unset, which is distinct from false. Unboxing a null value throws.
         */
        private Boolean workBenchShow;

        private List<WorkbenchMenuBadgeData> iconMenu;

        public List<WorkbenchMenuBadgeData> getIconMenu() {
            return iconMenu;
        }

        public Boolean getWorkBenchShow() {
            return workBenchShow;
        }

        public void setIconMenu(List<WorkbenchMenuBadgeData> iconMenu) {
            this.iconMenu = iconMenu;
        }

        public void setWorkBenchShow(Boolean workBenchShow) {
            this.workBenchShow = workBenchShow;
        }


        /**
         * 子菜单徽章实体类
         */
        public static class WorkbenchMenuBadgeData {
            /**
             * Null when unset. Unboxing it without a check throws a NullPointerException.
             */
            private Integer count;

            private String menuId;

            public Integer getCount() {
                return count;
            }

            public String getMenuId() {
                return menuId;
            }

            public void setCount(Integer count) {
                this.count = count;
            }

            public void setMenuId(String menuId) {
                this.menuId = menuId;
            }
        }


    }

}
