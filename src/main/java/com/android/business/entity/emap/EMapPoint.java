package com.android.business.entity.emap;

import com.android.business.entity.DataInfo;

/**
 * 地图上的点（经度 GPSX、纬度 GPSY）
 */
public class EMapPoint extends DataInfo {
    /**
     * Both are doubles and read 0.0 until set, so an unset point sits at 0,0.
     */
    private double GPSX;
    private double GPSY;

    public double getGPSX() {
        return GPSX;
    }

    public void setGPSX(double GPSX) {
        this.GPSX = GPSX;
    }

    public double getGPSY() {
        return GPSY;
    }

    public void setGPSY(double GPSY) {
        this.GPSY = GPSY;
    }
}
