/*
 * Receives MQTT messages by topic and reports failed connection attempts.
 */
package app.mqtt;

public interface MqttCallback {
    void onMqttReceive(String topic, String msg);
    void onConnectFailure(Throwable throwable);
}
