package com.fenretra.im_lib.entity;

import com.google.gson.JsonElement;

/**
 * A push message received over MQTT, read when the payload holds "extras":
 * {"title":…,"content":…,"extras":{…}}. extras is kept as parsed JSON, whatever its shape.
 */
public class MqttBean {

    private String title;
    private String content;
    private JsonElement extras;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public JsonElement getExtras() {
        return extras;
    }
}
