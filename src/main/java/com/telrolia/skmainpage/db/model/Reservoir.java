/*
 * Reservoir record holding identity, owner keys, location, type and area fields, made Parcelable
 * so it can be passed through Android parcels. writeToParcel and the Parcel constructor form a
 * pair: they write and read all seventeen fields in one fixed order, and CREATOR hands each
 * incoming parcel to that constructor. Any field added or reordered must change in both places,
 * because Parcel stores values without names.
 */
package com.telrolia.skmainpage.db.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 水库基础信息表
 */
public class Reservoir implements Parcelable {

    /**
     * CREATOR is the static hook the Parcelable contract requires; createFromParcel rebuilds the
     * object through the Parcel constructor.
     */
    public static final Creator<Reservoir> CREATOR = new Creator<Reservoir>() {
        @Override
        public Reservoir createFromParcel(Parcel source) {
            return new Reservoir(source);
        }

        @Override
        public Reservoir[] newArray(int size) {
            // Returns an array of the requested size filled with nulls.
            return new Reservoir[size];
        }
    };
    private String orgId;

    private String userId;

    private int id;

    private String resCode;

    private String url;

    /**
     * Coordinates are doubles with no range check; an unset Reservoir has 0.0 for both.
     */
    private double lon;

    private double lat;

    private String resType;

    private String resTypeName;

    private String resName;

    private String resLoc;

    private String route;

    /**
     * Stored and parcelled as a String, not a number, so any arithmetic on it needs parsing first.
     */
    private String enableDistance;

    private String filePath;

    private String projectId;

    private String areaCode;

    private String areaName;

    /**
     * Reads must follow writeToParcel exactly. Because lon and lat are both doubles, swapping
     * their two reads here would still succeed but exchange the coordinates. A mismatch between a
     * string and a double would misread every later field.
     */
    public Reservoir(Parcel in) {
        this.id = in.readInt();
        this.orgId = in.readString();
        this.userId = in.readString();
        // Order here is lon then lat, as in writeToParcel.
        this.lon = in.readDouble();
        this.lat = in.readDouble();
        this.enableDistance = in.readString();
        this.filePath = in.readString();
        this.resName = in.readString();
        this.resTypeName = in.readString();
        this.resLoc = in.readString();
        this.resType = in.readString();
        this.resCode = in.readString();
        this.route = in.readString();
        this.url = in.readString();
        this.projectId = in.readString();
        this.areaCode = in.readString();
        // Read last, matching the final writeString.
        this.areaName = in.readString();
    }

    /**
     * The no-arg form leaves every String null, id 0 and the coordinates 0.0 until setters fill
     * them.
     */
    public Reservoir() {
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors; every field is a primitive or a String.
        return 0;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getEnableDistance() {
        return enableDistance;
    }

    public String getFilePath() {
        return filePath;
    }

    public int getId() {
        return id;
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }

    public String getOrgId() {
        return orgId;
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

    public String getRoute() {
        return route;
    }

    public String getUrl() {
        return url;
    }

    public String getUserId() {
        return userId;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setEnableDistance(String enableDistance) {
        this.enableDistance = enableDistance;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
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

    public void setRoute(String route) {
        this.route = route;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * The flags argument is not used; the output depends only on the field values.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // id goes first as an int, which the Parcel constructor reads back first.
        dest.writeInt(this.id);
        dest.writeString(this.orgId);
        dest.writeString(this.userId);
        dest.writeDouble(this.lon);
        dest.writeDouble(this.lat);
        dest.writeString(this.enableDistance);
        dest.writeString(this.filePath);
        dest.writeString(this.resName);
        dest.writeString(this.resTypeName);
        dest.writeString(this.resLoc);
        dest.writeString(this.resType);
        dest.writeString(this.resCode);
        dest.writeString(this.route);
        dest.writeString(this.url);
        dest.writeString(this.projectId);
        dest.writeString(this.areaCode);
        // Any new field must be appended here and read at the same position in the Parcel
        // constructor.
        dest.writeString(this.areaName);
    }
}
