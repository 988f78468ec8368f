/*
 * Wraps a response whose "Data" object is a PraiserList. There is no setter, so only
 * deserialization fills mData, and it stays null when the key is absent.
 */
package com.nd.cosplay.ui.social.webapi.jsondata;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PraiserJsonData implements Serializable{
	private static final long serialVersionUID = 8894287227296346594L;
    @SerializedName("Data")
	private PraiserList mData;
	
	public PraiserList getData() {
		return mData;
	}	
}
