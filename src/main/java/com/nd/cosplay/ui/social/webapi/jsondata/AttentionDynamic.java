/*
 * Holds the Data payload of a feed of activity from followed users: a last-read time string,
 * DataCount, and the Operate array of AttentionDynamicOperate entries. Only the read time has a
 * setter, so it can be overwritten locally while the count and list stay as parsed.
 */
package com.nd.cosplay.ui.social.webapi.jsondata;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 关注动态返回结果
 *
 */
public class AttentionDynamic implements Serializable
{
    
    private static final long serialVersionUID = 6017166096044842956L;
    /**
     * Kept as the server's raw string; nothing here parses it as a date.
     */
    @SerializedName("LastNewsReadTime")
    private String mLastNewsReadTime;
    
    @SerializedName("DataCount")
    private int mDataCount;
    
    @SerializedName("Operate")
    private List<AttentionDynamicOperate> mOperateList;
    
    /**
     * 获取上次消息读取时间
     * @return
     */
    public String getLastNewsReadTime()
    {
        return mLastNewsReadTime;
    }
    
    /**
     * @return the mDataCount
     */
    public int getmDataCount() {
        // Not checked against the length of the Operate list.
        return mDataCount;
    }

    /**
     * @return the mOperateList
     */
    public List<AttentionDynamicOperate> getmOperateList() {
        // Null, not empty, when the Operate key is missing.
        return mOperateList;
    }
    
    /**
     * 设置我的关注动态上次读取时间
     * @param mLastNewsReadTime the mLastNewsReadTime to set
     */
    public void setLastNewsReadTime(String mLastNewsReadTime) {
        this.mLastNewsReadTime = mLastNewsReadTime;
    }
}
