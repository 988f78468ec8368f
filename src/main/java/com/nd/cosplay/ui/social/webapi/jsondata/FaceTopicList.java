/*
 * Parses a Faces array straight into FaceTopicData entries, without the per-user grouping of
 * FaceStarTopicList; FaceStarTopicData reads the same element type under the same key.
 */
package com.nd.cosplay.ui.social.webapi.jsondata;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * <b>描述</b>：FaceStar专辑列表<br>
 */
public class FaceTopicList extends BaseListInfo {

    private static final long serialVersionUID = -7647345836141758223L;

    @SerializedName("Faces")
    private List<FaceTopicData> dataList;

    public List<FaceTopicData> getDataList() { return dataList; }

    public void setDataList(List<FaceTopicData> dataList) { this.dataList = dataList; }

}
