/*
 * Wraps the Topic records under the Data key; the list is null when that key is absent, and
 * setData stores the given reference.
 */
package com.nd.cosplay.ui.cosplay.jsondata;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class TopicList implements Serializable {

    /**
     * serialVersionUID
     */
    private static final long serialVersionUID = -6629005971417377508L;

    @SerializedName("Data")
    private List<Topic> mTopicList;
    
    public List<Topic> getData() {
        return this.mTopicList; 
    }

    public void setData(List<Topic> topicList) {
        this.mTopicList = topicList; 
    }

}
