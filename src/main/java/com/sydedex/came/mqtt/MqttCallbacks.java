/*
 * Callbacks that MqttManager forwards to: the first three mirror Paho's MqttCallback client
 * events, and the rest report success or failure of the asynchronous connect, publish, subscribe
 * and unsubscribe requests, each with the Paho token of that request.
 */
package com.sydedex.came.mqtt;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttMessage;

public interface MqttCallbacks {
    void connectionLost(Throwable throwable);
    void messageArrived(String topic, MqttMessage mqttMessage);
    void deliveryComplete(IMqttDeliveryToken iMqttDeliveryToken);
    void onConnected(IMqttToken asyncActionToken);
    void onConnectFailed(IMqttToken asyncActionToken, Throwable exception);
    void onPublished(IMqttToken asyncActionToken);
    void onPublishFailed(IMqttToken asyncActionToken, Throwable exception);
    void onSubscribed(IMqttToken asyncActionToken);
    void onSubscribeFailed(IMqttToken asyncActionToken, Throwable exception);
    void onUnsubscribed(IMqttToken asyncActionToken);
    void onUnsubscribeFailed(IMqttToken asyncActionToken, Throwable exception);
}
