/*
 * Top-level reply whose Data object is parsed into a GoodsStockDetail and read back through
 * getData.
 */
package com.nd.cosplay.ui.goods.config;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GoodsStockResponse implements Serializable {
    private static final long serialVersionUID = 8017388363055701509L;
    @SerializedName("Data")
    private GoodsStockDetail data;

    public GoodsStockDetail getData() {
        return data;
    }
}
