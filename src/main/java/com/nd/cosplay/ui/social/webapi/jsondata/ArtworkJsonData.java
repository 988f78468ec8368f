/*
 * Wraps one artwork detail response and binds only its Data object, as an ArtworkInfo; Gson skips
 * other top-level keys.
 */
package com.nd.cosplay.ui.social.webapi.jsondata;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 作品的详细信息
 * 
 */
public class ArtworkJsonData implements Serializable
{
    
    private static final long serialVersionUID = 8920845194585243279L;

    // //////////////////请求返回的数据字段Begin////////////////////////////////
    @SerializedName("Data")
    private ArtworkInfo mData;

    // //////////////////请求返回的数据字段End////////////////////////////////

    public ArtworkJsonData()
    {
    }

    /**
     * @return the data
     */
    public ArtworkInfo getData() {
        // Null when the response has no Data key; with no setter, only deserialization fills it.
        return mData;
    }
}
