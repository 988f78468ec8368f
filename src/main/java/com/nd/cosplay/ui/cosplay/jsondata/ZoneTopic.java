/*
 * Pairs a zone id with its Topic list, read from the ZoneId and Topics keys. There are no setters,
 * so both come only from deserialization, with zoneId 0 and the list null when a key is missing.
 */
package com.nd.cosplay.ui.cosplay.jsondata;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ZoneTopic implements Serializable {
    private static final long serialVersionUID = -3003367881277999L;
    
    @SerializedName("ZoneId")
    private long zoneId;
    
    @SerializedName("Topics")
    private List<Topic> mTopicList;
    
    public long getZoneID() {
        return this.zoneId;
    }
    
    public List<Topic> getTopicList() {
        return this.mTopicList;
    }
}
