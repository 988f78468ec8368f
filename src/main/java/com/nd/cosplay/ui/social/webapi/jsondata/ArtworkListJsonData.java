/*
 * Wraps a list response and binds only its Data object to ArtworkListInfo.
 */
package com.nd.cosplay.ui.social.webapi.jsondata;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 作品列表
 * 
 */
public class ArtworkListJsonData implements Serializable
{
    
    private static final long serialVersionUID = -7666775123526672573L;
    
    /** 响应的数据对象 **/
	@SerializedName("Data")
    private ArtworkListInfo mData;

    /**
     * @return the data
     */
    public ArtworkListInfo getData() {
        // Null when Data is absent; no setter exists, so only Gson sets it.
        return mData;
    }
}
