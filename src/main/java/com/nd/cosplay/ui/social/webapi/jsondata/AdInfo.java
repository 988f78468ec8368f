/*
 * Models one advertisement entry read from JSON by Gson, with numeric id, category, order, status,
 * topic and type next to text fields for the image, name and times; the accessors only get and
 * set.
 */
package com.nd.cosplay.ui.social.webapi.jsondata;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AdInfo implements Serializable {
 
    private static final long serialVersionUID = -6432003487657382945L;
 
    /**
     * Bound to the JSON key AutoId; as a long it accepts ids beyond the int range, and a missing
     * key leaves it 0.
     */
    @SerializedName("AutoId")
    private long mId;
    @SerializedName("AdImage")
    private String mAdImage;
    @SerializedName("Name")
    private String mName;
    /**
     * CategoryId, OrderCode, Status and Type are ints, so Gson throws JsonSyntaxException if the
     * JSON holds a number beyond int range or with a fractional part.
     */
    @SerializedName("CategoryId")
    private int mCategoryId;
    /**
     * Both times stay as raw strings; no date parsing happens in this class.
     */
    @SerializedName("CreateTime")
    private String mCreateTime; 
    @SerializedName("ModifyTime")
    private String mModifyTime;
    @SerializedName("OrderCode")
    private int mOrderCode;
    @SerializedName("Status")
    private int mStatus;
    /**
     * A long like the id, 0 when the key is absent.
     */
    @SerializedName("TopicId")
    private long mTopicId;
    @SerializedName("Type")
    private int mType;
    public String getAdImage() {
        return mAdImage;
    }
    public int getCategoryId() {
        return mCategoryId;
    }
    public String getCreateTime() {
        return mCreateTime;
    }
    public long getId() {
        return mId;
    }
    public String getModifyTime() {
        return mModifyTime;
    }
    public String getName() {
        return mName;
    }
    public int getOrderCode() {
        return mOrderCode;
    }
    public int getStatus() {
        return mStatus;
    }
    public long getTopicId() {
        return mTopicId;
    }
    public int getType() {
        return mType;
    }
    public void setAdImage(String adImage) {
        this.mAdImage = adImage;
    }
    public void setCategoryId(int categoryId) {
        this.mCategoryId = categoryId;
    }
    public void setCreateTime(String createTime) {
        this.mCreateTime = createTime;
    }
    public void setId(long id) {
        this.mId = id;
    }
    public void setModifyTime(String modifyTime) {
        this.mModifyTime = modifyTime;
    }
    public void setName(String name) {
        this.mName = name;
    }
    public void setOrderCode(int orderCode) {
        this.mOrderCode = orderCode;
    }
    public void setStatus(int status) {
        this.mStatus = status;
    }
    public void setTopicId(long topicId) {
        this.mTopicId = topicId;
    }
    public void setType(int type) {
        this.mType = type;
    } 
}
