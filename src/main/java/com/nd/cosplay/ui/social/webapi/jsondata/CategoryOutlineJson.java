/*
 * Wraps a single CategoryOutline under the JSON key Data together with an int ResultCode, without
 * going through BaseParseFromJson.
 */
package com.nd.cosplay.ui.social.webapi.jsondata;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CategoryOutlineJson implements Serializable {
    private static final long serialVersionUID = 5838239727768650292L;
    @SerializedName("Data")
    private CategoryOutline mData;
    /**
     * ResultCode defaults to 0 when absent, and Data can be missing on its own, so check getData
     * for null before use.
     */
    @SerializedName("ResultCode")
    private int mResultCode;

    public CategoryOutline getData() {
        return mData;
    }

    public int getResultCode() {
        return mResultCode;
    }

    public void setData(CategoryOutline data) {
        this.mData = data;
    }

    public void setResultCode(int resultCode) {
        this.mResultCode = resultCode;
    }
}
