/*
 * Connects to one MQTT broker with the Paho Android client, subscribes to a fixed topic list and
 * passes each received message to a MqttCallback. start2 checks its inputs, starts a handler
 * thread, drops any previous client and calls configure, which builds the client and options and
 * then connects. Subscription happens after the first connect and after every automatic reconnect.
 * Messages arrive in manual-acknowledge mode, and their ids are acknowledged on the handler thread
 * through the shared client field.
 */
package app.mqtt;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;

import org.eclipse.paho.android.service.ParcelableMqttMessage;

import java.security.KeyStore;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

import org.eclipse.paho.android.service.MqttAndroidClient;
import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;

/**
 * desc: 监听mqtt
 */
public class MqttManager {

    /**
     * Null before configure and after disconnect. Each use checks for null, so calls made in those
     * states do nothing.
     */
    public MqttAndroidClient client;
    public MqttConnectOptions connectOptions;
    public MqttCallback callback;

    public Context context;
    public boolean useSsl;

    public String host;
    public int port;
    public String username;
    public String password;
    public String[] topics;
    public int[] qos;

    public MqttManager(Context context, boolean useSsl, String host, int port, String username,
                       String password, String[] topics, int[] qos, MqttCallback callback) {
        this.context = context;
        this.useSsl = useSsl;
        this.host = host;
        this.port = port;
        this.username = username;
        this.password = password;
        this.topics = topics;
        this.qos = qos;
        this.callback = callback;
    }

    public void disconnect() {
        try {
            if (client != null) {
                // If either call throws MqttException, the error is only printed and the field
                // keeps the old client.
                client.unregisterResources();
                client.disconnect();
                client = null;
            }
        } catch (MqttException e) {
            e.printStackTrace();
        }
    }

    public Handler handler;
    public HandlerThread handlerThread;

    // Background thread that acknowledges received messages by id
    public final void startHandler() {
        // A thread that is still alive is kept, so calling this again does not start a second one.
        if (handlerThread != null && handlerThread.isAlive()) {
            return;
        }
        if (handler != null) {
            try {
                // Acknowledgements still queued on the previous handler are discarded before that
                // handler is replaced.
                handler.removeMessages(1);
            } catch (Exception ignored) {
            }
        }
        handlerThread = new HandlerThread("Message Delete");
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Only what 1 carries work, with obj holding the message id. Failures to
                // acknowledge are ignored.
                if (msg.what == 1) {
                    try {
                        String id = (String) msg.obj;
                        if (id != null && client != null) {
                            client.acknowledgeMessage(id);
                        }
                    } catch (Exception ignored) {
                    }
                }
            }
        };
    }

    public final void configure() {
        // The device's ANDROID_ID serves as the client id. When it is empty, MQTT followed by the
        // current time in milliseconds is used instead.
        String clientId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (TextUtils.isEmpty(clientId)) {
            clientId = "MQTT" + System.currentTimeMillis();
        }
        String serverUri;
        if (useSsl) {
            serverUri = String.format("ssl://%s:%d", host, port);
        } else {
            serverUri = String.format("tcp://%s:%d", host, port);
        }
        // MANUAL_ACK keeps each delivered message pending in the client until acknowledgeMessage
        // is called with its id, which the handler thread does.
        client = new MqttAndroidClient(context, serverUri, clientId, null, MqttAndroidClient.Ack.MANUAL_ACK);
        client.setCallback(new MqttCallbackExtended() {
            @Override
            public void messageArrived(String topic, MqttMessage message) throws Exception {
                byte[] data = message.getPayload();
                if (data != null) {
                    // The payload is decoded with the platform default charset. A null payload
                    // skips both the callback and the acknowledgement.
                    String msg = new String(data);
                    if (callback != null) {
                        callback.onMqttReceive(topic, msg);
                    }
                    // The callback runs before the acknowledgement is queued, and only
                    // ParcelableMqttMessage ids are acknowledged.
                    if (message instanceof ParcelableMqttMessage) {
                        String messageId = ((ParcelableMqttMessage) message).getMessageId();
                        if (client != null) {
                            Message ms = Message.obtain();
                            ms.what = 1;
                            ms.obj = messageId;
                            if (handler != null && handlerThread != null && handlerThread.isAlive()) {
                                handler.sendMessage(ms);
                            } else {
                                // startHandler creates a new thread and handler when the old
                                // thread is not alive, so the message goes to a handler on a
                                // running thread.
                                startHandler();
                                handler.sendMessage(ms);
                            }

                        }

                    }
                }
            }

            @Override
            public void deliveryComplete(IMqttDeliveryToken token) {

            }

            @Override
            public void connectComplete(boolean reconnect, String serverURI) {
                // The first connection subscribes from connect's success listener, so only
                // automatic reconnections subscribe here.
                if (reconnect) {
                    subscribe();
                }
            }

            @Override
            public void connectionLost(Throwable cause) {

            }
        });
        connectOptions = new MqttConnectOptions();
        connectOptions.setAutomaticReconnect(true);
        // Credentials are set only when non-empty, so an empty username or password connects
        // without them.
        if (!TextUtils.isEmpty(username)) {
            connectOptions.setUserName(username);
        }
        if (!TextUtils.isEmpty(password)) {
            connectOptions.setPassword(password.toCharArray());
        }
        try {
            if (useSsl) {
                TrustManagerFactory trustManagerFactory =
                        TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                // A null KeyStore makes the factory use the platform's default trusted
                // certificates.
                trustManagerFactory.init((KeyStore) null);
                TrustManager[] trustManager = trustManagerFactory.getTrustManagers();
                SSLContext sslContext = SSLContext.getInstance("SSL");
                sslContext.init(null, trustManager, null);
                SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();
                connectOptions.setSocketFactory(sslSocketFactory);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        connect();
    }

    public final void connect() {
        try {
            // A client that is already connected is left alone. Connection failures reach the
            // callback asynchronously, while a synchronous MqttException is only printed.
            if (client != null && !client.isConnected()) {
                client.connect(connectOptions, null, new IMqttActionListener() {
                    @Override
                    public void onSuccess(IMqttToken asyncActionToken) {
                        subscribe();
                    }

                    @Override
                    public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                        if (callback != null) {
                            callback.onConnectFailure(exception);
                        }
                    }
                });
            }
        } catch (MqttException e) {
            e.printStackTrace();
        }
    }

    public void start2() {
        // Without a host, topics or qos, nothing starts and any existing client stays as it is.
        if (TextUtils.isEmpty(host) || topics == null || qos == null) {
            return;
        }
        startHandler();
        // Any earlier client is unregistered and disconnected before configure replaces the field.
        disconnect();

        configure();
    }

    public final void subscribe() {

        try {
            if (client != null) {
                // Unsubscribing before subscribing to the same topics lets this run again after
                // every reconnect. qos values are paired with topics by index.
                client.unsubscribe(topics);
                client.subscribe(topics, qos);
            }
        } catch (MqttException e) {
            e.printStackTrace();
        }
    }
}
