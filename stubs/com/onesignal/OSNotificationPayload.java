package com.onesignal;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for OneSignal's notification payload (a push service, not rebuilt here):
 * the title, body and the sender's additional data, as JSON.
 */
public class OSNotificationPayload {
    public String title;
    public String body;
    public JSONObject additionalData;

    public JSONObject toJSONObject() {
        JSONObject json = new JSONObject();
        try {
            json.put("title", title);
            json.put("body", body);
            json.put("additionalData", additionalData);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json;
    }
}
