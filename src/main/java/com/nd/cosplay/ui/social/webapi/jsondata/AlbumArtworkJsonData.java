/*
 * Top-level holder for an album's picture list: Gson reads the JSON key Data into an
 * AlbumArtworkListInfo, exposed through a getter only.
 */
package com.nd.cosplay.ui.social.webapi.jsondata;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 获取相册内的图片列表
 */
public class AlbumArtworkJsonData implements Serializable {
    private static final long serialVersionUID = -2503288738164274455L;

    @SerializedName("Data")
    private AlbumArtworkListInfo mData;


    public AlbumArtworkListInfo getData() {
        return mData;
    }

}
