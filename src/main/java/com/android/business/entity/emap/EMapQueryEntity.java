package com.android.business.entity.emap;

/**
 * 地图区域内通道的查询条件
 */
public class EMapQueryEntity {
    /**
     * Public fields with no checks. Nothing requires the min values to be at most the max values.
     */
    public String orgType;
    public double minMapX;
    public double minMapY;
    public double maxMapX;
    public double maxMapY;
    public String userId;
    public int counts;
    public String type;
    public int zoom;
    public boolean isCluster;
}
