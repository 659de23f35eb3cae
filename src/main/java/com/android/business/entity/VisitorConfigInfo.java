package com.android.business.entity;

import java.util.List;

/**
 * 访客模块的配置
 */
public class VisitorConfigInfo {
    /**
     * The three lists are stored by reference, not copied, so a caller that changes a list
     * afterwards changes this config too.
     */
    private List<String> acsChannelIds;
    private List<String> entranceDeviceCodes;
    private List<String> vtoChannelIds;
    private String autoLeaveMode;
    private String autoVisitMode;
    /**
     * The enable flags are Strings, not booleans, so a check must compare the text. An unset flag
     * is null rather than false.
     */
    private String enableAutoLeave;
    private String enableAutoVisit;
    private String enableDefaultRight;
    private String enableRegularClear;
    /**
     * regularClearTime is an unparsed String. autoLeaveMode and autoVisitMode are also free text
     * that nothing here validates.
     */
    private String regularClearTime;

    public List<String> getAcsChannelIds() {
        return acsChannelIds;
    }

    public void setAcsChannelIds(List<String> acsChannelIds) {
        this.acsChannelIds = acsChannelIds;
    }

    public List<String> getEntranceDeviceCodes() {
        return entranceDeviceCodes;
    }

    public void setEntranceDeviceCodes(List<String> entranceDeviceCodes) {
        this.entranceDeviceCodes = entranceDeviceCodes;
    }

    public List<String> getVtoChannelIds() {
        return vtoChannelIds;
    }

    public void setVtoChannelIds(List<String> vtoChannelIds) {
        this.vtoChannelIds = vtoChannelIds;
    }

    public String getAutoLeaveMode() {
        return autoLeaveMode;
    }

    public void setAutoLeaveMode(String autoLeaveMode) {
        this.autoLeaveMode = autoLeaveMode;
    }

    public String getAutoVisitMode() {
        return autoVisitMode;
    }

    public void setAutoVisitMode(String autoVisitMode) {
        this.autoVisitMode = autoVisitMode;
    }

    public String getEnableAutoLeave() {
        return enableAutoLeave;
    }

    public void setEnableAutoLeave(String enableAutoLeave) {
        this.enableAutoLeave = enableAutoLeave;
    }

    public String getEnableAutoVisit() {
        return enableAutoVisit;
    }

    public void setEnableAutoVisit(String enableAutoVisit) {
        this.enableAutoVisit = enableAutoVisit;
    }

    public String getEnableDefaultRight() {
        return enableDefaultRight;
    }

    public void setEnableDefaultRight(String enableDefaultRight) {
        this.enableDefaultRight = enableDefaultRight;
    }

    public String getEnableRegularClear() {
        return enableRegularClear;
    }

    public void setEnableRegularClear(String enableRegularClear) {
        this.enableRegularClear = enableRegularClear;
    }

    public String getRegularClearTime() {
        return regularClearTime;
    }

    public void setRegularClearTime(String regularClearTime) {
        this.regularClearTime = regularClearTime;
    }
}
