/*
 * Collects ads from the JSON array Ads along with a DataCount that Gson reads separately; addData
 * lets code append ads after parsing or to an empty instance.
 */
package com.nd.cosplay.ui.social.webapi.jsondata;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AdListInfo implements Serializable {
 
    private static final long serialVersionUID = 4790095892353346967L;

    @SerializedName("DataCount")
    private int mDataCount;    
    @SerializedName("Ads")
    private List<AdInfo> mDataList;
    
    /**
     * Creates the list on first use, so appending works whether Gson found no Ads key or the
     * object was built empty; DataCount is not updated here.
     */
    public void addData(AdInfo adInfo){
        if(mDataList == null){
            mDataList = new ArrayList<AdInfo>();
        }
        mDataList.add(adInfo);
    }
    public int getDataCount() {
        return mDataCount;
    }
    public final List<AdInfo> getDataList() {
        return mDataList;
    }
    public void setDataCount(int dataCount) {
        this.mDataCount = dataCount;
    }
    public void setDataList(List<AdInfo> dataList) {
        if(mDataList == null){
            mDataList = new ArrayList<AdInfo>();
        }
        this.mDataList = dataList;
    }

    
}
