package com.android.business.entity;

/**
 * 平台字典项
 */
public class PltmDictionaryInfo {
    /**
     * code is an int, so an unset entry reads 0.
     */
    private int code;
    private String name;

    public void setCode(int code) {
        this.code = code;
    }

    public void setName(String name) {
        this.name = name;
    }
}
