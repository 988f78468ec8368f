/*
 * Parses the Users array into FaceStarTopicData entries, and each entry holds its own Faces list,
 * so the data nests two lists deep; everything else is whatever BaseListInfo declares.
 */
package com.nd.cosplay.ui.social.webapi.jsondata;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * <b>描述</b>：FaceStar专辑列表<br>
 */
public class FaceStarTopicList extends BaseListInfo {

    private static final long serialVersionUID = 6805712222461071839L;

    @SerializedName("Users")
    private List<FaceStarTopicData> dataList;

    public List<FaceStarTopicData> getDataList() { return dataList; }

    public void setDataList(List<FaceStarTopicData> dataList) { this.dataList = dataList; }

}
