package com.android.business.callback;

/**
 * 平台推送消息的回调：每条消息是一个带 "cmd" 字段的 JSON 字符串
 */
public interface IMessageCallback {

    /**
     * Receives the message as a string; reading its cmd field is left to the implementation.
     */
    void callback(String message);
}
