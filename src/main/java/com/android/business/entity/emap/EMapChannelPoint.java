/*
 * Holds the descriptive strings of one channel point on a map, extending EMapPoint with asset,
 * organisation, channel, camera and device values plus two flags for online state and selection.
 * Every member is a plain getter or setter over one field with no validation, so any string is
 * accepted and each field stays null until set.
 */
package com.android.business.entity.emap;

public class EMapChannelPoint extends EMapPoint{
    /**
     * assetCode, assetCompany and mapId are private, so even classes in the same package must
     * reach them through their accessors.
     */
    private String assetCode;
    private String assetCompany;
    private String mapId;
    /**
     * Defaults to false; isSelect() and setSelect(boolean) are its accessors, so the bean property
     * is named select rather than isSelect.
     */
    private boolean isSelect;
    /**
     * The fields from here on have package access, so classes in com.android.business.entity.emap
     * can read and write them directly without the accessors; isOnline pairs with isOnline() and
     * setOnline(boolean), making the bean property online.
     */
    boolean isOnline;
    String icon;
    String name;
    String orgCode;
    String channelType;
    String cameraType;
    String unitType;
    String subType;
    String cameraFunctions;
    String channelId;
    String deviceCode;

    public String getAssetCode() {
        return assetCode;
    }

    public String getAssetCompany() {
        return assetCompany;
    }

    public String getCameraFunctions() {
        return cameraFunctions;
    }

    public String getCameraType() {
        return cameraType;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getChannelType() {
        return channelType;
    }

    public String getDeviceCode() {
        return deviceCode;
    }

    public String getIcon() {
        return icon;
    }

    public String getMapId() {
        return mapId;
    }

    public String getName() {
        return name;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public String getSubType() {
        return subType;
    }

    public String getUnitType() {
        return unitType;
    }

    public boolean isOnline() {
        return isOnline;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setAssetCode(String assetCode) {
        this.assetCode = assetCode;
    }

    public void setAssetCompany(String assetCompany) {
        this.assetCompany = assetCompany;
    }

    public void setCameraFunctions(String cameraFunctions) {
        this.cameraFunctions = cameraFunctions;
    }

    public void setCameraType(String cameraType) {
        this.cameraType = cameraType;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setChannelType(String channelType) {
        this.channelType = channelType;
    }

    public void setDeviceCode(String deviceCode) {
        this.deviceCode = deviceCode;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setMapId(String mapId) {
        this.mapId = mapId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOnline(boolean online) {
        isOnline = online;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }

    public void setUnitType(String unitType) {
        this.unitType = unitType;
    }
}
