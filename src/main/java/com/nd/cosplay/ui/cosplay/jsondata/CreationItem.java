/*
 * Holds one topic record mapped by Gson from server JSON through the @SerializedName keys, plus
 * local state (update flag, previous marker, call marker) that has no key mapping. Fields start
 * with defaults such as empty strings, uin -1 and status 1, which remain when a key is absent and
 * Gson builds the object through its no-arg constructor. Getters and setters read and replace
 * fields directly with no checks, so null or out-of-range values pass through unchanged.
 */
package com.nd.cosplay.ui.cosplay.jsondata;

import com.google.gson.annotations.SerializedName;
import com.nd.cosplay.bean.BaseBean;

import java.util.List;

/**
 * 话题信息类
 *
 */
public class CreationItem extends BaseBean {
    /**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = -1929937740291667112L;
	//话题code
	@SerializedName("TopicCode")
    private String code = "";
	//话题名称
	@SerializedName("TopicName")
	private String name = "";
	//话题描述
	@SerializedName("Desc")
	private String desc = "";
	//图标src
	@SerializedName("IconSrc")
	private String iconSrc = "";
	/**
	 * Numeric category identifier; unlike the other mapped fields it has no initializer, so it is
	 * 0 when the key is missing.
	 */
	@SerializedName("CategoryID")
	private long categoryID;
	//创建用户ID
	@SerializedName("Uin")
	private long uin = -1;
	//创建时间
	@SerializedName("CreateTime")
	private String createTime = "";
	//修改时间
	@SerializedName("ModifyTime")
	private String modifyTime = "";
	//排序号
	@SerializedName("OrderCode")
	private int orderCode = 0;
	//状态
	@SerializedName("Status")
	private int status = 1;
	//话题附加资源
	@SerializedName("Files")
	private List<CreationFile> mFiles;
	
	//更新标记
	private int updateFlag = 1;
	
	//是否是上一个主题（本地维护）
	private boolean isPrevious = false;
    /**
     * Has no serialized key; it starts false and changes only through setCallCreation.
     */
    private boolean isCallCreation;

    public boolean isCallCreation() {
        return isCallCreation;
    }

    public void setCallCreation(boolean isCallCreation) {
        this.isCallCreation = isCallCreation;
    }

    public long getCategoryID() {
		return categoryID;
	}

	public String getCode() {
		return code;
	}

	public String getCreateTime() {
		return createTime;
	}

	public String getDesc() {
		return desc;
	}

	/**
	 * Returns the list reference as held, not a copy; it is null when the JSON had no Files key
	 * and setFiles was never called.
	 */
	public List<CreationFile> getFiles() {
		return mFiles;
	}

	public String getIconSrc() {
		return iconSrc;
	}

	public boolean getIsPrevious() {
		return this.isPrevious;
	}

	public String getModifyTime() {
		return modifyTime;
	}
	
	public String getName() {
		return name;
	}
	
	public int getOrderCode() {
		return orderCode;
	}

	public int getStatus() {
		return status;
	}

	public long getUin() {
		return uin;
	}

	public int getUpdateFlag() {
		return this.updateFlag;
	}
	
	public void setCategoryID(long categoryID) {
		this.categoryID = categoryID;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public void setFiles(List<CreationFile> files) {
		this.mFiles = files;
	}

	public void setIconSrc(String iconSrc) {
		this.iconSrc = iconSrc;
	}

	public void setIsPrevious(boolean isPrevious) {
		this.isPrevious = isPrevious;
	}

	public void setModifyTime(String modifyTime) {
		this.modifyTime = modifyTime;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setOrderCode(int orderCode) {
		this.orderCode = orderCode;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setUin(long uin) {
		this.uin = uin;
	}

	public void setUpdateFlag(int updateFlag) {
		this.updateFlag = updateFlag;
	}
	
}
