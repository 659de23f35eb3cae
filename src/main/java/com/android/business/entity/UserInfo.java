/*
 * Plain holder for a user profile: ids and names, phone, head icon url, login timestamp, a
 * UserType, menu rights and a video-square flag. Each field has a getter and a setter that store
 * the value as given. userId is also public, so code can read or write it without them. Unset
 * references stay null, loginTime is 0 and showVideoSquare is false.
 */
package com.android.business.entity;

public class UserInfo extends DataInfo {


    public String userId;
    private String name;// 用户名
    private String nickName;// 昵称
    private String phoneNumber;// 手机
    private String headIconUrl; // 头像链接地址
    /**
     * Whatever long the caller sets. The class applies no unit or clock itself.
     */
    private long loginTime; // 登录的时间戳
    private UserType userType;
    private MenuRightInfo menuRightInfo; // 菜单类权限
    private boolean showVideoSquare;//显示视频广场

    public String getHeadIconUrl() {
        return headIconUrl;
    }

    public long getLoginTime() {
        return loginTime;
    }

    public MenuRightInfo getMenuRightInfo() {
        return menuRightInfo;
    }

    public String getName() {
        return name;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getUserId() {
        return userId;
    }

    public UserType getUserType() {
        return userType;
    }

    public boolean isShowVideoSquare() {
        return showVideoSquare;
    }

    public void setHeadIconUrl(String headIconUrl) {
        this.headIconUrl = headIconUrl;
    }

    public void setLoginTime(long loginTime) {
        this.loginTime = loginTime;
    }

    public void setMenuRightInfo(MenuRightInfo menuRightInfo) {
        this.menuRightInfo = menuRightInfo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setShowVideoSquare(boolean showVideoSquare) {
        this.showVideoSquare = showVideoSquare;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserType(UserType userType) {
        this.userType = userType;
    }


    /**
     * Has only two values. Their lower-case names mean valueOf and name() use exactly "admin" and
     * "user".
     */
    public enum UserType {
        admin, user
    }
}
