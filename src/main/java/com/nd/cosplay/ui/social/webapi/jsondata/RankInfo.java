/*
 * Extends BaseJsonData with a "Data" key bound as a JSON array of Rank objects, each of which also
 * carries its own picture data. A missing key leaves the list null.
 */
package com.nd.cosplay.ui.social.webapi.jsondata;

import com.google.gson.annotations.SerializedName;
import com.nd.cosplay.https.BaseJsonData;

import java.util.List;

public class RankInfo extends BaseJsonData{

	private static final long serialVersionUID = -6629005971417377508L;
    @SerializedName("Data")
    private List<Rank> mRankData;

    public final List<Rank> getData() {
        return mRankData;
    }

    public void setData(List<Rank> mRankData) {
        this.mRankData = mRankData;
    }
}
