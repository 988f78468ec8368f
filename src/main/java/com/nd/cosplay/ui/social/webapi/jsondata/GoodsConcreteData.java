/*
 * Reads the Data key as a GoodsConcreteInfo. It has no setter, so only Gson's reflective write
 * fills it, and it stays null when the key is missing.
 */
package com.nd.cosplay.ui.social.webapi.jsondata;

import com.google.gson.annotations.SerializedName;
import com.nd.cosplay.https.BaseJsonData;

/**
 * <b>描述</b>：根据商品id得到商品信息DATA<br>
 */
public class GoodsConcreteData extends BaseJsonData {

    private static final long serialVersionUID = -7233433078916614868L;

    @SerializedName("Data")
    private GoodsConcreteInfo mData;

    public GoodsConcreteInfo getData() { return mData; }

}
