/*
 * Maps the Categorys array, spelled that way in the JSON, onto a list of GoodsCategoryInfo read
 * through getDataList; a missing key leaves the list null.
 */
package com.nd.cosplay.ui.social.webapi.jsondata;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * <b>描述</b>：商品类型----GoodsCategoryInfo列表<br>
 */
public class GoodsCategoryListInfo extends BaseListInfo {

    private static final long serialVersionUID = -4987511770644387976L;

    @SerializedName("Categorys")
    private List<GoodsCategoryInfo> dataList;

    public List<GoodsCategoryInfo> getDataList() { return dataList; }

    public void setDataList(List<GoodsCategoryInfo> Categorys) { this.dataList = Categorys; }

}
