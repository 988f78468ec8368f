/*
 * Maps the Contacts array onto a list of GoodsAddress. The Java field is named dataList, so
 * callers use the same getDataList accessor as the other list wrappers here.
 */
package com.nd.cosplay.ui.social.webapi.jsondata;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * <b>描述</b>：获取收货人列表----GoodsAddressList<br>
 */
public class GoodsAddressList extends BaseListInfo {

    private static final long serialVersionUID = -8184437124684540810L;

    @SerializedName("Contacts")
    private List<GoodsAddress> dataList;

    public List<GoodsAddress> getDataList() { return dataList; }

    public void setDataList(List<GoodsAddress> Contacts) { this.dataList = Contacts; }

}
