package com.android.business.entity.passenger;

import java.util.List;

/**
 * 客流统计规则
 */
public class PassengerRuleInfo {
    private int ruleId;
    private String ruleName;
    private int ruleThreshold;
    private String remark;
    /**
     * Setters only. channelRules is stored by reference, and ruleThreshold reads 0 when unset.
     */
    private List<ChannelRule> channelRules;

    public void setRuleId(int ruleId) {
        this.ruleId = ruleId;
    }

    public void setRuleName(String ruleName) {
        this.ruleName = ruleName;
    }

    public void setRuleThreshold(int ruleThreshold) {
        this.ruleThreshold = ruleThreshold;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setChannelRules(List<ChannelRule> channelRules) {
        this.channelRules = channelRules;
    }

    /**
     * Public mutable fields. deviceRules is null until assigned, not an empty list.
     */
    public static class ChannelRule {
        public String channelId;
        public String channelName;
        public boolean isAbnormal;
        public List<DeviceChannelRuleInfo> deviceRules;
    }
}
