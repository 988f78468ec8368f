/*
 * Holds the reply to saving a consignee: ResultCode, Code and Msg, plus a Data object parsed as
 * SaveAutoId.
 */
package com.nd.cosplay.ui.social.webapi.jsondata;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * <b>描述</b>：保存收货人信息<br>
 */
public class GoodsAddressSaveResult implements Serializable {

    private static final long serialVersionUID = 962122074593602301L;

    @SerializedName("ResultCode")
    private int mResultCode;

    @SerializedName("Code")
    private int mCode;

    @SerializedName("Msg")
    private String mMsg;

    @SerializedName("Data")
    private SaveAutoId data;

    public int getCode() {
        return mCode;
    }

    public SaveAutoId getData() {
        return data;
    }

    public String getMsg() {
        return mMsg;
    }

    public int getResultCode() {
        return mResultCode;
    }

    /**
     * Replaces the whole Data object with the given SaveAutoId; no separate id field is set.
     */
    public void setAutoId(SaveAutoId data) {
        this.data = data;
    }

}
