package com.android.business.entity;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 平台数据实体的基类：uuid、节点类型（通道为 3），以及按名字存放的扩展属性（如登录结果里的 token）
 */
public class DataInfo implements Serializable, Cloneable {

    protected int mNodeType;
    private String uuid;
    /**
     * An absent key reads as null, and putting a key again replaces its value. Values must be
     * Serializable for the whole object to serialise.
     */
    private final Map<String, Object> extandAttributes = new HashMap<>();

    public int getNodeType() {
        return mNodeType;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public Object getExtandAttributeValue(String key) {
        return extandAttributes.get(key);
    }

    public void setExtandAttributeValue(String key, Object value) {
        extandAttributes.put(key, value);
    }

    public void removeExtandAttributeValue(String key) {
        extandAttributes.remove(key);
    }
}
