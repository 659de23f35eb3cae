package com.android.business.entity.facehouse;

/**
 * 人脸库人员类型
 */
public class FacePersonType {
    /**
     * Write-only holder; both fields stay null until set.
     */
    private String personTypeId;
    private String personTypeName;

    public void setPersonTypeId(String personTypeId) {
        this.personTypeId = personTypeId;
    }

    public void setPersonTypeName(String personTypeName) {
        this.personTypeName = personTypeName;
    }
}
