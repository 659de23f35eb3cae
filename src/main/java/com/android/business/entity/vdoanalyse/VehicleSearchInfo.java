package com.android.business.entity.vdoanalyse;

import java.util.List;

/**
 * 机动车检索条件
 */
public class VehicleSearchInfo {
    /**
     * Every criterion is a list that may be null, not an empty list, when unset.
     */
    public List<String> channelIds;
    public long startTime;
    public long endTime;
    public List<String> carType;
    public List<String> carColor;
    public List<String> plate;
    public List<String> plateColor;
    public List<String> carBrand;
}
