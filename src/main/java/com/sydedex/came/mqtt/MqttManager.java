/*
 * Keeps one shared Paho Android MQTT client and routes its asynchronous results to a single
 * MqttCallbacks listener. getInstance builds the client once from the server URL and credentials
 * in PreferencesStore. connect, subscribe, unsubscribe and publish each issue a request whose
 * success or failure is forwarded to the listener if one is set. Subscribe and publish, when not
 * connected, start a connect instead of queuing the request. A static messageWaiting flag lets
 * only one publish be outstanding, and an incoming message or a failed publish releases it.
 */
package com.sydedex.came.mqtt;

import android.content.Context;
import android.util.Log;

import com.sydedex.came.storage.PreferencesStore;

import org.eclipse.paho.android.service.MqttAndroidClient;
import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;

public class MqttManager {
    private String serverUrl;
    private String userName;
    private String password;
    private Context context;

    private MqttAndroidClient client;

    /**
     * Shared by every getInstance call; the Context of the first call is the one the client keeps.
     */
    private static MqttManager instance;
    private MqttCallbacks listener;

    /**
     * Server URL and credentials are read once here, so later changes in PreferencesStore do not
     * reach this instance.
     */
    private MqttManager(Context context) {
        this.context = context;
        this.serverUrl = PreferencesStore.getServerUrl(context);
        this.userName =  PreferencesStore.getUserName(context);
        this.password =  PreferencesStore.getPassword(context);

        initClient();
    }

    /**
     * Creates the instance on first use only; the context argument of later calls is ignored.
     */
    public static MqttManager getInstance(Context context) {
        if (instance == null) {
            instance = new MqttManager(context);
        }
        return instance;
    }

    // Only one publish is sent at a time; the flag is cleared when a message arrives or the publish
    // fails.
    private static boolean messageWaiting;

    public static void clearMessageWaiting() {
        messageWaiting = false;
    }

    /**
     * The null check keeps a second call from replacing the client and its callback.
     */
    private void initClient() {
        if (client == null) {
            // The client id is the current time in hex, so 1000 ms gives "android-3e8", and ids
            // made in different milliseconds differ.
            String clientId = "android-" + Long.toHexString(System.currentTimeMillis());
            client = new MqttAndroidClient(context, serverUrl, clientId);

            client.setCallback(new MqttCallback() {
                @Override
                public void messageArrived(String topic, MqttMessage mqttMessage) {
                    if (MqttManager.this.listener != null) {
                        MqttManager.this.listener.messageArrived(topic, mqttMessage);
                        // The flag is cleared only on this branch, so with no listener set an
                        // arriving message leaves messageWaiting as it was.
                        clearMessageWaiting();
                    }
                }

                @Override
                public void connectionLost(Throwable throwable) {
                    if (MqttManager.this.listener != null) {
                        MqttManager.this.listener.connectionLost(throwable);
                    }
                }

                @Override
                public void deliveryComplete(IMqttDeliveryToken iMqttDeliveryToken) {
                    if (MqttManager.this.listener != null) {
                        MqttManager.this.listener.deliveryComplete(iMqttDeliveryToken);
                    }
                }
            });
        }
    }

    private boolean isConnected() {
        // Reports false before a client exists instead of throwing.
        return  client != null ? client.isConnected() : false;
    }

    /**
     * Only one listener is held; setting another replaces it, and null silences all events.
     */
    public void setListener(MqttCallbacks listener) {
        this.listener = listener;
    }

    /**
     * Does nothing when not connected; unlike subscribe, it does not start a connect.
     */
    public void unsubscribe(String topic) {
        if (this.isConnected()) {
            try {
                client.unsubscribe(topic, context, new IMqttActionListener() {
                    @Override
                    public void onSuccess(IMqttToken asyncActionToken) {
                        if (MqttManager.this.listener != null) {
                            MqttManager.this.listener.onUnsubscribed(asyncActionToken);
                        }
                    }

                    @Override
                    public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                        if (MqttManager.this.listener != null) {
                            MqttManager.this.listener.onUnsubscribeFailed(asyncActionToken, exception);
                        }
                    }
                });
            } catch (MqttException e) {
                e.printStackTrace();
            }
        }
    }

    public void subscribe(String topic, int qos){
        if (this.isConnected()) {
            try {
                client.subscribe(topic, qos, context, new IMqttActionListener() {
                    @Override
                    public void onSuccess(IMqttToken asyncActionToken) {
                        if (MqttManager.this.listener != null) {
                            MqttManager.this.listener.onSubscribed(asyncActionToken);
                        }
                    }

                    @Override
                    public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                        if (MqttManager.this.listener != null) {
                            MqttManager.this.listener.onSubscribeFailed(asyncActionToken, exception);
                        }
                    }
                });
            } catch (MqttException e) {
                e.printStackTrace();
            }
        } else {
            // The subscription is not retried after connecting; the caller must subscribe again
            // once onConnected fires.
            this.connect();
        }
    }

    public void publish(String topic, String message, boolean retained, int qos){
        if (this.isConnected()) {
            Log.d(MqttManager.class.getSimpleName(), "messageWaiting " + messageWaiting);
            // While a publish is outstanding, further calls return without sending or reporting
            // anything.
            if (!messageWaiting) {
                // Set before sending, so a publish that gets no reply keeps blocking later
                // publishes until some message arrives or clearMessageWaiting is called.
                messageWaiting = true;
                // getBytes uses the platform default charset, which is UTF-8 on Android.
                byte[] encodedPayload = message.getBytes();
                MqttMessage messageFinal = new MqttMessage(encodedPayload);
                messageFinal.setRetained(retained);
                messageFinal.setQos(qos);

                try {
                    client.publish(topic, messageFinal, context, new IMqttActionListener() {
                        @Override
                        public void onSuccess(IMqttToken asyncActionToken) {
                            if (MqttManager.this.listener != null) {
                                MqttManager.this.listener.onPublished(asyncActionToken);
                            }
                        }

                        @Override
                        public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                            // Releases the flag so the next publish can go out, since no reply
                            // will come for this one.
                            clearMessageWaiting();
                            if (MqttManager.this.listener != null) {
                                MqttManager.this.listener.onPublishFailed(asyncActionToken, exception);
                            }
                        }
                    });
                } catch (MqttException e) {
                    // A synchronous failure also releases the flag, but the listener hears nothing
                    // of it.
                    clearMessageWaiting();
                    e.printStackTrace();
                }
            }
        } else {
            // As in subscribe, the message is dropped and only a connect is started.
            this.connect();
        }
    }

    /**
     * No-op when already connected; the outcome arrives later through onConnected or
     * onConnectFailed.
     */
    public void connect() {
        if (!this.isConnected()) {
            try {
                MqttConnectOptions options = new MqttConnectOptions();
                options.setUserName(userName);
                options.setPassword(password.toCharArray());

                client.connect(options, context, new IMqttActionListener() {
                    @Override
                    public void onSuccess(IMqttToken asyncActionToken) {
                        if (MqttManager.this.listener != null) {
                            MqttManager.this.listener.onConnected(asyncActionToken);
                        }
                    }

                    @Override
                    public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                        if (MqttManager.this.listener != null) {
                            MqttManager.this.listener.onConnectFailed(asyncActionToken, exception);
                        }
                    }
                });
            } catch (MqttException e) {
                e.printStackTrace();
            }
        }
    }

    public void disconnect() {
        if (this.isConnected()) {
            try {
                // Called without an action listener, so no success or failure event reaches
                // MqttCallbacks.
                client.disconnect();
            } catch (MqttException e) {
                e.printStackTrace();
            }
        }
    }
}
