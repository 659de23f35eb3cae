/*
 * Describes one badge update for a main-screen tab. It holds which tab by id and tag name, the
 * count text to show, the text size in pixels and two display flags. Every field is a plain value
 * with a getter and a setter and no checks.
 */
package com.android.business.entity;

/**
 * 描述 ：主界面菜单Tab需要动态显示数字角标功能的实体类
 */
public class MainTipEvent extends DataInfo{

    private int tabItemID;
    /*显示数字*/
    private String count;
    /*设置文字大小*/
    private int textSizePx;
    /*是否显示数字角标*/
    private boolean isShowNumber;
    /*不管是否隐藏，只要是选择都显示*/
    private boolean isSelectNotHide;

    private String tagName;

    /**
     * count is stored as text and this class does no formatting, so any conversion from a number
     * happens before setCount.
     */
    public String getCount() {
        return count;
    }

    public boolean getIsSelectNotHide() {
        return isSelectNotHide;
    }

    public boolean getIsShowNumber() {
        return isShowNumber;
    }

    public int getTabItemID() {
        return tabItemID;
    }

    public String getTagName() {
        return tagName;
    }

    public int getTextSizePx() {
        return textSizePx;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setIsSelectNotHide(boolean selectNotHide) {
        isSelectNotHide = selectNotHide;
    }

    public void setIsShowNumber(boolean showNumber) {
        isShowNumber = showNumber;
    }

    public void setTabItemID(int tabItemID) {
        this.tabItemID = tabItemID;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public void setTextSizePx(int textSizePx) {
        this.textSizePx = textSizePx;
    }
}
