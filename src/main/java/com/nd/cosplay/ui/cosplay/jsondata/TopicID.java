/*
 * Carries a single topic id mapped from the TopicId key, defaulting to 0. Both constructors and
 * the setter assign the value unchecked, so a result of 0 cannot be told apart from a missing key.
 */
package com.nd.cosplay.ui.cosplay.jsondata;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TopicID implements Serializable {

    /**
     * serialVersionUID
     */
    private static final long serialVersionUID = -3510336788463792099L;
    
    //话题ID
    @SerializedName("TopicId")
    private long topicId = 0;
    
    public TopicID() {
         topicId = 0;
    }
    
    public TopicID(long topicId) {
        this.topicId = topicId;
   }

    public long getTopicID() {
        return this.topicId;
    }

    public void setTopicID(long topicId) {
        this.topicId = topicId;
    }

}
