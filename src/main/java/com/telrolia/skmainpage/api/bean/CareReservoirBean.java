/*
 * Models a response whose data is a flat list of records. Each record has an area code and name,
 * latitude and longitude as doubles, string fields such as distance and the resource code,
 * location, name and type, a route, a URL and a boolean flag. Records are Parcelable:
 * writeToParcel emits the fields in one fixed sequence and the Parcel constructor reads the same
 * sequence back, so the two must change together. A no-argument constructor also exists, so a
 * record can be built empty and filled through the setters.
 */
package com.telrolia.skmainpage.api.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.telrolia.ecloudbase.api.bean.BaseHttpBean;

import java.util.List;

public class CareReservoirBean extends BaseHttpBean {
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
     * Unlike the area nodes in the same package, these records hold no child list, so parceling is
     * a fixed run of values with no recursion.
     */
    public static class DataBean implements Parcelable {
        private String areaCode;
        private String areaName;
        /**
         * Coordinates are primitive doubles, so a record that never had them set carries 0.0 for
         * both rather than null.
         */
        private double lat;
        private double lon;
        private String filePath;
        private String route;
        /**
         * distance and enableDistance are kept as strings, not numbers, so any arithmetic on them
         * needs parsing first.
         */
        private String distance;
        private String enableDistance;
        private String projectId;
        private String resCode;
        private String resLoc;
        private String resName;
        private String resType;
        private String resTypeName;
        /**
         * The flag's accessors are isChecked and setChecked rather than a get/set pair. It is the
         * last value written to and read from a parcel.
         */
        private boolean isChecked;
        private String url;

        public String getAreaCode() {
            return areaCode;
        }

        public String getAreaName() {
            return areaName;
        }

        public double getLat() {
            return lat;
        }

        public double getLon() {
            return lon;
        }

        public String getFilePath() {
            return filePath;
        }

        public String getDistance() {
            return distance;
        }

        public String getEnableDistance() {
            return enableDistance;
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

        public String getResType() {
            return resType;
        }

        public String getResTypeName() {
            return resTypeName;
        }

        public void setAreaCode(String areaCode) {
            this.areaCode = areaCode;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public void setLon(double lon) {
            this.lon = lon;
        }

        public void setFilePath(String filePath) {
            this.filePath = filePath;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public void setEnableDistance(String enableDistance) {
            this.enableDistance = enableDistance;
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

        public void setResType(String resType) {
            this.resType = resType;
        }

        public void setResTypeName(String resTypeName) {
            this.resTypeName = resTypeName;
        }

        public boolean isChecked() {
            return isChecked;
        }

        public void setChecked(boolean checked) {
            isChecked = checked;
        }

        public String getRoute() {
            return route;
        }

        public void setRoute(String route) {
            this.route = route;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        /**
         * Required by Parcelable. It builds each record through the Parcel constructor and sizes
         * arrays for typed reads.
         */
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

        /**
         * The read order is areaCode, areaName, lat, lon, filePath, distance, enableDistance,
         * projectId, resCode, resLoc, resName, resType, resTypeName, route, url, then the flag. It
         * follows writeToParcel, not the declaration order: route is declared before distance but
         * is read near the end.
         */
        public DataBean(Parcel in) {
            areaCode = in.readString();
            areaName = in.readString();
            lat = in.readDouble();
            lon = in.readDouble();
            filePath = in.readString();
            distance = in.readString();
            enableDistance = in.readString();
            projectId = in.readString();
            resCode = in.readString();
            resLoc = in.readString();
            resName = in.readString();
            resType = in.readString();
            resTypeName = in.readString();
            route = in.readString();
            url = in.readString();
            // The flag travels as one byte. 1 reads back as true and 0 as false, and any other
            // nonzero byte would also give true.
            isChecked = in.readByte() != 0;
        }

        /**
         * Leaves every field at its default: null strings, 0.0 coordinates and a false flag.
         */
        public DataBean() {

        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(areaCode);
            dest.writeString(areaName);
            dest.writeDouble(lat);
            dest.writeDouble(lon);
            dest.writeString(filePath);
            dest.writeString(distance);
            dest.writeString(enableDistance);
            dest.writeString(projectId);
            dest.writeString(resCode);
            dest.writeString(resLoc);
            dest.writeString(resName);
            dest.writeString(resType);
            dest.writeString(resTypeName);
            dest.writeString(route);
            dest.writeString(url);
            // Encodes the flag as 1 for true and 0 for false, matching the single byte the
            // constructor reads.
            dest.writeByte((byte) (isChecked ? 1 : 0));
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }
}
