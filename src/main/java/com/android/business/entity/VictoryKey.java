package com.android.business.entity;

/**
 * 设备当前的媒体加密密钥（密钥 ID、算法、密钥值，均为 Base64）
 */
public class VictoryKey {
    /**
     * The getters return the stored strings as set. Nothing here decodes the Base64 or parses
     * createDate, which is a String.
     */
    private String vkId;
    private String algorithm;
    private String vkValue;
    private String createDate;

    public String getVkId() {
        return vkId;
    }

    public void setVkId(String vkId) {
        this.vkId = vkId;
    }

    public void setAlgorithm(String algorithm) {
        this.algorithm = algorithm;
    }

    public String getVkValue() {
        return vkValue;
    }

    public void setVkValue(String vkValue) {
        this.vkValue = vkValue;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }
}
