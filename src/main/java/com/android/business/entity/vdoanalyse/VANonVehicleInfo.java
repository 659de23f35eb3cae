package com.android.business.entity.vdoanalyse;

import java.util.List;

/**
 * 非机动车检索结果
 */
public class VANonVehicleInfo {
    public String id;
    public String channelId;
    public long captureTime;
    public String pictureUrl;
    public String carImageUrl;
    /**
     * The box is given as top, right, bottom, left in ints. faceInfos is null until assigned.
     */
    public int carImageTop;
    public int carImageRight;
    public int carImageBottom;
    public int carImageLeft;
    public int carType;
    public int carColor;
    public int riderNum;
    public String carTypeName;
    public String carColorName;
    public List<RiderFaceInfo> faceInfos;

    /**
     * A rider's face attributes are int fields that read 0 when unset.
     */
    public static class RiderFaceInfo {
        public String faceUrl;
        public int complexion;
        public int glass;
        public int mask;
        public int mouth;
        public int sex;
    }
}
