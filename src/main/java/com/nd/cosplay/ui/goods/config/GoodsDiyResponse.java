/*
 * Top-level reply whose Data object is parsed into a GoodsDiyList, so callers reach the elements
 * through getData().getGoodsDiy().
 */
package com.nd.cosplay.ui.goods.config;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GoodsDiyResponse implements Serializable {
    private static final long serialVersionUID = -8042814271961597844L;
    @SerializedName("Data")
    private GoodsDiyList data;

    public GoodsDiyList getData() {
        return data;
    }
}
