package com.android.business.entity;

/**
 * 报警消息的订阅状态
 */
public class AlarmSubscribeStatus {
    /**
     * Only setters are declared, so nothing in this class reads these fields back.
     */
    private String msgType;
    private String msgData;
    private String status;

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public void setMsgData(String msgData) {
        this.msgData = msgData;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
