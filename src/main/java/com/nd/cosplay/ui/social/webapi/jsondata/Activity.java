/*
 * Holds one activity record as Gson fills it from a JSON object: each annotation binds a JSON key
 * to a private field, and the getters and setters only read and write those fields. Every value is
 * kept as a String, including times, counts and the end flag, so a key missing from the JSON
 * leaves its field null rather than zero.
 */
package com.nd.cosplay.ui.social.webapi.jsondata;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 单活动数据
 *
 */
public class Activity implements Serializable{

    /**
     * Fixes the Java serialization identity; changing it makes previously serialized Activity
     * instances fail to read back with InvalidClassException.
     */
    private static final long serialVersionUID = -562682773265091852L;

    @SerializedName("AccountId")
    private String mAccountId;
    @SerializedName("CreateTime")
    private String mCreateTime;
    @SerializedName("Desc")
    private String mDesc;
    @SerializedName("Id")
    private String mId;

    @SerializedName("EndTime")
    private String mEndTime;

    /**
     * The end flag is text, not a boolean, so any test on it compares the string as received; the
     * same holds for JoinNum and ResidueDays, which must be parsed before arithmetic.
     */
    @SerializedName("IsEnd")
    private String mIsEnd;
    @SerializedName("JoinNum")
    private String mJoinNum;
    @SerializedName("Name")
    private String mName;
    @SerializedName("ResidueDays")
    private String mResidueDays;
    /**
     * Bound to the JSON key Src, so renaming the Java field leaves Gson parsing unchanged, but
     * older Java-serialized instances then lose this value when read back.
     */
    @SerializedName("Src")
    private String mSrcPath;
    @SerializedName("StartTime")
    private String mStartTime;

    public String getAccountId() {
        return mAccountId;
    }
    public String getCreateTime() {
        return mCreateTime;
    }
    public String getDesc() {
        return mDesc;
    }
    public String getEndTime() {
        return mEndTime;
    }
    public String getId() {
        return mId;
    }
    public String getIsEnd() {
        return mIsEnd;
    }
    public String getJoinNum() {
        return mJoinNum;
    }
    public String getName() {
        return mName;
    }
    public String getResidueDays() {
        return mResidueDays;
    }
    public String getSrcPath() {
        return mSrcPath;
    }
    public void setAccountId(String accountId) {
        this.mAccountId = accountId;
    }
    public void setCreateTime(String createTime) {
        this.mCreateTime = createTime;
    }
    public void setDesc(String desc) {
        this.mDesc = desc;
    }
    public void setEndTime(String endTime) {
        this.mEndTime = endTime;
    }
    public void setId(String id) {
        this.mId = id;
    }
    public void setIsEnd(String isEnd) {
        this.mIsEnd = isEnd;
    }
    public void setJoinNum(String joinNum) {
        this.mJoinNum = joinNum;
    }
    public void setName(String name) {
        this.mName = name;
    }
    public void setResidueDays(String residueDays) {
        this.mResidueDays = residueDays;
    }
    public void setSrcPath(String srcPath) {
        this.mSrcPath = srcPath;
    }



}
