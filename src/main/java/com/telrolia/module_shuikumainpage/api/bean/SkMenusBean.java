/*
 * Holds a response whose data is one module record: project and area identifiers, a module key,
 * name, URL and route, a list of child menus, a free-form configuration, and a reservoir object
 * attached on the client side. Both the record and its menus are Parcelable, but each writes only
 * part of its state. The record writes six strings plus the menus, and each menu writes three
 * strings, so every field left out comes back null after a Parcel round trip.
 */
package com.telrolia.module_shuikumainpage.api.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.telrolia.skmainpage.api.bean.CareReservoirBean;

import com.telrolia.ecloudbase.api.bean.BaseHttpBean;

import java.util.List;

public class SkMenusBean extends BaseHttpBean {

    /**
     * A single record here, not the list that most other response beans in this package carry.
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

    public static class DataBean implements Parcelable {

        private String areaCode;
        private String moduleName;
        private String projectId;
        private String projectName;
        private String url;
        private String moduleKey;
        private String route;
        // 菜单所带的水库（首次选择水库时保存）；与 route 一样不写入 Parcel
        private CareReservoirBean.DataBean reservoir;

        public List<MenusBean> getMenus() {
            return menus;
        }

        public void setMenus(List<MenusBean> menus) {
            this.menus = menus;
        }

        /**
         * Each menu is written through its own writeToParcel, so only the moduleKey, moduleName
         * and url of each entry survive a Parcel round trip.
         */
        private List<MenusBean> menus;
        /**
         * Typed as Object, so callers must check its runtime type before use. It is not written to
         * the Parcel and is null on a record rebuilt from one.
         */
        private Object moduleConfig;

        public String getAreaCode() {
            return areaCode;
        }

        public String getModuleName() {
            return moduleName;
        }

        public String getProjectId() {
            return projectId;
        }

        public String getProjectName() {
            return projectName;
        }

        public String getUrl() {
            return url;
        }

        public String getModuleKey() {
            return moduleKey;
        }

        public CareReservoirBean.DataBean getReservoir() {
            return reservoir;
        }

        public void setReservoir(CareReservoirBean.DataBean reservoir) {
            this.reservoir = reservoir;
        }

        public String getRoute() {
            return route;
        }

        public Object getModuleConfig() {
            return moduleConfig;
        }

        public void setAreaCode(String areaCode) {
            this.areaCode = areaCode;
        }

        public void setModuleName(String moduleName) {
            this.moduleName = moduleName;
        }

        public void setProjectId(String projectId) {
            this.projectId = projectId;
        }

        public void setProjectName(String projectName) {
            this.projectName = projectName;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setModuleKey(String moduleKey) {
            this.moduleKey = moduleKey;
        }

        public void setRoute(String route) {
            this.route = route;
        }

        public void setModuleConfig(Object moduleConfig) {
            this.moduleConfig = moduleConfig;
        }

        /**
         * A child menu entry with key, name, URL, route and configuration fields like its parent
         * record, but without the project and area fields.
         */
        public static class MenusBean implements Parcelable {

            private String moduleKey;
            private String moduleName;
            private String url;
            private String route;
            private Object moduleConfig;

            public String getModuleKey() {
                return moduleKey;
            }

            public String getModuleName() {
                return moduleName;
            }

            public String getUrl() {
                return url;
            }

            public String getRoute() {
                return route;
            }

            public Object getModuleConfig() {
                return moduleConfig;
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

            public void setRoute(String route) {
                this.route = route;
            }

            public void setModuleConfig(Object moduleConfig) {
                this.moduleConfig = moduleConfig;
            }


            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.moduleKey);
                dest.writeString(this.moduleName);
                dest.writeString(this.url);
            }

            /**
             * Reads the three strings back in the same order writeToParcel wrote them.
             */
            protected MenusBean(Parcel in) {
                this.moduleKey = in.readString();
                this.moduleName = in.readString();
                this.url = in.readString();
            }

            /**
             * createTypedArrayList in the record's Parcel constructor uses this to rebuild each
             * menu.
             */
            public static final Parcelable.Creator<MenusBean> CREATOR = new Parcelable.Creator<MenusBean>() {
                @Override
                public MenusBean createFromParcel(Parcel source) {
                    return new MenusBean(source);
                }

                @Override
                public MenusBean[] newArray(int size) {
                    return new MenusBean[size];
                }
            };
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.areaCode);
            dest.writeString(this.moduleName);
            dest.writeString(this.projectId);
            dest.writeString(this.projectName);
            dest.writeString(this.url);
            dest.writeString(this.moduleKey);
            // Writes a count and then each menu, or a marker for a null list, so a null menus list
            // comes back null and an empty one comes back empty.
            dest.writeTypedList(this.menus);
        }

        /**
         * Needed because declaring the Parcel constructor removes the implicit no-argument one. It
         * lets code create an empty record and fill it through the setters.
         */
        public DataBean() {
        }

        /**
         * Reads the fields in writeToParcel's order. Every field it does not read keeps its
         * default null.
         */
        protected DataBean(Parcel in) {
            this.areaCode = in.readString();
            this.moduleName = in.readString();
            this.projectId = in.readString();
            this.projectName = in.readString();
            this.url = in.readString();
            this.moduleKey = in.readString();
            this.menus = in.createTypedArrayList(MenusBean.CREATOR);
        }

        /**
         * Creator here resolves to Parcelable.Creator, which is inherited as a member type through
         * the Parcelable interface.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };
    }
}
