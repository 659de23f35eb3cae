/*
 * Holds one alarm message as public fields with no behaviour: the source node, alarm ids and
 * codes, numeric event, alarm, unit, grade and state codes, two long timestamps, channel and
 * device identity, handling status, and comments. The two lists hold linked video channels and
 * linked real-monitor entries, described by the nested static classes. The class extends DataInfo.
 */
package com.android.business.entity;

import java.util.List;

public class BaseAlarmMsgInfo extends DataInfo {
    public int nodeType;
    public String nodeCode;
    public String message;

    public String alarmID;
    public String alarmCode;
    public int eventType;
    public int alarmType;
    public int unitType;
    public long time;
    public int alarmGrade;
    public int alarmStat;

    public String channelCode;
    public String channelName;
    public String deviceCode;
    public String deviceName;
    public long alarmDate;
    public String strDeviceID;
    public int nChannel;

    public int level;
    public String alarmPicture;
    public String alarmSourceName;
    public String handleStatus;
    public String handleUser;
    public String comment;

    /**
     * Both lists stay null until code assigns them, so readers must check for null before
     * iterating.
     */
    public List<LinkVideoChannel> linkVideoChannels;
    public List<LinkRealMonitor> linkRealMonitors;

    public static class AlarmPicture{

    }

    /**
     * One linked video channel, with its id, display name and stream type all kept as strings.
     */
    public static class LinkVideoChannel{
        public String channelId;
        public String channelName;
        public String streamType;
    }

    /**
     * One linked real-monitor entry: organisation, id, channel and parent codes, link source and
     * plan id, all as strings.
     */
    public static class LinkRealMonitor{
        public String orgCode;
        public String id;
        public String channelCode;
        public String parentCode;
        public String linkSource;
        public String planId;
    }
}
