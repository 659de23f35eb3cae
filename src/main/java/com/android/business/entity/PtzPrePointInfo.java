package com.android.business.entity;

/**
 * 云台预置点
 */
public class PtzPrePointInfo {
    private int code;
    private String name;

    public void setCode(int code) {
        this.code = code;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Locate is the only constant, so values() has length one.
     */
    public enum PtzPrePointOperation {
        /** 转到预置点 */
        Locate
    }
}
