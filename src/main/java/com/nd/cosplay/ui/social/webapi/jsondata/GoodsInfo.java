/*
 * Binds one goods entry of a list response. It carries a subset of GoodsConcreteInfo's fields and
 * leaves out max price, version, detail parameters, detail pictures and stock text. SizeType is
 * held as an int here. GoodsListInfo holds these entries in its "Goods" list. The thumbnail list
 * is exposed through getData and setData, and getIconSrc reads the first thumbnail's path from it.
 */
package com.nd.cosplay.ui.social.webapi.jsondata;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class GoodsInfo implements Serializable{
	/**
	 * Fixed serial version for Java serialization of list entries.
	 */
	private static final long serialVersionUID = -6737062538926521949L;
	
	@SerializedName("AutoId")
	private long mId;
	@SerializedName("Name")
	private String mName;
	@SerializedName("IsDIY")
	private int mIsDIY;
	@SerializedName("CategoryId")
	private int mCategoryId;
	@SerializedName("MarketPrice")
	private float mMarketPrice;
	@SerializedName("CostPrice")
	private float mCostPrice;
	@SerializedName("Status")
	private int mStatus;
	@SerializedName("CreateTime")
	private String mCreateTime;
	@SerializedName("ModifyTime")
	private String mModifyTime;
    /**
     * SizeType is an int here, so a JSON number outside the int range cannot bind to this field.
     */
    @SerializedName("SizeType")
    private int mSizeType;
    @SerializedName("Desc")
    private String mDesc;
	
    /**
     * Bound from the key "DescSimplePic", although its accessors are named getData and setData.
     */
    @SerializedName("DescSimplePic")
    private List<DescSimplePic> mDescSimplePicList;

    public int getCategoryId() {
        return mCategoryId;
    }

    public float getCostPrice() {
        return mCostPrice;
    }

    public String getCreateTime() {
        return mCreateTime;
    }
    
    /**
     * Returns the stored thumbnail list itself; it is null when the response had no
     * "DescSimplePic" key.
     */
    public final List<DescSimplePic> getData() {
        return mDescSimplePicList;
    }

    public String getDesc() {
        return mDesc;
    }

    /**
     * First thumbnail path, or null on an empty list or when the list was never set or parsed.
     */
    public String getIconSrc() {
        // For a list [a, b], this returns a.getSrcPath(); element order follows the JSON array.
        if(mDescSimplePicList!=null && mDescSimplePicList.size()>0){
            return mDescSimplePicList.get(0).getSrcPath();
        }
        return null;
    }

    public long getId() {
        return mId;
    }

    public int getIsDIY() {
        return mIsDIY;
    }

    public float getMarketPrice() {
        return mMarketPrice;
    }

    public String getModifyTime() {
        return mModifyTime;
    }

    public String getName() {
        return mName;
    }

    public int getSizeType() {
        return mSizeType;
    }

    public int getStatus() {
        return mStatus;
    }

    public void setCategoryId(int categoryId) {
        mCategoryId = categoryId;
    }

    public void setCostPrice(float costPrice) {
        mCostPrice = costPrice;
    }

    public void setCreateTime(String createTime) {
        mCreateTime = createTime;
    }
    
    public void setData(List<DescSimplePic> descSimplePicList) {
        mDescSimplePicList=descSimplePicList;
    }

    public void setDesc(String desc) {
        mDesc = desc;
    }

    public void setId(long id) {
        mId = id;
    }

    public void setIsDIY(int isDIY) {
        mIsDIY = isDIY;
    }

    public void setMarketPrice(float marketPrice) {
        mMarketPrice = marketPrice;
    }

    public void setModifyTime(String modifyTime) {
        mModifyTime = modifyTime;
    }

    public void setName(String name) {
        mName = name;
    }

    public void setSizeType(int sizeType) {
        mSizeType = sizeType;
    }

    public void setStatus(int status) {
        mStatus = status;
    }
}
