/*
 * Holds an integer protocol version and two strings, a software version and a platform name, each
 * with a plain getter and setter and no validation.
 */
package com.android.business.entity;

/**
 * 功能： 登录成功的平台返回体实体
 */

public class PlatformInfo {

    private int protocolVersion;

    private String softwareVersion;

    private String platform;

    public int getProtocolVersion() { return protocolVersion; }

    public String getSoftwareVersion() { return softwareVersion; }

    public String getPlatform() { return platform; }

    public void setPlatform(String platform) { this.platform = platform; }

    public void setProtocolVersion(int protocolVersion) { this.protocolVersion = protocolVersion; }

    public void setSoftwareVersion(String softwareVersion) { this.softwareVersion = softwareVersion; }
}
