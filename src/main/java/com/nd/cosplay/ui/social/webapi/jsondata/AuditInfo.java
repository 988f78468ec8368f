package com.nd.cosplay.ui.social.webapi.jsondata;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson-mapped topic audit entry; a missing key leaves its field at null or 0.
 */
public class AuditInfo implements Serializable
{

    private static final long serialVersionUID = 2707320743299777947L;

    @SerializedName("CosplayNum")
    private int mCosplayNum;
    
    @SerializedName("CreateTime")
    private String mCreateTime;

    @SerializedName("Desc")
    private String Desc;
    
    @SerializedName("DownloadNum")
    private int mDownloadNum;
    
    @SerializedName("IconSrc")
    private String mIconSrc;
    
    /**
     * Raw int flag taken from the response as sent.
     */
    @SerializedName("IsPass")
    private int mIsPass;

    @SerializedName("ModifyTime")
    private String mModifyTime;

    /**
     * Separate from IsPass; both are stored as the server sends them.
     */
    @SerializedName("Status")
    private int Status;
    
    @SerializedName("TopicCode")
    private String mTopicCode;
    
    /**
     * Held as a String, unlike the long ids used in other classes.
     */
    @SerializedName("TopicId")
    private String mTopicId;
    
    @SerializedName("TopicName")
    private String mTopicName;

    /**
     * @return the mCosplayNum
     */
    public int getCosplayNum() {
        // Counts default to 0 when absent, so 0 does not tell "none" from "missing".
        return mCosplayNum;
    }

    /**
     * @return the mCreateTime
     */
    public String getCreateTime() {
        return mCreateTime;
    }

    /**
     * @return the desc
     */
    public String getDesc() {
        return Desc;
    }

    /**
     * @return the mDownloadNum
     */
    public int getDownloadNum() {
        return mDownloadNum;
    }

    /**
     * @return the mIconSrc
     */
    public String getIconSrc() {
        return mIconSrc;
    }

    /**
     * @return the mIsPass
     */
    public int getIsPass() {
        return mIsPass;
    }

    /**
     * @return the mModifyTime
     */
    public String getModifyTime() {
        return mModifyTime;
    }

    /**
     * @return the status
     */
    public int getStatus() {
        return Status;
    }

    /**
     * @return the mTopicCode
     */
    public String getTopicCode() {
        return mTopicCode;
    }

    /**
     * @return the mTopicId
     */
    public String getTopicId() {
        return mTopicId;
    }

    /**
     * @return the mTopicName
     */
    public String getTopicName() {
        return mTopicName;
    }

    /**
     * @param mCosplayNum
     *            the mCosplayNum to set
     */
    public void setCosplayNum(int mCosplayNum) {
        this.mCosplayNum = mCosplayNum;
    }

    /**
     * @param mCreateTime
     *            the mCreateTime to set
     */
    public void setCreateTime(String mCreateTime) {
        this.mCreateTime = mCreateTime;
    }

    /**
     * @param desc
     *            the desc to set
     */
    public void setDesc(String desc) {
        Desc = desc;
    }

    /**
     * @param mDownloadNum
     *            the mDownloadNum to set
     */
    public void setDownloadNum(int mDownloadNum) {
        this.mDownloadNum = mDownloadNum;
    }

    /**
     * @param mIconSrc
     *            the mIconSrc to set
     */
    public void setIconSrc(String mIconSrc) {
        this.mIconSrc = mIconSrc;
    }

    /**
     * @param mIsPass
     *            the mIsPass to set
     */
    public void setIsPass(int mIsPass) {
        this.mIsPass = mIsPass;
    }

    /**
     * @param mModifyTime
     *            the mModifyTime to set
     */
    public void setModifyTime(String mModifyTime) {
        this.mModifyTime = mModifyTime;
    }

    /**
     * @param status
     *            the status to set
     */
    public void setStatus(int status) {
        Status = status;
    }

    /**
     * @param mTopicCode
     *            the mTopicCode to set
     */
    public void setTopicCode(String mTopicCode) {
        this.mTopicCode = mTopicCode;
    }

    /**
     * @param mTopicId
     *            the mTopicId to set
     */
    public void setTopicId(String mTopicId) {
        this.mTopicId = mTopicId;
    }

    /**
     * @param mTopicName
     *            the mTopicName to set
     */
    public void setTopicName(String mTopicName) {
        this.mTopicName = mTopicName;
    }
}
