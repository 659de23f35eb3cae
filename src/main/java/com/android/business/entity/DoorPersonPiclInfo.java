package com.android.business.entity;

/**
 * 门禁人员的照片
 */
public class DoorPersonPiclInfo {
    /**
     * Write-only here. The photo is a String, so its encoding is not decided here.
     */
    private String personId;
    private String pic;

    public void setPersonId(String personId) {
        this.personId = personId;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }
}
