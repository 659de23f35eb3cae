/*
 * Records a group id together with its parent group id and a platform id, extending DataInfo. The
 * CLM_ constants give the column names for those three fields.
 */
package com.android.business.entity;

public class BaseGroupIdInfo extends DataInfo{

    public static final String  CLM_PLATFORM_ID = "platformId";

    public static final String  CLM_GROUPID = "groupId";

    public static final String  CLM_PARENT_GROUPID = "parentGroupId";

    /**
     * A nullable Integer that is protected and has no accessor here, so only subclasses and
     * same-package code can read or set it.
     */
    protected Integer id;

    /**
     * Package-private, so code in this package, such as CustomFilterGroupIdInfo, can read it
     * directly as well as through the getter.
     */
    int platformId;

    String groupId;

    String parentGroupId;

    public BaseGroupIdInfo() {
    }

    /**
     * Sets only the two group ids. platformId stays 0 and id stays null until they are set
     * separately.
     */
    public BaseGroupIdInfo(String groupId, String parentGroupId) {
        this.groupId = groupId;
        this.parentGroupId = parentGroupId;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getParentGroupId() {
        return parentGroupId;
    }

    public int getPlatformId() {
        return platformId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setParentGroupId(String parentGroupId) {
        this.parentGroupId = parentGroupId;
    }

    public void setPlatformId(int platformId) {
        this.platformId = platformId;
    }
}
