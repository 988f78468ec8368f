/*
 * Sends topic attention selections to the server as JSON and keeps the parsed reply as one shared
 * attention list. submitAttention serializes the topics and hands them, with the sex value and
 * callback, to ApiClient. parseAttentionResponse replaces the stored list only when the reply code
 * is zero.
 */
package com.nd.cosplay.ui.topic;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.nd.cosplay.https.ApiClient;
import com.nd.cosplay.https.JsonResponseCallback;
import com.nd.cosplay.ui.social.webapi.jsondata.AttentionResponseJsonData;
import com.nd.cosplay.ui.social.webapi.jsondata.TopicAttention;

import java.lang.reflect.Type;
import java.util.List;

public class AttentionManager {
    private static final String TAG = AttentionManager.class.getSimpleName();
    /**
     * One Gson instance is shared for both serializing requests and parsing replies.
     */
    private static Gson gson = new GsonBuilder().create();
    private List<TopicAttention> attentionList;
    private static AttentionManager instance = null;

    /**
     * Creates the single instance lazily and checks for null again inside the class lock, so a
     * thread that waited on the lock reuses the instance another thread just created.
     */
    public static AttentionManager getInstance() {
        if (instance == null) {
            synchronized (AttentionManager.class) {
                if (instance == null) {
                    instance = new AttentionManager();
                }
            }
        }
        return instance;
    }

    public void setAttentionList(List<TopicAttention> list) {
        this.attentionList = list;
    }

    public short getActionId() {
        return 0x42;
    }

    public void submitAttention(int sex, List<TopicAttention> topic, Object data, JsonResponseCallback cb) {
        String json = gson.toJson(topic);
        ApiClient.getInstance().topicAttention(sex, json, data, cb);
    }

    /**
     * Returns true only when the JSON maps to a response with code 0. A null mapping, any other
     * code or a parsing exception leaves the current list untouched and returns false.
     */
    public boolean parseAttentionResponse(JsonObject object) {
        boolean rst = false;
        try {
            Type type = new AttentionTypeToken(this).getType();
            AttentionResponseJsonData responseJsonData = gson.fromJson(object, type);

            if (responseJsonData != null && responseJsonData.getCode() == 0) {
                this.setAttentionList(responseJsonData.getDataList());
                rst = true;
            }
        } catch (Exception ex) {
            Log.e(TAG, "ParseFromJson, Exception:" + ex.getMessage());
            ex.printStackTrace();
        }

        return rst;
    }
}
