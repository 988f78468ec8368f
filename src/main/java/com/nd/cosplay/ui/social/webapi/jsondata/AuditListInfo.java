package com.nd.cosplay.ui.social.webapi.jsondata;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AuditListInfo implements Serializable
{
    /**
     * Changing this breaks reading instances that were serialized earlier.
     */
    private static final long serialVersionUID = 4418157678538828086L;
    
    /**
     * The audit entries are read from the "Topics" key.
     */
    @SerializedName("Topics")
    private List<AuditInfo> mAuditList;
    
    @SerializedName("DataCount")
    private int mDataCount;

    public AuditListInfo()
    {
    }

    /**
     * @return the data
     */
    public final List<AuditInfo> getData() {
        // May be null if "Topics" is absent from the response.
        return mAuditList;
    }

    /**
     * @return the dataCount
     */
    public int getDataCount() {
        return mDataCount;
    }

    /**
     * @param data the data to set
     */
    public void setData(List<AuditInfo> data) {
        this.mAuditList = data;
    }

    /**
     * @param dataCount the dataCount to set
     */
    public void setDataCount(int dataCount) {
        this.mDataCount = dataCount;
    }
}
