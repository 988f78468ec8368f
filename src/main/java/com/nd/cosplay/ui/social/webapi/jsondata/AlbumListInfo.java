/*
 * Holds one page of album pictures: the JSON Pics array becomes a list of AlbumPicInfo, and
 * DataCount is an int set independently of that list's length.
 */
package com.nd.cosplay.ui.social.webapi.jsondata;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 相册列表数据
 *
 */
public class AlbumListInfo implements Serializable {

    private static final long serialVersionUID = 6431860639847366041L;
    @SerializedName("DataCount")
    private int mDataCount;

    /**
     * Null when the response lacks Pics; setData replaces it by reference.
     */
    @SerializedName("Pics")
    private List<AlbumPicInfo> mArtworkList;

    public final List<AlbumPicInfo> getData() {
        return mArtworkList;
    }

    public int getDataCount() {
        return mDataCount;
    }

    public void setData(List<AlbumPicInfo> data) {
        this.mArtworkList = data;
    }

    public void setDataCount(int dataCount) {
        this.mDataCount = dataCount;
    }

}
