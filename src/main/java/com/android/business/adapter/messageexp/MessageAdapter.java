/*
 * Receives pushed messages over MQTT and hands them, one at a time, to a single registered
 * callback on a background thread. startMessageService fetches broker settings from the server and
 * derives host, port and password from them. It then subscribes to the alarm, event and common
 * topics and starts an MqttManager, and stopMessageService disconnects and drops that manager.
 * Payloads from onMqttReceive are queued to a Handler on the "Message" HandlerThread, which runs
 * dealMessage off the MQTT callback thread. mIsStart makes repeated start and stop calls no-ops,
 * and setSubscribeAlarm restarts a running service so the topic change takes effect.
 */
package com.android.business.adapter.messageexp;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import com.android.business.adapter.userexp.UserAdapterImp;
import com.android.business.callback.IMessageCallback;
import com.android.business.civileexp.CivilImpl;
import com.android.business.civileexp.CivilInterface;
import com.android.business.entity.EnvironmentInfo;
import com.android.business.exception.BusinessException;
import com.telberen.client.api.BRM.Config.BRMConfigGetMqConfig;

import crypto.AesUtils;

import app.mqtt.MqttCallback;
import app.mqtt.MqttManager;

public class MessageAdapter implements MqttCallback {

    private static final String MQTT_MESSAGE_TOPIC = "mq/alarm/msg/topic/";
    private static final String MQTT_EVENT_TOPIC = "mq/event/msg/topic/";
    private static final String MQTT_COMMON_TOPIC = "mq/common/msg/topic";
    private static final String URI_GET_CONFIG = "/admin/API/BRM/Config/GetMqConfig";
    private MqttManager mqttManager;
    private IMessageCallback mCallback = null;

    private String mSvrIp;
    /**
     * Stays -1 until startMessageService sets a port, and 1883 is the fallback.
     */
    private int mSvrPort = -1;
    private String mAuthorId;
    private boolean mIsStart = false;
    private EnvironmentInfo mEvnInfo = null;
    private final static int MESSAGE_WHAT = 0x01;
    private static final String TAG = "MessageAdapter";
    /**
     * When false, the alarm topic is left out on the next start.
     */
    private boolean mSubscribeMessageState = true;
    private HandlerThread handlerThread;
    /**
     * Set to true only by startMessageService when a user AES key is present, or through setSsl; a
     * start never resets it to false.
     */
    private boolean isSsl = false;
    private Handler messageHandler;

    private MessageAdapter() {
        // Starts the background thread at construction, before any message can arrive.
        initMessageHandler();
    }

    public static class Instance {
        /**
         * Holder class: the instance is created when getInstance first touches Instance, and class
         * initialisation makes that creation thread-safe.
         */
        static MessageAdapter instance = new MessageAdapter();
    }

    public static MessageAdapter getInstance() {
        return Instance.instance;
    }

    public void startMessageService(EnvironmentInfo evnInfo, String authorId) throws BusinessException {
        if (mIsStart) {
            return;
        }
        this.mEvnInfo = evnInfo;
        this.mAuthorId = authorId;
        String pwd = null;
        CivilInterface civilInterface = CivilImpl.getInstance();
        BRMConfigGetMqConfig.Response response = civilInterface.bRMConfigGetMqConfig(URI_GET_CONFIG, URI_GET_CONFIG, null);

        // Without config data the broker cannot be located, so the start fails and mIsStart stays
        // false.
        if(response.data == null) {
            throw new BusinessException(12);
        }

        String addr = null;
        if(!TextUtils.isEmpty(response.data.mqtt)) {
            addr = response.data.mqtt;
            try {
                String portStr = addr.substring(addr.indexOf(":") + 1, addr.length());
                mSvrPort = Integer.valueOf(portStr);
            } catch (Exception e) {
                mSvrPort = 1883;
                e.printStackTrace();
            }
        } else {
            addr = response.data.addr;
            mSvrPort = 1883;
        }

        // The host is the text before the first colon, or the whole address when there is none.
        mSvrIp = addr.contains(":") ? addr.substring(0, addr.indexOf(":")) : addr;

        if(!TextUtils.isEmpty(response.data.password)) {
            try {

                // Without a user AES key, the password is decrypted with a fixed built-in key.
                // With one, the user key and IV are used and isSsl is switched on.
                if (TextUtils.isEmpty(UserAdapterImp.getInstance().getAESKey())) {
                    pwd = AesUtils.decrypt(response.data.password, "YOUR_AES_KEY_16B");
                } else {
                    pwd =
                            AesUtils.decryptWithIv(response.data.password, UserAdapterImp.getInstance().getAESKey(), UserAdapterImp.getInstance().getAESKeyIV());
                    isSsl = true;
                }

            } catch (Exception e) {
                // A failed decrypt is only logged, and pwd stays null for the connection.
                e.printStackTrace();
            }
        }

        String[] topic = new String[3];

        // With alarms unsubscribed, topic[0] stays null; the event and common topics are always
        // set, and every QoS is 0.
        if(mSubscribeMessageState) {
            topic[0] = MQTT_MESSAGE_TOPIC + this.mAuthorId;
        }
        topic[1] = MQTT_EVENT_TOPIC + this.mAuthorId;
        topic[2] = MQTT_COMMON_TOPIC;
        int[] qos = new int[3];
        qos[0] = 0;
        qos[1] = 0;
        qos[2] = 0;
        // The manager is rebuilt after each stop, so a restart uses the current topics, host and
        // password.
        if(mqttManager == null){
            mqttManager = new MqttManager(mEvnInfo.getApplication(), isSsl, mSvrIp, mSvrPort,
                    response.data.userName, pwd, topic, qos, this);
            mqttManager.start2();
        }
        mIsStart = true;
    }

    public void stopMessageService() {
        if (!mIsStart) {
            return;
        }
        // The manager is nulled here so the next start builds a fresh one.
        if (mEvnInfo != null && mqttManager != null) {
            mqttManager.disconnect();
            mqttManager = null;
        }
        mIsStart = false;
    }

    @Override
    public void onConnectFailure(Throwable throwable) {
    }

    @Override
    public void onMqttReceive(String topic, String msg) {
        Message message = Message.obtain();
        message.what = MESSAGE_WHAT;
        message.obj = msg;
        // Rebuilds the handler thread if it has died, so the message is still queued.
        if(messageHandler != null && handlerThread != null && handlerThread.isAlive()){
            messageHandler.sendMessage(message);
        } else {
            initMessageHandler();
            messageHandler.sendMessage(message);
        }
    }

    public void setMessageCallback(IMessageCallback callback) {
        this.mCallback = callback;
    }

    private void dealMessage(String msg) {
        if (mCallback != null) {
            // Empty formatted output means nothing is delivered. Otherwise the text is split on
            // the literal "|***|", so "a|***|b" fires the callback twice, first with "a" and then
            // with "b".
            String formatedMsg = MessageFormat.format(msg);
            if (TextUtils.isEmpty(formatedMsg)) {
                return;
            }

            String[] msgArr = formatedMsg.split("\\|\\*\\*\\*\\|");
            for (String message : msgArr) {
                mCallback.callback(message);
            }

        }
    }

    public void setSubscribeAlarm(boolean isSubscribe) throws BusinessException {
        mSubscribeMessageState = isSubscribe;
        // The flag is also passed on to MessageFormat.
        MessageFormat.setSubscribeAlarm(mSubscribeMessageState);
        // Topics are fixed when the manager is built, so a running service is stopped, paused for
        // one second, and started again with the stored environment and author id.
        if(mIsStart) {
            stopMessageService();
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            startMessageService(mEvnInfo, mAuthorId);
        }
    }

    private void initMessageHandler() {
        handlerThread = new HandlerThread("Message");
        handlerThread.start();
        // The Handler is bound to the new thread's Looper, so handleMessage, and with it the
        // callback, runs on that thread and not on the main thread.
        messageHandler = new Handler(handlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case MESSAGE_WHAT:
                        if(msg.obj != null) {
                            String strMessage = (String) msg.obj;
                            dealMessage(strMessage);
                        }
                        break;
                    default:
                        break;
                }
            }
        };
    }

    public void setSsl(boolean ssl) {
        // Takes effect only when startMessageService next builds a manager.
        isSsl = ssl;
    }
}
