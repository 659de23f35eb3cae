/*
 * Passes push-notification calls through to the shared CivilInterface client: registering this
 * device's push token, and setting or reading the alarm message subscription. The instance is
 * process-wide, and the token it keeps is whichever was last given to registerDevice or
 * setDeviceToken.
 */
package com.android.business.adapter.pushexp;

import com.android.business.civileexp.CivilImpl;
import com.android.business.civileexp.CivilInterface;
import com.android.business.entity.AlarmSubscribeStatus;
import com.android.business.exception.BusinessException;
import com.telberen.client.api.Express.App.ExpressAppGetMessageSubscribeStatus;

import java.util.Locale;

public class PushAdapterImp implements PushAdapterInterface {
    private static  final  String REGISTER_DEVICE_URL="/admin/API/app/register/device";
    private static final String SET_ALARM_SUBSCRIBE_STATUS_URL="/admin/API/app/subscribe/message";
    private static final String GET_ALARM_SUBSCRIBE_STATUS_URL="/admin/API/app/subscribe/message";
    private static final String TAG="PushAdapterImp";
    private String deviceToken;
    private CivilInterface civil = CivilImpl.getInstance();
    /**
     * Holder class: the JVM creates the single instance the first time getInstance touches it, so
     * it is built lazily and only once.
     */
    public static class Instance {
        static PushAdapterImp instance = new PushAdapterImp();
    }

    public static PushAdapterInterface getInstance() {
        return Instance.instance;
    }

    @Override
    public String getDeviceToken() {
        return deviceToken;
    }

    @Override
    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    @Override
    public void registerDevice(String devToken,String json) throws BusinessException {
        // Registration always sends message type 1 and the default locale's string form, such as
        // en_US. The token is stored before the request, so it is kept even if the request throws.
        String messageType="1";
        this.deviceToken=devToken;
        String deviceLanguage= Locale.getDefault().toString();
        civil.expressAppRegisterDevice(REGISTER_DEVICE_URL,json,messageType,devToken,deviceLanguage,null);
    }

    @Override
    public void setAlarmSubscribeStatus(String status,String msgType,String json) throws BusinessException {
        civil.expressAppSubscribeMessage(SET_ALARM_SUBSCRIBE_STATUS_URL,msgType,status,json,null);
    }

    @Override
    public AlarmSubscribeStatus getAlarmSubscribeStatus(String json) throws BusinessException {
        ExpressAppGetMessageSubscribeStatus.Response response= civil.expressAppGetMessageSubscribeStatus(GET_ALARM_SUBSCRIBE_STATUS_URL,json,null);

        // When the response carries no data, the caller gets an empty status object rather than
        // null.
        AlarmSubscribeStatus sub=new AlarmSubscribeStatus();
        if(response.data!=null)
        {
            sub.setStatus(response.data.status);
            sub.setMsgData(response.data.msgData);
            sub.setMsgType(response.data.msgType);
        }
        return sub;

    }
}
