/*
 * Extends BaseJsonData and binds the Data object of a feed response to AttentionDynamic.
 */
package com.nd.cosplay.ui.social.webapi.jsondata;

import com.google.gson.annotations.SerializedName;
import com.nd.cosplay.https.BaseJsonData;

/**
 * 我关注的新鲜事
 * 
 *
 */
public class AttentionDynamicData extends BaseJsonData
{

    private static final long serialVersionUID = 4770673530311143198L;

    @SerializedName("Data")
    private AttentionDynamic mAttentionDynamic;
    
    /**
     * @return the mAttentionDynamic
     */
    public AttentionDynamic getAttentionDynamic() {
        // Null when the response has no Data key.
        return mAttentionDynamic;
    }
}
