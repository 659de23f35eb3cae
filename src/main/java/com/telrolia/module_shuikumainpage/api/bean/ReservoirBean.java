/*
 * Holds a response whose data is a list of records made of eight string fields, and makes each
 * record Parcelable so it can cross Android component boundaries. writeToParcel flattens a record
 * and the Parcel constructor rebuilds it. The constructor must read the strings in the exact order
 * they were written, because a Parcel holds values by position and not by name.
 */
package com.telrolia.module_shuikumainpage.api.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.telrolia.ecloudbase.api.bean.BaseHttpBean;

import java.util.List;

public class ReservoirBean extends BaseHttpBean {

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

    /**
     * Every field is a String, so a null field is written and read back as null with no extra
     * handling.
     */
    public static class DataBean implements Parcelable {

        private String areaCode;
        private String inspectType;
        private String inspectWay;
        private String projectId;
        private String projectName;
        private String ruleId;
        private String scaleName;
        private String stcd;

        public String getAreaCode() {
            return areaCode;
        }

        public String getInspectType() {
            return inspectType;
        }

        public String getInspectWay() {
            return inspectWay;
        }

        public String getProjectId() {
            return projectId;
        }

        public String getProjectName() {
            return projectName;
        }

        public String getRuleId() {
            return ruleId;
        }

        public String getScaleName() {
            return scaleName;
        }

        public String getStcd() {
            return stcd;
        }

        public void setAreaCode(String areaCode) {
            this.areaCode = areaCode;
        }

        public void setInspectType(String inspectType) {
            this.inspectType = inspectType;
        }

        public void setInspectWay(String inspectWay) {
            this.inspectWay = inspectWay;
        }

        public void setProjectId(String projectId) {
            this.projectId = projectId;
        }

        public void setProjectName(String projectName) {
            this.projectName = projectName;
        }

        public void setRuleId(String ruleId) {
            this.ruleId = ruleId;
        }

        public void setScaleName(String scaleName) {
            this.scaleName = scaleName;
        }

        public void setStcd(String stcd) {
            this.stcd = stcd;
        }

        @Override
        public int describeContents() {
            // Zero means the flattened record holds no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.areaCode);
            dest.writeString(this.inspectType);
            dest.writeString(this.inspectWay);
            dest.writeString(this.projectId);
            dest.writeString(this.projectName);
            dest.writeString(this.ruleId);
            dest.writeString(this.scaleName);
            dest.writeString(this.stcd);
        }

        /**
         * This is the only declared constructor, so Java code cannot create a record with new
         * unless it has a Parcel. It reads the fields back in the order writeToParcel wrote them.
         */
        public DataBean(Parcel in) {
            this.areaCode = in.readString();
            this.inspectType = in.readString();
            this.inspectWay = in.readString();
            this.projectId = in.readString();
            this.projectName = in.readString();
            this.ruleId = in.readString();
            this.scaleName = in.readString();
            this.stcd = in.readString();
        }

        /**
         * Android rebuilds a Parcelable by looking up this field, so it must keep the name CREATOR
         * and stay public static.
         */
        public static final Parcelable.Creator<DataBean> CREATOR = new Parcelable.Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                // Returns an array of the given size with every slot null.
                return new DataBean[size];
            }
        };
    }
}
