package com.android.business.entity.emap;

/**
 * 聚合点：点数和外包框（geomBBOX 为 "minX,minY,maxX,maxY"）
 */
public class EMapClusterPoint extends EMapPoint {
    /**
     * The four doubles and geomBBOX are separate fields. Setting one never updates the others.
     */
    private int count;
    private double minGPSX;
    private double minGPSY;
    private double maxGPSX;
    private double maxGPSY;
    /**
     * For example, minGPSX 120.1, minGPSY 30.2, maxGPSX 120.5 and maxGPSY 30.6 give the string
     * "120.1,30.2,120.5,30.6".
     */
    private String geomBBOX;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public double getMinGPSX() {
        return minGPSX;
    }

    public void setMinGPSX(double minGPSX) {
        this.minGPSX = minGPSX;
    }

    public double getMinGPSY() {
        return minGPSY;
    }

    public void setMinGPSY(double minGPSY) {
        this.minGPSY = minGPSY;
    }

    public double getMaxGPSX() {
        return maxGPSX;
    }

    public void setMaxGPSX(double maxGPSX) {
        this.maxGPSX = maxGPSX;
    }

    public double getMaxGPSY() {
        return maxGPSY;
    }

    public void setMaxGPSY(double maxGPSY) {
        this.maxGPSY = maxGPSY;
    }

    public String getGeomBBOX() {
        return geomBBOX;
    }

    public void setGeomBBOX(String geomBBOX) {
        this.geomBBOX = geomBBOX;
    }
}
