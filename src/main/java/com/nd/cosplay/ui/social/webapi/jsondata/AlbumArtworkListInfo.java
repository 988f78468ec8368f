/*
 * Extends AlbumPicInfo, so one JSON object yields the album's own picture fields plus its Arts
 * array of ArtworkInfo items and their DataCount.
 */
package com.nd.cosplay.ui.social.webapi.jsondata;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 单个相册数据
 */
public class AlbumArtworkListInfo extends AlbumPicInfo{

    private static final long serialVersionUID = -3052028791341800470L;

    @SerializedName("DataCount")
    private int mDataCount;
    @SerializedName("Arts")
    private List<ArtworkInfo> mArtworkList;

    /**
     * Final, so no subclass can override it; it returns null when Arts is absent.
     */
    public final List<ArtworkInfo> getData() {
        return mArtworkList;
    }

    public int getDataCount() {
        return mDataCount;
    }

    public void setData(List<ArtworkInfo> data) {
        this.mArtworkList = data;
    }

    public void setDataCount(int dataCount) {
        this.mDataCount = dataCount;
    }

}
