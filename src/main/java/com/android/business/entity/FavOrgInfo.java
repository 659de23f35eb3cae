package com.android.business.entity;

/**
 * 收藏夹（收藏的组织）
 */
public class FavOrgInfo {
    private String orgCode;
    private String name;
    private String parentCode;
    /**
     * sort is an int and reads 0 when never set. hasChild is write-only here.
     */
    private int sort;
    private boolean hasChild;

    public String getOrgCode() {
        return orgCode;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getParentCode() {
        return parentCode;
    }

    public void setParentCode(String parentCode) {
        this.parentCode = parentCode;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setHasChild(boolean hasChild) {
        this.hasChild = hasChild;
    }
}
