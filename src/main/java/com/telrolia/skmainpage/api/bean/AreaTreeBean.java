/*
 * Models a response whose data is a list of area nodes. Each node holds a code, a name, a parent
 * code and its own child list, so the list can describe a tree of any depth. Only the nodes are
 * Parcelable. writeToParcel puts the three strings and then the child list into the parcel, and
 * the Parcel constructor reads them back in that same order, rebuilding the children through
 * CREATOR.
 */
package com.telrolia.skmainpage.api.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.telrolia.ecloudbase.api.bean.BaseHttpBean;

import java.util.List;

public class AreaTreeBean extends BaseHttpBean {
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
        private String areaName;
        private String parentCode;
        /**
         * Child nodes of the same type. A null list is written by writeTypedList as a null marker
         * and comes back from createTypedArrayList as null, not as an empty list.
         */
        private List<DataBean> items;

        public String getAreaCode() {
            return areaCode;
        }

        public String getAreaName() {
            return areaName;
        }

        public String getParentCode() {
            return parentCode;
        }

        public List<DataBean> getItems() {
            return items;
        }

        public void setAreaCode(String areaCode) {
            this.areaCode = areaCode;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        public void setParentCode(String parentCode) {
            this.parentCode = parentCode;
        }

        public void setItems(List<DataBean> items) {
            this.items = items;
        }

        /**
         * Reads must stay in the same order as writeToParcel writes. Reading parentCode before
         * areaName, for example, would silently put each value into the other field on the
         * receiving side.
         */
        public DataBean(Parcel in) {
            areaCode = in.readString();
            areaName = in.readString();
            parentCode = in.readString();
            // Each child is rebuilt by CREATOR, which calls this constructor again, so a nested
            // tree is restored one level at a time.
            items = in.createTypedArrayList(CREATOR);
        }

        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        @Override
        public int describeContents() {
            // Returns 0 because no field holds a file descriptor.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(areaCode);
            dest.writeString(areaName);
            dest.writeString(parentCode);
            dest.writeTypedList(items);
        }
    }
}
