/*
 * Stores a saved login (address, port, username, user id, password) plus a last-login timestamp.
 * encryptCode shifts the five strings on the way in, and every getter passes them through
 * decryptCode, so callers see plain text while the fields hold the shifted form. The shift is
 * deterministic, so equal plain values give equal stored values.
 */
package com.android.business.entity;

import android.text.TextUtils;

/**
 * 持久化到数据库的用户
 *
 */
public class UserDBInfo extends DataInfo {
    private final static int KEY = 28973;
    private int id;
    private String address;
    private String port;
    private String username;
    private String userid;
    private String password;

    private long lastLoginTime; // 最后登录时间戳

    public UserDBInfo() {
    }

    /**
     * Undoes encryptCode by subtracting each character's index, so "ac" becomes "ab". The char
     * cast wraps modulo 65536 both ways, so every string round-trips. A null argument throws
     * NullPointerException from toCharArray.
     */
    public static String decryptCode(String data) {
        int i = 0;
        char[] b = data.toCharArray();
        int l = b.length;
        int[] arr = new int[l];

        while (i < l) {
            b[i] = (char) (arr[i] = b[i]);
            // b[i] and arr[i] on the left take i before i++ on the right advances it, so each pass
            // shifts exactly one character.
            b[i] = (char) (arr[i] -= i++);
        }
        return new String(b);
    }

    /**
     * Adds each character's index: "ab" becomes 'a'+0, 'b'+1 = "ac". The empty string stays empty.
     */
    public static String encryptCode(String data) {
        int i = 0;

        char[] b = data.toCharArray();
        int l = b.length;
        int[] arr = new int[l];

        while (i < l) {
            b[i] = (char) (arr[i] = b[i]);
            b[i] = (char) (arr[i] += i++);
        }
        return new String(b);
    }

    @Override
    public boolean equals(Object o) {
        // Compares only the stored address, port and username. userid, password and lastLoginTime
        // play no part.
        UserDBInfo userDBInfo = (UserDBInfo) o;
        return TextUtils.equals(this.address, userDBInfo.address)
                && TextUtils.equals(this.port, userDBInfo.port)
                && TextUtils.equals(this.username, userDBInfo.username);
    }

    /**
     * Each argument goes through encryptCode, so none may be null.
     */
    public UserDBInfo(String address, String port, String username, String userid, String password) {
        this.address = encryptCode(address);
        this.port = encryptCode(port);
        this.username = encryptCode(username);
        this.userid = encryptCode(userid);
        this.password = encryptCode(password);
    }

    public String getAddress() {
        return decryptCode(address);
    }

    public long getLastLoginTime() {
        return lastLoginTime;
    }

    public String getPassword() {
        return decryptCode(password);
    }

    public String getPort() {
        return decryptCode(port);
    }

    public String getUserid() {
        return decryptCode(userid);
    }

    public String getUsername() {
        return decryptCode(username);
    }

    public void setAddress(String address) {
        this.address = encryptCode(address);
    }

    public void setLastLoginTime(long lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
    }

    public void setPassword(String password) {
        this.password = encryptCode(password);
    }

    public void setPort(String port) {
        this.port = encryptCode(port);
    }

    public void setUserid(String userid) {
        this.userid = encryptCode(userid);
    }

    public void setUsername(String username) {
        this.username = encryptCode(username);
    }
}
