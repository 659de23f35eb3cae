package com.android.business.entity.emap;

import java.util.ArrayList;
import java.util.List;

/**
 * 光栅图（子图在 childs 中）
 */
public class GratingMap extends EMapPoint {
    private String id;
    private String pid;
    private String name;
    private String path;
    /**
     * childs starts as an empty list and has no setter, so it is never null.
     */
    private List<GratingMap> childs = new ArrayList<>();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /**
     * This returns the live list, not a copy, so callers add child maps to it directly.
     */
    public List<GratingMap> getChilds() {
        return childs;
    }
}
