/*
 * Binds a goods list response body: a count, a zone name, and the "Goods" array as GoodsInfo
 * entries. The list can be filled by Gson, replaced by setDataList, or grown one entry at a time
 * by addData.
 */
package com.nd.cosplay.ui.social.webapi.jsondata;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GoodsListInfo implements Serializable {
    private static final long serialVersionUID = -4634479265696894562L;

    @SerializedName("DataCount")
    private int mDataCount;
    @SerializedName("ZoneName")
    private String mZoneName;
    @SerializedName("Goods")
    private List<GoodsInfo> mDataList;

    public void addData(GoodsInfo goodsInfo) {
        // Creates the list on first use. For example, after parsing a response without "Goods",
        // the first addData call makes a new ArrayList of size 1.
        if (mDataList == null) {
            mDataList = new ArrayList<GoodsInfo>();
        }
        mDataList.add(goodsInfo);
    }

    public int getDataCount() {
        return mDataCount;
    }

    /**
     * Returns the held list without copying, so callers share and can change it.
     */
    public final List<GoodsInfo> getDataList() {
        return mDataList;
    }

    public String getZoneName() {
        return mZoneName;
    }

    public void setDataCount(int goodsCount) {
        mDataCount = goodsCount;
    }

    public void setDataList(List<GoodsInfo> dataList) {
        // After this method the field holds exactly the argument. If the argument is null, the
        // field is null until addData creates a fresh list; otherwise later addData calls append
        // into the caller's list.
        if (mDataList == null) {
            mDataList = new ArrayList<GoodsInfo>();
        }

        mDataList = dataList;
    }

    public void setZoneName(String zoneName) {
        mZoneName = zoneName;
    }
}
