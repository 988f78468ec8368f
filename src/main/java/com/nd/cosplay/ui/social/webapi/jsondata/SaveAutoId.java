/*
 * Holds the single AutoId value that Gson reads from a save response. It is Serializable, so
 * instances can go through Java serialization.
 */
package com.nd.cosplay.ui.social.webapi.jsondata;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

///////////////////////////////////////////////////////////////////////////////////////////////////
public class SaveAutoId implements Serializable {

	private static final long	serialVersionUID	= 2209628877586068044L;

	/**
	 * Stays 0 when the response has no AutoId key, because Gson leaves the int at its default.
	 */
	@SerializedName("AutoId")
	public int	autoId;

}
