package com.android.business.entity;

/**
 * 可分享收藏夹的用户
 */
public class FavShareUserInfo {
    /**
     * Write-only holder; both fields stay null until their setters run.
     */
    private String userId;
    private String userName;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
