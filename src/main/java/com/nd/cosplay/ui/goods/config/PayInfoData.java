/*
 * Wraps the single PayInfo string of a payment reply; PayInfoResponse uses it as its data type.
 */
package com.nd.cosplay.ui.goods.config;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PayInfoData implements Serializable {
    private static final long serialVersionUID = 349862945294022008L;
    @SerializedName("PayInfo")
    private String payInfo;

    public String getPayInfo() {
        return payInfo;
    }
}
