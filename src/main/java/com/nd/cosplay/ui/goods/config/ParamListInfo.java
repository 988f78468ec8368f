/*
 * Adds the Parameters array, as KeyValueParam entries, to the fields BaseListInfo maps; getParams
 * returns null if the key is absent.
 */
package com.nd.cosplay.ui.goods.config;

import com.google.gson.annotations.SerializedName;
import com.nd.cosplay.ui.social.webapi.jsondata.BaseListInfo;

import java.util.List;

public class ParamListInfo extends BaseListInfo {
    private static final long serialVersionUID = 2558280592145725713L;
    @SerializedName("Parameters")
    private List<KeyValueParam> params;

    public List<KeyValueParam> getParams() {
        return params;
    }
}
