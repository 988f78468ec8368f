/*
 * Wraps the GoodsDIY JSON array as a list of GoodsDiyElement; the getter returns null when that
 * key is absent.
 */
package com.nd.cosplay.ui.goods.config;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class GoodsDiyList implements Serializable {
    private static final long serialVersionUID = 7302276210397778386L;
    @SerializedName("GoodsDIY")
    private List<GoodsDiyElement> goodsDiy;

    public List<GoodsDiyElement> getGoodsDiy() {
        return goodsDiy;
    }
}
