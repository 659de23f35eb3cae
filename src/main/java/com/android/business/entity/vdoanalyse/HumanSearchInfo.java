package com.android.business.entity.vdoanalyse;

import java.util.List;

/**
 * 人体检索条件
 */
public class HumanSearchInfo {
    /**
     * Public fields. The list fields are null until assigned, and the times are longs that read 0
     * when unset.
     */
    public List<String> channelIds;
    public long startTime;
    public long endTime;
    public String gender;
    public String coat;
    public List<String> coatColor;
    public String trousers;
    public List<String> trousersColor;
    public String bag;
    public String hat;
}
