/*
 * Holds a response whose data is a tree of records, each with area, type and location text,
 * latitude and longitude as doubles, and child records of the same type in items. Writing a record
 * writes its whole subtree, because writeTypedList on items calls writeToParcel on each child,
 * which writes its own children in turn. Reading walks the tree the same way through
 * createTypedArrayList and CREATOR.
 */
package com.telrolia.module_shuikumainpage.api.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.telrolia.ecloudbase.api.bean.BaseHttpBean;

import java.util.List;

public class ReservoirTreeBean extends BaseHttpBean {
    private List<DataBean> data;
    private Object message;
    private Object paging;
    private Object schema;
    private long timestamp;

    public List<DataBean> getData() {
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

    public void setData(List<DataBean> data) {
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
        private String resType;
        private String resTypeName;
        private double lat;
        private double lon;
        private String projectId;
        private String resCode;
        private String resLoc;
        private String resName;
        /**
         * Child records. After a Parcel round trip a null list comes back null and an empty list
         * comes back empty, so callers must handle both.
         */
        private List<DataBean> items;

        public String getAreaCode() {
            return areaCode;
        }

        public Object getFilePath() {
            return filePath;
        }

        /**
         * Declared between methods but an ordinary field. It is not written to the Parcel, so a
         * record rebuilt from a Parcel always has filePath null.
         */
        private Object filePath;

        public String getResType() {
            return resType;
        }

        public String getResTypeName() {
            return resTypeName;
        }

        public double getLat() {
            return lat;
        }

        public double getLon() {
            return lon;
        }

        public List<DataBean> getItems() {
            return items;
        }

        public String getProjectId() {
            return projectId;
        }

        public String getResCode() {
            return resCode;
        }

        public String getResLoc() {
            return resLoc;
        }

        public String getResName() {
            return resName;
        }

        public void setAreaCode(String areaCode) {
            this.areaCode = areaCode;
        }

        public void setResType(String resType) {
            this.resType = resType;
        }

        public void setResTypeName(String resTypeName) {
            this.resTypeName = resTypeName;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public void setLon(double lon) {
            this.lon = lon;
        }

        public void setItems(List<DataBean> items) {
            this.items = items;
        }

        public void setProjectId(String projectId) {
            this.projectId = projectId;
        }

        public void setResCode(String resCode) {
            this.resCode = resCode;
        }

        public void setResLoc(String resLoc) {
            this.resLoc = resLoc;
        }

        public void setResName(String resName) {
            this.resName = resName;
        }

        public void setFilePath(Object filePath) {
            this.filePath = filePath;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.areaCode);
            dest.writeString(this.resType);
            dest.writeString(this.resTypeName);
            dest.writeDouble(this.lat);
            dest.writeDouble(this.lon);
            dest.writeString(this.projectId);
            dest.writeString(this.resCode);
            dest.writeString(this.resLoc);
            dest.writeString(this.resName);
            // Writes a count and then each child in full, recursing down the tree, so a record's
            // Parcel size grows with its whole subtree.
            dest.writeTypedList(this.items);
        }

        /**
         * The only declared constructor, so a record cannot be built with new without a Parcel. It
         * reads the fields back in the order writeToParcel wrote them.
         */
        public DataBean(Parcel in) {
            this.areaCode = in.readString();
            this.resType = in.readString();
            this.resTypeName = in.readString();
            this.lat = in.readDouble();
            this.lon = in.readDouble();
            this.projectId = in.readString();
            this.resCode = in.readString();
            this.resLoc = in.readString();
            this.resName = in.readString();
            // Passing CREATOR builds each child through this same constructor, which reads that
            // child's own items, so the tree is rebuilt depth first.
            this.items = in.createTypedArrayList(DataBean.CREATOR);
        }

        /**
         * Must stay public static and named CREATOR, because createTypedArrayList above and
         * Android's readers look it up to rebuild records.
         */
        public static final Parcelable.Creator<DataBean> CREATOR = new Parcelable.Creator<DataBean>() {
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
