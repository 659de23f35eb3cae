package com.telrolia.module_me.api.bean;

import com.telrolia.ecloudbase.api.bean.BaseHttpBean;

import java.util.List;

/**
 * The "me" page's menu list: each entry opens a native page by route (type 0) or another app by
 * package (any other type).
 */
public class MineWorkbench extends BaseHttpBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * This is the only setter here. The list can be replaced after parsing, but its entries are
     * read-only.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String name;
        private String iconUrl;
        /**
         * 0: native page opened by route; otherwise an app opened by package or downloaded.
         */
        private int type;
        /**
         * Used only when type is 0. With status 2 it cannot be opened yet.
         */
        private String route;
        private String url;
        /**
         * 2: the route is not published yet.
         */
        private int status;
        /**
         * Read when type is not 0, along with andApkUrl for the download and andScheme.
         */
        private String andPkg;
        private String andApkUrl;
        private String andScheme;

        public String getName() {
            return name;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public int getType() {
            return type;
        }

        public String getRoute() {
            return route;
        }

        public String getUrl() {
            return url;
        }

        public int getStatus() {
            return status;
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
    }
}
