package com.android.business.entity.emap;

/**
 * 地图配置：是否在线地图、地图类型
 */
public class EMapConfigInfo {
    /**
     * isOnline is a String, not a boolean, so the check must compare the text.
     */
    private String isOnline;
    private String gisMode;

    public void setIsOnline(String isOnline) {
        this.isOnline = isOnline;
    }

    public void setGisMode(String gisMode) {
        this.gisMode = gisMode;
    }
}
