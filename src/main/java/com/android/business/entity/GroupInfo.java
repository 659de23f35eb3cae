/*
 * Carries one group node of a tree: ids, names, type and place values, lists of channel and device
 * ids, and flags for child presence, filtered display and finished device loading. Each list can
 * be read two ways. getChannelList and getDevList hand out fresh copies that are never null, while
 * the getRaw variants return the stored list itself. Only changes made through a raw list or a
 * setter reach the object.
 */
package com.android.business.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * Description：实体类，用来描述组对象.
 */
public class GroupInfo extends DataInfo {

    /** 组id */
    private String groupId;
    /** 组名称 */
    private String groupName;
    /** 组描述 */
    private String groupDesc;
    /** 父结点id */
    private String groupParentId;
    /** 组类型 */
    private int groupType;
    /** 平台id */
    private int platformId;
    /** 单位的uuid */
    private String orgUUID;
    /** 场所的uuid */
    private String parentUuid;
    /** 场所类型，室外和室内 */
    private int placeType;
    /** 父节点名称 */
    private String province;
    /** 通道列表 */
    private List<String> channelList;
    /** sdk 数据库主键id */
    protected Integer id;

    /**
     * Ordering value kept exactly as given; nothing in this class compares or sorts by it.
     */
    private  int sort;

    /** 设备列表 */
    private List<String> devList;

    /** 是否有子节点 */
    private boolean hasChild = false;

    /** 是否是筛选节点显示 */
    private boolean isFilter = false;

    /** 用户下数据加载完成后，则需要通知项目层，不管单位树有没有展开 */
    private boolean isDeviceLoadFinished = false;

    public GroupInfo() {
        super();
    }

    /**
     * Builds a new ArrayList on every call, so an unset list yields an empty list and edits to the
     * result leave channelList untouched.
     */
    public List<String> getChannelList() {
        List<String> newChannelList = new ArrayList<>();
        if (channelList != null) {
            newChannelList.addAll(channelList);
        }
        return newChannelList;
    }

    /**
     * Uses the same copy rule as getChannelList, applied to devList: a null list becomes an empty
     * one.
     */
    public List<String> getDevList() {
        List<String> newDevList = new ArrayList<>();
        if (devList != null) {
            newDevList.addAll(devList);
        }
        return newDevList;
    }

    /**
     * id is a boxed Integer that starts null, so setDBId must be called before this read, which
     * unboxes it.
     */
    public int getDBId() {
        return id;
    }

    public String getGroupDesc() {
        return groupDesc;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getGroupParentId() {
        return groupParentId;
    }

    public int getGroupType() {
        return groupType;
    }

    public String getOrgUUID() {
        return orgUUID;
    }

    public String getParentUuid() {
        return parentUuid;
    }

    public int getPlaceType() {
        return placeType;
    }

    public int getPlatformId() {
        return platformId;
    }

    public String getProvince() {
        return province;
    }

    /**
     * Returns the stored reference, which may be null; changing it changes this group's list
     * directly.
     */
    public List<String> getRawChannelList() {
        return channelList;
    }

    public List<String> getRawDevList() {
        return devList;
    }

    public int getSort() {
        return sort;
    }

    public boolean isDeviceLoadFinished() {
        return isDeviceLoadFinished;
    }

    public boolean isFilter() {
        return isFilter;
    }

    public boolean isHasChild() {
        return hasChild;
    }

    /**
     * Stores the caller's list itself, so later edits by the caller show through both
     * getChannelList and getRawChannelList.
     */
    public void setChannelList(List<String> channelList) {
        this.channelList = channelList;
    }

    public void setDBId(int dbId) {
        this.id = dbId;
    }

    public void setDevList(List<String> devList) {
        this.devList = devList;
    }

    public void setDeviceLoadFinished(boolean deviceLoadFinished) {
        isDeviceLoadFinished = deviceLoadFinished;
    }

    public void setFilter(boolean filter) {
        isFilter = filter;
    }

    public void setGroupDesc(String groupDesc) {
        this.groupDesc = groupDesc;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setGroupParentId(String groupParentId) {
        this.groupParentId = groupParentId;
    }

    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }

    public void setHasChild(boolean hasChild) {
        this.hasChild = hasChild;
    }

    public void setOrgUUID(String orgUUID) {
        this.orgUUID = orgUUID;
    }

    public void setParentUuid(String parentUuid) {
        this.parentUuid = parentUuid;
    }

    public void setPlaceType(int placeType) {
        this.placeType = placeType;
    }

    public void setPlatformId(int platformId) {
        this.platformId = platformId;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }
}
