package com.fenretra.heartwish.http;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;

/**
 * The one setting that points every outside call at a server on this machine: the system
 * property {@code heartwish.server}, a base URL such as {@code http://127.0.0.1:18080}. Unset, the
 * hosts written in the code are used. Set, every HTTP(S) request keeps its path and query but goes
 * to that scheme, host and port; the chat socket goes to that host at the setting's port + 100
 * and the MQTT broker at its port + 200.
 */
public class ServerSetting {

    public static final String PROPERTY = "heartwish.server";
    public static final int CHAT_PORT_OFFSET = 100;
    public static final int MQTT_PORT_OFFSET = 200;

    public static HttpUrl get() {
        String value = System.getProperty(PROPERTY);
        return value == null || value.isEmpty() ? null : HttpUrl.parse(value);
    }

    /**
     * Rewrites scheme, host and port of each request to the setting's.
     */
    public static Interceptor interceptor() {
        return new Interceptor() {
            @Override
            public okhttp3.Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                HttpUrl server = get();
                if (server == null) {
                    return chain.proceed(request);
                }
                HttpUrl url = request.url().newBuilder()
                        .scheme(server.scheme())
                        .host(server.host())
                        .port(server.port())
                        .build();
                return chain.proceed(request.newBuilder().url(url).build());
            }
        };
    }

    /**
     * The given socket address ("wss://host:port/path" or "tcp://host:port") moved to the
     * setting's host, in plain text (ws/tcp), at the setting's port + 100 for the chat socket and
     * + 200 for MQTT; unchanged when the setting is unset.
     */
    public static String socketAddress(String address) {
        HttpUrl server = get();
        if (server == null) {
            return address;
        }
        boolean mqtt = address.startsWith("tcp://");
        int pathStart = address.indexOf('/', address.indexOf("://") + 3);
        String path = pathStart < 0 ? "" : address.substring(pathStart);
        return (mqtt ? "tcp://" : "ws://") + server.host() + ":"
                + (server.port() + (mqtt ? MQTT_PORT_OFFSET : CHAT_PORT_OFFSET)) + path;
    }
}
