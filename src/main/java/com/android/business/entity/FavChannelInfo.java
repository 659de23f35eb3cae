package com.android.business.entity;

/**
 * 收藏夹中的通道
 */
public class FavChannelInfo {
    /**
     * Only channelCode and the folder code can be read back. name, state and unitType are
     * write-only here.
     */
    private String channelCode;
    private String name;
    private String parentCode;
    private int state;
    private String unitType;

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * 通道所在的收藏夹，即 setParentCode 记下的组织
     */
    public String getFavOrgCode() {
        // The parent code is returned under the folder name; no other field holds the folder.
        return parentCode;
    }

    public void setParentCode(String parentCode) {
        this.parentCode = parentCode;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setUnitType(String unitType) {
        this.unitType = unitType;
    }
}
