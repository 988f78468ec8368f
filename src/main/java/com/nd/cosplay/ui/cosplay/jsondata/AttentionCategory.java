/*
 * Gson-mapped attention category, exposed through getters only. Each field takes the JSON key
 * named in its annotation, and keys missing from the JSON leave the defaults set here.
 */
package com.nd.cosplay.ui.cosplay.jsondata;

import com.google.gson.annotations.SerializedName;
import com.nd.cosplay.bean.BaseBean;

public class AttentionCategory extends BaseBean {
	private static final long serialVersionUID = -351033678637921099L;
	@SerializedName("CategoryCode")
	private String code = "";
	@SerializedName("CategoryName")
	private String name = "";
	@SerializedName("Desc")
	private String desc = "";
	@SerializedName("CreateTime")
	private String createTime = "";
	@SerializedName("ModifyTime")
	private String modifyTime = "";
	/**
	 * Status and AttentionStatus default to 1 and BigCategoryId to -1 when missing, while
	 * OrderCode defaults to 0.
	 */
	@SerializedName("Status")
	private int status = 1;
	@SerializedName("OrderCode")
	private int orderCode;       //排序号
	@SerializedName("AttentionStatus")
	private int attentionStatus = 1;
	@SerializedName("BigCategoryId")
	private long bigCategoryId = -1;      //分类父ID
	
	public int getAttentionStatus() {
		return attentionStatus;
	}
	public long getBigCategoryId() {
		return bigCategoryId;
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
}
