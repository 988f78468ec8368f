/*
 * Maps one PKey/PValue pair of strings; ParamListInfo holds a list of these under Parameters, and
 * both fields are read-only here.
 */
package com.nd.cosplay.ui.goods.config;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class KeyValueParam implements Serializable {
    private static final long serialVersionUID = -5605199755941101122L;
    @SerializedName("PKey")
    private String key;
    @SerializedName("PValue")
    private String value;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
