// Stand-in for the Umeng push SDK message (the SDK cannot be had): the fields the app reads, taken from the message JSON.
package com.umeng.message.entity;

import org.json.JSONObject;

public class UMessage {
    public int builder_id;
    public String title;
    public String text;
    public String custom;

    public UMessage(JSONObject json) {
        builder_id = json.optInt("builder_id", 0);
        title = json.optString("title", "");
        text = json.optString("text", "");
        custom = json.optString("custom", "");
    }
}
