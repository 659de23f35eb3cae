package com.android.business.entity;

/**
 * 门禁的部门节点
 */
public class DoorDepartmentInfo {
    private String id;
    private String name;
    private String parentId;
    private String parentName;
    private int childNum;

    /**
     * The constructor is the only way to set these fields; the class declares no getters or
     * setters.
     */
    public DoorDepartmentInfo(String id, String name, String parentId, String parentName, int childNum) {
        this.id = id;
        this.name = name;
        this.parentId = parentId;
        this.parentName = parentName;
        this.childNum = childNum;
    }
}
