/*
 * Binds one entry of a goods item's "DetailParameter" array: a name and value pair, the id of a
 * goods item, and several int display and grouping fields. Gson fills each field from its
 * @SerializedName key, and the getters and setters only read and write those fields.
 */
package com.nd.cosplay.ui.social.webapi.jsondata;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GoodsDetailParameter implements Serializable{
	/**
	 * Fixed serial version; altering it breaks deserialization of instances stored under the old
	 * value.
	 */
	private static final long serialVersionUID = -7358877602641781100L;
	@SerializedName("AutoId")
	private long mId;
    @SerializedName("Name")
	private String mName;
    @SerializedName("Value")
	private String mValue;
    @SerializedName("GoodsId")
	private long mGoodsId;
    /**
     * ShowType, ShowExtend, ShowOrder and GroupType stay raw ints; no sorting or grouping by
     * ShowOrder happens here, so callers must order entries themselves.
     */
    @SerializedName("ShowType")
	private int mShowType;
    @SerializedName("ShowExtend")
	private int mShowExtend;
    @SerializedName("ShowOrder")
	private int mShowOrder;
    @SerializedName("GroupType")
	private int mGroupType;
    @SerializedName("Status")
	private int mStatus;
    /**
     * Timestamps are kept as strings exactly as parsed.
     */
    @SerializedName("CreateTime")
	private String mCreateTime;
    @SerializedName("ModifyTime")
	private String mModifyTime;

    public String getCreateTime() {
        return mCreateTime;
    }

    public long getGoodsId() {
        return mGoodsId;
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

    public int getShowExtend() {
        return mShowExtend;
    }

    public int getShowOrder() {
        return mShowOrder;
    }

    public int getShowType() {
        return mShowType;
    }

    public int getStatus() {
        return mStatus;
    }

    public String getValue() {
        return mValue;
    }

    public void setCreateTime(String createTime) {
        mCreateTime = createTime;
    }

    public void setGoodsId(long goodsId) {
        mGoodsId = goodsId;
    }

    public void setId(long id) {
        mId = id;
    }

    public void setModifyTime(String modifyTime) {
        mModifyTime = modifyTime;
    }

    public void setName(String name) {
        mName = name;
    }

    public void setShowExtend(int showExtend) {
        mShowExtend = showExtend;
    }

    public void setShowOrder(int showOrder) {
        mShowOrder = showOrder;
    }

    public void setShowType(int showType) {
        mShowType = showType;
    }

    public void setStatus(int status) {
        mStatus = status;
    }

    public void setValue(String value) {
        mValue = value;
    }
}
