package com.android.business.entity;

/**
 * 报警图片所在的 FTP 服务
 */
public class FtpServerInfo {
    /**
     * Public mutable fields with no accessors; each is null until assigned.
     */
    public String userName;
    public String password;
    public String url;
}
