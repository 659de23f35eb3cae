package com.android.business.entity.passenger;

/**
 * 通道上设备侧的客流规则
 */
public class DeviceChannelRuleInfo {
    /**
     * id is an int that reads 0 when unset. The rule code and name are Strings.
     */
    private int id;
    private String deviceRuleCode;
    private String deviceRuleName;

    public void setId(int id) {
        this.id = id;
    }

    public void setDeviceRuleCode(String deviceRuleCode) {
        this.deviceRuleCode = deviceRuleCode;
    }

    public void setDeviceRuleName(String deviceRuleName) {
        this.deviceRuleName = deviceRuleName;
    }
}
