/*
 * Wraps a rank response and binds its Data object to ArtworkRank, so the rank and its artworks
 * parse in one pass.
 */
package com.nd.cosplay.ui.social.webapi.jsondata;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 作品列表
 *
 */
public class ArtworkRankJsonData implements Serializable
{
    private static final long serialVersionUID = -89384357439780138L;
    
    @SerializedName("Data")
    private ArtworkRank data;

	/**
	 * Null until Gson fills it or setData is called.
	 */
	public final ArtworkRank getData() {
		return data;
	}

	public final void setData(ArtworkRank data) {
		this.data = data;
	}

    
}
