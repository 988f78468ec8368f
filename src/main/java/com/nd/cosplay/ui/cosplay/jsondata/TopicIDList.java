/*
 * Holds TopicID entries from the Topics key and a NextUpdateTime value kept as raw text. Both
 * start null, and nextUpdateTime has no setter, so only deserialization fills it.
 */
package com.nd.cosplay.ui.cosplay.jsondata;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class TopicIDList implements Serializable {

    /**
     * serialVersionUID
     */
    private static final long serialVersionUID = -6629005141417367508L;

    @SerializedName("Topics")
    private List<TopicID> mTopicIDList;

    @SerializedName("NextUpdateTime")
    private String nextUpdateTime;

    public List<TopicID> getData() {
        return this.mTopicIDList;
    }

    public String getNextUpdateTime() {
        return nextUpdateTime;
    }

    public void setData(List<TopicID> topicList) {
        this.mTopicIDList = topicList;
    }

}
