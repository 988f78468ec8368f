package com.nd.cosplay.ui.social.webapi.jsondata;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 大分类信息
 *
 */
public class BigCategoryInfo implements Serializable
{
    /**
     * Changing this breaks reading instances that were serialized earlier.
     */
    private static final long serialVersionUID = 8924675709676307023L;
    
    /** 分类ID */
    @SerializedName("AutoId")
    private long mId;
    
    /** 图标图片 */
    @SerializedName("IconImage")
    private String mIconImage;
    
    /** 分类编码 **/
    @SerializedName("CategoryCode")
    private String mCode;
    
    /** 创建时间 **/
    @SerializedName("CreateTime")
    private String mCreateTime;
    
    /** 描述 **/
    @SerializedName("Desc")
    private String mDesc;
    
    /** 修改时间 **/
    @SerializedName("ModifyTime")
    private String mModifyTime;
    
    /** 分类名称 **/
    @SerializedName("Name")
    private String mName;
    
    /** 排序的值 **/
    @SerializedName("OrderCode")
    private int mOrderCode;
    
    /** 父分类Id */
    @SerializedName("ParentID")
    private long mParentId;
    
    /** 展示图片 **/
    @SerializedName("ShowImage")
    private String mShowImage;

    /** 分类的状态值 **/
    @SerializedName("Status")
    private int mStatus;
    
    /** topic最后一次更新时间*/
    @SerializedName("TopicLastUpdateTime")
    private String mLastUpdateTime;

	/**
	 * @return the code
	 */
	public String getCode() {
		return mCode;
	}

	/**
	 * @return the createTime
	 */
	public String getCreateTime() {
		return mCreateTime;
	}

	/**
	 * @return the desc
	 */
	public String getDesc() {
		return mDesc;
	}

	/**
	 * @return the iconImage
	 */
	public String getIconImage() {
		return mIconImage;
	}

	/**
	 * @return the id
	 */
	public long getId() {
		return mId;
	}

	/**
	 * @return the lastUpdateTime
	 */
	public String getLastUpdateTime() {
		// Returns the TopicLastUpdateTime value, which is different from ModifyTime.
		return mLastUpdateTime;
	}

	/**
	 * @return the modifyTime
	 */
	public String getModifyTime() {
		return mModifyTime;
	}

	/**
	 * @return the name
	 */
	public String getName() {
		return mName;
	}

	/**
	 * @return the orderCode
	 */
	public int getOrderCode() {
		return mOrderCode;
	}

	/**
	 * @return the parentId
	 */
	public long getParentId() {
		return mParentId;
	}

	/**
	 * @return the showImage
	 */
	public String getShowImage() {
		return mShowImage;
	}

	/**
	 * @return the status
	 */
	public int getStatus() {
		return mStatus;
	}

	/**
	 * @param code the code to set
	 */
	public void setCode(String code) {
		this.mCode = code;
	}

	/**
	 * @param createTime the createTime to set
	 */
	public void setCreateTime(String createTime) {
		this.mCreateTime = createTime;
	}

	/**
	 * @param desc the desc to set
	 */
	public void setDesc(String desc) {
		this.mDesc = desc;
	}

	/**
	 * @param iconImage the iconImage to set
	 */
	public void setIconImage(String iconImage) {
		this.mIconImage = iconImage;
	}

	/**
	 * @param id the id to set
	 */
	public void setId(long id) {
		this.mId = id;
	}

	/**
	 * @param lastUpdateTime the lastUpdateTime to set
	 */
	public void setLastUpdateTime(String lastUpdateTime) {
		this.mLastUpdateTime = lastUpdateTime;
	}

	/**
	 * @param modifyTime the modifyTime to set
	 */
	public void setModifyTime(String modifyTime) {
		this.mModifyTime = modifyTime;
	}

	/**
	 * @param name the name to set
	 */
	public void setName(String name) {
		this.mName = name;
	}

	/**
	 * @param orderCode the orderCode to set
	 */
	public void setOrderCode(int orderCode) {
		this.mOrderCode = orderCode;
	}

	/**
	 * @param parentId the parentId to set
	 */
	public void setParentId(long parentId) {
		this.mParentId = parentId;
	}

	/**
	 * @param showImage the showImage to set
	 */
	public void setShowImage(String showImage) {
		this.mShowImage = showImage;
	}

	/**
	 * @param status the status to set
	 */
	public void setStatus(int status) {
		this.mStatus = status;
	}
}
