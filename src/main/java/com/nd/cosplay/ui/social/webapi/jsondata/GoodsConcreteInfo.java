/*
 * Holds one goods item's full record, bound by Gson from a JSON object. Each field maps to the key
 * in its @SerializedName, and the class is Serializable so instances can be written with Java
 * serialization. Nested lists hold detail parameters and two picture sets, both of DescSimplePic
 * elements, and getIconSrc derives an icon path from the first thumbnail. A key missing from the
 * JSON leaves its field at the Java default: 0 for numbers, null for strings and lists.
 */
package com.nd.cosplay.ui.social.webapi.jsondata;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class GoodsConcreteInfo implements Serializable{
	/**
	 * Fixed serial version; changing it makes instances serialized under the old value fail to
	 * deserialize.
	 */
	private static final long serialVersionUID = -2157932851560376635L;
	
    /**
     * The JSON key "AutoId" binds to mId and is held as a long.
     */
    @SerializedName("AutoId")
	private long mId;
    @SerializedName("Name")
	private String mName;
    @SerializedName("IsDIY")
	private int mIsDIY;
    @SerializedName("CategoryId")
	private int mCategoryId;
    /**
     * MarketPrice and MaxMarketPrice are read from separate keys, and nothing here relates or
     * checks one against the other.
     */
    @SerializedName("MarketPrice")
	private float mMarketPrice;
    @SerializedName("MaxMarketPrice")
    private float mMaxMarketPrice;
    @SerializedName("CostPrice")
	private float mCostPrice;
    @SerializedName("Status")
	private int mStatus;
    /**
     * Both timestamps stay as the strings sent in the JSON; no date parsing happens in this class.
     */
    @SerializedName("CreateTime")
	private String mCreateTime;
    @SerializedName("ModifyTime")
	private String mModifyTime;
    @SerializedName("Desc")
	private String mDesc;
    @SerializedName("Version")
	private String mVersion;
    /**
     * SizeType is held as a long here, while GoodsInfo binds the same key as an int; setSizeType
     * takes an int, which widens into this field.
     */
    @SerializedName("SizeType")
	private long mSizeType;
    /**
     * Gson builds each element of the "DetailParameter" array as a GoodsDetailParameter; the list
     * is null when the key is absent.
     */
    @SerializedName("DetailParameter")
    private List<GoodsDetailParameter> mDetailParameter;
	/**缩略图*/
	@SerializedName("DescSimplePic")
    private List<DescSimplePic> mDescSimplePicList;
	/**详情大图*/
	@SerializedName("DescSpecPic")
    private List<DescSimplePic> mDescSpecPicList;
	

    public int getCategoryId() {
        return mCategoryId;
    }

    public float getCostPrice() {
        return mCostPrice;
    }

    public String getCreateTime() {
        return mCreateTime;
    }

    public String getDesc() {
        return mDesc;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller's changes show in this object; the
     * method is final and cannot be overridden.
     */
    public final List<DescSimplePic> getDescSimplePic() {
        return mDescSimplePicList;
    }
    
    public final  List<DescSimplePic> getDescSpecPic (){
    	return mDescSpecPicList;
    }

    public  final List<GoodsDetailParameter> getDetailParameter() {
        return mDetailParameter;
    }
    
    /**
     * Returns the first thumbnail's path, or null when the thumbnail list is empty. A response
     * without "DescSimplePic" leaves the list null and this also returns null.
     */
    public String getIconSrc() {
        if(mDescSimplePicList != null && mDescSimplePicList.size()>0){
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
    
    public float getMaxMarketPrice() {
        return mMaxMarketPrice;
    }

    public String getModifyTime() {
        return mModifyTime;
    }

    public String getName() {
        return mName;
    }

    public long getSizeType() {
        return mSizeType;
    }

    public int getStatus() {
        return mStatus;
    }

    public String getVersion() {
        return mVersion;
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

    public void setDesc(String desc) {
        mDesc = desc;
    }

    public void setDescSimplePic( List<DescSimplePic> descSimplePicList) {
        this.mDescSimplePicList= descSimplePicList;
    }
    public void setDescSpecPic( List<DescSimplePic> descSpecPicList) {
        this.mDescSpecPicList= descSpecPicList;
    }

    public void setDetailParameter(List<GoodsDetailParameter> detailParameter) {
        mDetailParameter = detailParameter;
    }


    public void setId(long id) {
        mId = id;
    }

    public void setIsDIY(int isDIY){
        mIsDIY=isDIY;
    }

    public void setMarketPrice(float marketPrice) {
        mMarketPrice = marketPrice;
    }
    
    public void setMaxMarketPrice(float maxMarketPrice) {
        mMaxMarketPrice = maxMarketPrice;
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

    public void setVersion(String version) {
        mVersion = version;
    }

    /**
     * This field is declared after the accessors, but Gson binds it by its annotation like every
     * other field.
     */
    @SerializedName("StockDataDesc")
    private String stockDataDesc;

    public String getStockDataDesc() {
        return stockDataDesc;
    }

    public void setStockDataDesc(String stockDataDesc) {
        this.stockDataDesc = stockDataDesc;
    }
}
