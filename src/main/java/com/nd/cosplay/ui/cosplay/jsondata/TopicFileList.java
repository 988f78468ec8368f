/*
 * Wraps the TopicFile records found under the Data key. The list is null when that key is absent,
 * and setData stores the caller's reference.
 */
package com.nd.cosplay.ui.cosplay.jsondata;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class TopicFileList implements Serializable {

    /**
     * serialVersionUID
     */
    private static final long serialVersionUID = -6629005971417377508L;

    @SerializedName("Data")
    private List<TopicFile> mTopicFileList;
    
    public List<TopicFile> getData() {
        return this.mTopicFileList; 
    }

    public void setData(List<TopicFile> topicFileList) {
        this.mTopicFileList = topicFileList; 
    }

}
