package com.fenretra.heartwish.http;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;

/**
 * The one setting that points every outside call at a server on this machine: the system
 * property {@code heartwish.server}, a base URL such as {@code http://127.0.0.1:18080}. Unset, the
 * hosts written in the code are used. Set, every HTTP(S) request keeps its path and query but goes
 * to that scheme, host and port, and the chat socket and the MQTT broker keep their own ports on
 * that host.
 */
public class ServerSetting {

    public static final String PROPERTY = "heartwish.server";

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
     * The given socket address ("wss://host:port/path" or "tcp://host:port") on the setting's host,
     * in plain text (ws/tcp), or unchanged when the setting is unset.
     */
    public static String socketAddress(String address) {
        HttpUrl server = get();
        if (server == null) {
            return address;
        }
        int schemeEnd = address.indexOf("://");
        String scheme = address.substring(0, schemeEnd);
        String rest = address.substring(schemeEnd + 3);
        int hostEnd = rest.indexOf(':');
        if ("wss".equals(scheme)) {
            scheme = "ws";
        }
        return scheme + "://" + server.host() + rest.substring(hostEnd);
    }
}
