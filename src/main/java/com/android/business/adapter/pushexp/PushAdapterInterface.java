package com.android.business.adapter.pushexp;

import com.android.business.entity.AlarmSubscribeStatus;
import com.android.business.exception.BusinessException;

/**
 * Contract for registering a push token and reading or writing alarm subscription state on the
 * message server.
 */
public interface PushAdapterInterface {

    /**
     * Obtain device Token registered in the message server
     * @return device Token
     */
    public String getDeviceToken();

    /**
     * Set device Token registered in the message server
     * @param deviceToken device Token registered in the message server
     */
    public void setDeviceToken(String deviceToken);

    /**
     * Register devices in the message server
     * @param devToken device Token
     * @param encryptJson Encrypted request data
     * @throws BusinessException
     */
    public  void registerDevice(String devToken,String encryptJson) throws BusinessException;

    /**
     * Set message subscription status
     * @param status subscription status
     * @param msgType message type
     * @param encryptJson Encrypted request data
     * @throws BusinessException
     */
    public void setAlarmSubscribeStatus(String status,String msgType,String encryptJson) throws BusinessException;

    /**
     *get message subscription status
     * @param encryptJson Encrypted request data
     * @return Subscription data
     * @throws BusinessException
     */
    public AlarmSubscribeStatus getAlarmSubscribeStatus(String encryptJson) throws BusinessException;
}
