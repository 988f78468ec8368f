/*
 * Maps the Comments array onto top-level GoodsComment entries; replies arrive nested inside each
 * entry's Replies list, not as separate items here.
 */
package com.nd.cosplay.ui.social.webapi.jsondata;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * <b>描述</b>：GoodsComment列表信息<br>
 */
public class GoodsCommentListInfo extends BaseListInfo {

    private static final long serialVersionUID = 2597576389532229774L;

    @SerializedName("Comments")
    private List<GoodsComment> dataList;

    public List<GoodsComment> getDataList() { return dataList; }

    public void setDataList(List<GoodsComment> Comments) { this.dataList = Comments; }

}
