/*
 * Holds one topic category mapped by Gson from server JSON, with key names set by @SerializedName.
 * Defaults such as status 1, parentId -1, isEnabled 0 and limitNum 5 remain when a key is absent.
 * Accessors read and write fields directly with no validation.
 */
package com.nd.cosplay.ui.cosplay.jsondata;

import com.google.gson.annotations.SerializedName;
import com.nd.cosplay.bean.BaseBean;

public class CreationKind extends BaseBean {
	private static final long serialVersionUID = -5347770137601274551L;
	//分类代码
	@SerializedName("CategoryCode")
	private String code= "";
	//分类名称
	@SerializedName("Name")
	private String name = "";
	//描述
	@SerializedName("Desc")
	private String desc = "";
	//创建时间
	@SerializedName("CreateTime")
	private String createTime = "";
	//修改时间
	@SerializedName("ModifyTime")
	private String modifyTime = "";
	//分类状态
	@SerializedName("Status")
	private int status = 1;
	//上级ID
	@SerializedName("ParentID")
	private long parentId = -1;
	/**
	 * The enabled state is carried as an int, not a boolean, and starts at 0; the getter and
	 * setter pass the raw number through.
	 */
	@SerializedName("IsEnabled")
	private int isEnabled = 0;
	//排序号
	@SerializedName("OrderCode")
	private int orderCode = 0;
	//显示话题个数
	@SerializedName("LimitNum")
	private int limitNum = 5;
	
	public String getCode() {
		return code;
	}
	
	public String getCreateTime() {
		return createTime;
	}
	
	public String getDesc() {
		return desc;
	}
	
	public int getIsEnabled() {
		return isEnabled;
	}
	
	/**
	 * Returns the LimitNum value from the JSON, or 5 if that key was absent; no bound is enforced,
	 * so zero or negative values come back as given.
	 */
	public int getLimitNum() {
		return limitNum;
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
	
	public long getParentId() {
		return parentId;
	}
	
	public int getStatus() {
		return status;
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

	public void setIsEnabled(int isEnabled) {
		this.isEnabled = isEnabled;
	}

	public void setLimitNum(int limitNum) {
		this.limitNum = limitNum;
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
	public void setParentId(long parentId) {
		this.parentId = parentId;
	}
	
	public void setStatus(int status) {
		this.status = status;
	}
	
}
