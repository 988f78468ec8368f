/*
 * Top-level holder for an album list response; Gson fills Data into an AlbumListInfo, and the
 * class exposes only a getter.
 */
package com.nd.cosplay.ui.social.webapi.jsondata;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 相册JSON数据
 *
 */
public class AlbumListJsonData implements Serializable {
    private static final long serialVersionUID = -1852634993439465408L;

    @SerializedName("Data")
    private AlbumListInfo mData;

    public AlbumListInfo getData() {
        return mData;
    }

}
