/*
 * Holds the details of a stay-number alarm rule: the alarm code and time, the rule id, name and
 * threshold, the stay number reported, and one ChannelRule per channel, each with its own device
 * rule list. AlarmMessageInfo carries one of these, and nothing here compares stayNumber with
 * ruleThreshold.
 */
package com.android.business.entity;

import com.android.business.entity.passenger.DeviceChannelRuleInfo;

import java.util.List;

public class AlarmStayNumberRuleInfo{

    private String alarmCode;
    private String alarmTime;
    private int ruleId;
    private String ruleName;
    /**
     * Threshold and stay number are plain ints that default to 0; no method here decides whether
     * the threshold was crossed.
     */
    private int ruleThreshold;
    private int stayNumber;
    private List<ChannelRule> channelRules;

    public String getAlarmCode() {
        return alarmCode;
    }

    public String getAlarmTime() {
        return alarmTime;
    }

    public List<ChannelRule> getChannelRules() {
        return channelRules;
    }

    public int getRuleId() {
        return ruleId;
    }

    public String getRuleName() {
        return ruleName;
    }

    public int getRuleThreshold() {
        return ruleThreshold;
    }

    public int getStayNumber() {
        return stayNumber;
    }

    public void setAlarmCode(String alarmCode) {
        this.alarmCode = alarmCode;
    }

    public void setAlarmTime(String alarmTime) {
        this.alarmTime = alarmTime;
    }

    public void setChannelRules(List<ChannelRule> channelRules) {
        this.channelRules = channelRules;
    }

    public void setRuleId(int ruleId) {
        this.ruleId = ruleId;
    }

    public void setRuleName(String ruleName) {
        this.ruleName = ruleName;
    }

    public void setRuleThreshold(int ruleThreshold) {
        this.ruleThreshold = ruleThreshold;
    }

    public void setStayNumber(int stayNumber) {
        this.stayNumber = stayNumber;
    }

    /**
     * Public fields and no accessors, unlike the outer class; channelRules and deviceRules are
     * null until assigned.
     */
    public static class ChannelRule {
        public String channelId;
        public String channelName;
        public boolean isAbnormal;
        public List<DeviceChannelRuleInfo> deviceRules;
    }
}
