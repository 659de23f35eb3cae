/*
 * Extends BaseGroupIdInfo with a JSON content string. CLM_CONTENT gives the column name for that
 * string.
 */
package com.android.business.entity;

public class CustomFilterGroupIdInfo extends BaseGroupIdInfo{

    public static final String CLM_CONTENT = "content";

    /**
     * Has a getter but no setter, so only the three-argument constructor sets it. An instance made
     * with the no-argument constructor keeps it null.
     */
    String contentJson;

    public CustomFilterGroupIdInfo() {
    }

    /**
     * Passes the two group ids to the parent constructor, so platformId stays 0 here.
     */
    public CustomFilterGroupIdInfo(String groupId, String parentGroupId, String contentJson) {
        super(groupId, parentGroupId);
        this.contentJson = contentJson;
    }

    public String getContentJson() {
        return contentJson;
    }
}
