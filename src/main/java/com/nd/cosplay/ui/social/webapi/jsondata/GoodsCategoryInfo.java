/*
 * Holds one goods category parsed by Gson. Some Java names differ from the JSON keys: mId reads
 * AutoId and mCode reads CategoryCode, so getId and getCode return those keys, and a Gson round
 * trip writes them back under the original key names. ParentId, OrderCode and Status come through
 * as raw numbers, and any ordering or tree building is left to callers.
 */
package com.nd.cosplay.ui.social.webapi.jsondata;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * <b>描述</b>：商品类型----GoodsCategoryInfo<br>
 */
public class GoodsCategoryInfo implements Serializable {

    private static final long serialVersionUID = -7958287426487828481L;

    @SerializedName("AutoId")
    private long mId;

    @SerializedName("ParentId")
    private long mParentId;

    @SerializedName("Name")
    private String mName;

    @SerializedName("Desc")
    private String mDesc;

    @SerializedName("CategoryCode")
    private String mCode;

    /**
     * OrderCode is an int, so its JSON value must fit in 32 bits or Gson fails to parse the whole
     * object.
     */
    @SerializedName("OrderCode")
    private int mOrderCode;

    /**
     * Both timestamps stay as the strings the JSON gave; nothing here parses or compares them.
     */
    @SerializedName("CreateTime")
    private String mCreateTime;

    @SerializedName("ModifyTime")
    private String mModifyTime;

    @SerializedName("Status")
    private int mStatus;

    public String getCode() {
        return mCode;
    }

    public String getCreateTime() {
        return mCreateTime;
    }

    public String getDesc() {
        return mDesc;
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

    public long getParentId() {
        return mParentId;
    }

    public int getStatus() {
        return mStatus;
    }

    public void setCode(String categoryCode) {
        mCode = categoryCode;
    }

    public void setCreateTime(String createTime) {
        mCreateTime = createTime;
    }

    public void setDesc(String desc) {
        mDesc = desc;
    }

    public void setId(long autoId) {
        mId = autoId;
    }

    public void setModifyTime(String modifyTime) {
        mModifyTime = modifyTime;
    }

    public void setName(String name) {
        mName = name;
    }

    public void setOrderCode(int orderCode) {
        mOrderCode = orderCode;
    }

    public void setParentId(long parentId) {
        mParentId = parentId;
    }

    public void setStatus(int status) {
        mStatus = status;
    }

}
