/*
 * Holds one MQTT client per process that connects with the stored user id as client id and
 * subscribes to a shared topic plus a topic built from a device id and the user id. init runs
 * connect on a new thread because the synchronous Paho MqttClient blocks while connecting and
 * subscribing. release disconnects, closes and drops the instance so the next getInstance builds a
 * fresh one. Incoming messages are only logged, and a payload containing "extras" is parsed into
 * MqttBean.
 */
package com.fenretra.im_lib;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.fenretra.heartwish.http.ServerSetting;
import com.fenretra.im_lib.entity.MqttBean;
import com.fenretra.im_lib.utils.GetUidUtil;
import com.fenretra.heartwish.utils.LogUtil;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

/**
 * MQTT客户端，管理订阅Topic、接收服务器推送Message
 */
public class MqttManager {

    public static final String TAG = "MqttManager";
    private static MqttManager mInstance;

    private Context context;


    private MqttClient client;
    private MqttConnectOptions connectOptions;
    /**
     * Passed through ServerSetting.socketAddress before the client is created.
     */
    private String host = "tcp://im.example:61613";
    private String userName = "admin";
    private String passWord = "password";
    private String clientId = "";
    /**
     * Static, so it reflects the latest subscribe call: true after a successful one, false after a
     * failed one.
     */
    private static boolean subscribed;



    public MqttManager(Context context) {
        this.context = context;
    }


    /**
     * Keeps the first context passed in; later calls return the same instance whatever context
     * they supply.
     */
    public static MqttManager getInstance(Context ctx) {
        if (mInstance == null) {
            mInstance = new MqttManager(ctx);
        }
        return mInstance;
    }

    public static void init(final Context ctx) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                mInstance = getInstance(ctx);
                mInstance.connect();


            }
        }).start();
    }

    public void connect() {
        try {
            clientId = HheClient.getUID();
            LogUtil.e("clientId" + clientId);
            // MemoryPersistence keeps in-flight message state only in memory.
            client = new MqttClient(ServerSetting.socketAddress(host), clientId, new MemoryPersistence());

            connectOptions = new MqttConnectOptions();
            connectOptions.setUserName(userName);
            connectOptions.setPassword(passWord.toCharArray());
            // A persistent session lets the broker keep this client id's subscriptions and queued
            // QoS 1 messages between connections, so the id must stay stable for a user.
            connectOptions.setCleanSession(false);
            // Gives up connecting after 10 seconds and pings after 20 seconds of idle time.
            connectOptions.setConnectionTimeout(10);
            connectOptions.setKeepAliveInterval(20);
            // Set before connect so messages delivered straight after connecting reach the
            // callback.
            client.setCallback(mqttCallback);
            client.connect(connectOptions);

            // Subscribes only after a completed connect; a failed connect throws and skips both
            // subscriptions.
            if (client.isConnected()) {
                MqttManager.getInstance(context).subscribe("IM-SDK", 1);
                MqttManager.getInstance(context).subscribe(GetUidUtil.getUniquePsuedoID() + HheClient.getUID(), 1);
            }


        } catch (MqttException e) {
            e.printStackTrace();
        }
    }

    /**
     * Exceptions are swallowed; mInstance is cleared only when disConnect returns normally.
     */
    public static void release() {
        try {
            if (mInstance != null) {
                mInstance.disConnect();
                mInstance = null;
            }
        } catch (Exception e) {
        }
    }

    /**
     * Disconnects only a live client but always closes it; a closed Paho client cannot reconnect,
     * so connect builds a new one.
     */
    public void disConnect() throws MqttException {
        if (client == null) {
            return;
        }
        if (client.isConnected()) {
            client.disconnect();
            LogUtil.e("MqttManager  disConnect");
        }
        client.close();
    }

    /**
     * Disconnects without closing, leaving the client object reusable; errors are only printed.
     */
    public void close() {
        if (client != null) {
            if (client.isConnected()) {
                try {
                    client.disconnect();
                } catch (MqttException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Unlike close, calls disconnect without checking state, so an unconnected client ends in the
     * catch.
     */
    public void disconnect() {
        try {
            client.disconnect();
        } catch (MqttException e) {
            e.printStackTrace();
        }

    }

    public void subscribe(String topic, int qos) {
        if (client == null) {
            return;
        }
        // Paho's array form takes matching topic and QoS arrays, with one entry each here.
        int[] Qos = {qos};
        String[] topic1 = {topic};
        try {
            client.subscribe(topic1, Qos);
            LogUtil.e("订阅topic : " + topic);
            subscribed = true;
        } catch (MqttException e) {
            e.printStackTrace();
            subscribed = false;
        }
    }

    private MqttCallback mqttCallback = new MqttCallback() {
        @Override
        public void connectionLost(Throwable cause) {
            Log.e(TAG, "connection lost");
        }

        @Override
        public void messageArrived(String topic, MqttMessage message) {
            // Decodes the payload bytes with the platform default charset.
            String str1 = new String(message.getPayload());
            LogUtil.e("mqtt_msg : " + str1);
            if (str1.contains("extras")) {
                MqttBean mb = new Gson().fromJson(str1, MqttBean.class);
            }

        }

        @Override
        public void deliveryComplete(IMqttDeliveryToken token) {
            LogUtil.e("mqtt_deliveryComplete");
        }
    };
}
