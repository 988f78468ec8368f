/*
 * Holds one page of artworks: the ArtWork array, DataCount and the NextGetToken string, all bound
 * by Gson. The list field is exposed as getData/setData rather than under its JSON name.
 * ArtworkRank extends this class to add rank fields to the same page shape.
 */
package com.nd.cosplay.ui.social.webapi.jsondata;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 作品列表
 *
 */
public class ArtworkListInfo implements Serializable
{
    private static final long serialVersionUID = -6008682679804582137L;
    
    @SerializedName("ArtWork")
    private List<ArtworkInfo> mArtworkList;
    
    @SerializedName("DataCount")
    private int mDataCount;

	/**
	 * Passed through as the server's string without parsing; null when the key is absent.
	 */
	@SerializedName("NextGetToken")
	private String nextGetToken;

    public ArtworkListInfo()
    {
    }

    /**
     * @return the data
     */
    public final List<ArtworkInfo> getData() {
        // Declared final, so subclasses such as ArtworkRank cannot override which list is
        // returned.
        return mArtworkList;
    }

    /**
     * @return the dataCount
     */
    public int getDataCount() {
        // Not checked against the list size; 0 if DataCount is missing.
        return mDataCount;
    }

    /**
     * @param data the data to set
     */
    public void setData(List<ArtworkInfo> data) {
        this.mArtworkList = data;
    }

    /**
     * @param dataCount the dataCount to set
     */
    public void setDataCount(int dataCount) {
        this.mDataCount = dataCount;
    }

	public String getNextGetToken() {
		return nextGetToken;
	}

	public void setNextGetToken(String nextGetToken) {
		this.nextGetToken = nextGetToken;
	}
}
