/*
 * Extends BaseJsonData with a "Data" object bound as PicsJsonData<T>, so one class serves any
 * picture element type T. For Gson to build T elements, it must receive the full generic type, for
 * example through a TypeToken.
 */
package com.nd.cosplay.ui.social.webapi.jsondata;

import com.google.gson.annotations.SerializedName;
import com.nd.cosplay.https.PicsJsonData;
import com.nd.cosplay.https.BaseJsonData;

public class PicDataJsonData<T> extends BaseJsonData{
	private static final long serialVersionUID = -3037844112786224605L;
	@SerializedName("Data")
	private PicsJsonData<T> privateData;	
	public final PicsJsonData<T> getData() {
		return privateData;
	}
	public final void setData(PicsJsonData<T> data) {
		this.privateData = data;
	}
}
