package com.android.business.entity.vdoanalyse;

import java.util.List;

/**
 * 非机动车检索条件
 */
public class NonVehicleSearchInfo {
    /**
     * riderNum is a String here, while the result type holds it as an int.
     */
    public List<String> channelIds;
    public long startTime;
    public long endTime;
    public List<String> carType;
    public List<String> carColor;
    public String riderNum;
}
