package com.android.business.entity.vdoanalyse;

/**
 * 机动车检索结果
 */
public class VAVehicleInfo {
    public String id;
    public String channelId;
    public long captureTime;
    public String pictureUrl;
    public String plate;
    public String plateImageUrl;
    public int carImageTop;
    public int carImageRight;
    public int carImageBottom;
    public int carImageLeft;
    /**
     * The color, type and brand ints each have a separate display name String.
     */
    public int carColor;
    public int carType;
    public int plateColor;
    public int carBrand;
    public String carTypeName;
    public String carColorName;
    public String plateColorName;
    public String carBrandName;
}
