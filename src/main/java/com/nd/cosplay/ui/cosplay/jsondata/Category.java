/*
 * Template category bean that can be built in two ways. Gson fills the annotated fields from keys
 * such as CategoryCode and Name. The static parse methods set id, code, name and desc, either
 * directly or from a JSON object with lowercase keys. Fields not set by parse keep the defaults
 * given here.
 */
package com.nd.cosplay.ui.cosplay.jsondata;

import com.google.gson.annotations.SerializedName;
import com.nd.cosplay.app.CrashReporter;
import com.nd.cosplay.bean.BaseBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 模板分类
 *
 */
public class Category extends BaseBean {
	private static final long serialVersionUID = -3510336788463792099L;


	/**
	 * Lowercase keys read only by parse(String), separate from the Gson names on the fields.
	 */
	private static final String ID = "id";

	private static final String CODE = "code";

	private static final String NAME = "name";

	private static final String DESC = "desc";

	@SerializedName("CategoryCode")
	private String code = ""; 
	@SerializedName("Name")
	private String name = "";
	@SerializedName("Desc")
	private String desc = "";
	@SerializedName("CreateTime")
	private String createTime = "";
	@SerializedName("ModifyTime")
	private String modifyTime = "";
	/**
	 * The Gson key is lowercase status, unlike the capitalized keys of the other fields.
	 */
	@SerializedName("status")
	private int status = 1;
	@SerializedName("ParentID")
	private long parentId = -1;
	@SerializedName("IsEnabled")
	private int isEnabled = 0;
	@SerializedName("OrderCode")
	private int orderCode = 0;

	/**
	 * Builds from plain values without any JSON; createTime, status, parentId and the rest keep
	 * their defaults.
	 */
	public static Category parse(String code, String name, String desc) {
		Category category = new Category();
		category.setCode(code);
		category.setName(name);
		category.setDesc(desc);
		return category;
	}

	/**
	 * Missing keys give id 0 and empty strings through the opt calls, and only unparsable text
	 * throws, wrapped in CrashReporter. For example, {"name":"a"} yields id 0, code "" and name
	 * "a".
	 */
	public static Category parse(String json) throws CrashReporter {
		Category category = new Category();
		try {
			JSONObject object = new JSONObject(json);
			category.setID(object.optLong(ID, 0));
			category.setCode(object.optString(CODE, ""));
			category.setName(object.optString(NAME, ""));
			category.setDesc(object.optString(DESC, ""));
		} catch (JSONException e) {
			throw CrashReporter.wrap(e);
		}
		return category;
	}

	public String getCode() {
		return code;
	}


	public void setCode(String code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getModifyTime() {
		return modifyTime;
	}

	public void setModifyTime(String modifyTime) {
		this.modifyTime = modifyTime;
	}
	

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public long getParentId() {
		return parentId;
	}

	public void setParentId(long parentId) {
		this.parentId = parentId;
	}

	public int getIsEnabled() {
		return isEnabled;
	}

	public void setIsEnabled(int isEnabled) {
		this.isEnabled = isEnabled;
	}

	public int getOrderCode() {
		return orderCode;
	}

	public void setOrderCode(int orderCode) {
		this.orderCode = orderCode;
	}
}
