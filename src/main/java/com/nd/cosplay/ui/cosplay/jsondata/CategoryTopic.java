/*
 * Links a category to a topic, with times, status and order. Gson maps it through the capitalized
 * keys on the fields, while parse(String) reads a separate set of lowercase keys such as
 * categoryId and topicId.
 */
package com.nd.cosplay.ui.cosplay.jsondata;

import com.google.gson.annotations.SerializedName;
import com.nd.cosplay.app.CrashReporter;
import com.nd.cosplay.bean.BaseBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 分类和话题关系
 *
 */
public class CategoryTopic extends BaseBean {
	private static final long serialVersionUID = -351033678L;
	@SerializedName("CategoryID")
	private long categoryId = 0;
	@SerializedName("TopicID")
	private long topicId = 0;
	@SerializedName("CreateTime")
	private String createTime = "";
	@SerializedName("ModifyTime")
	private String modifyTime = "";
	@SerializedName("Status")
	private int status = 1;
	@SerializedName("OrderCode")
	private int orderCode = 0;
	
	/**
	 * Every key is optional: absent ones give id, category and topic 0, empty times, status 1 and
	 * order 0, which match the field defaults. Malformed JSON becomes a CrashReporter. For
	 * example, {"topicId":7} yields topicId 7 and categoryId 0.
	 */
	public static CategoryTopic parse(String json) throws CrashReporter {
		CategoryTopic categoryTopic = new CategoryTopic();
		try {
			JSONObject object = new JSONObject(json);
			categoryTopic.setID(object.optLong("id", 0));
			categoryTopic.setCategoryID(object.optLong("categoryId", 0));
			categoryTopic.setTopicID(object.optLong("topicId", 0));
			categoryTopic.setCreateTime(object.optString("createTime", ""));
			categoryTopic.setModifyTime(object.optString("modifyTime", ""));
			categoryTopic.setStatus(object.optInt("status", 1));
			// The JSON key here is order, not orderCode.
			categoryTopic.setOrderCode(object.optInt("order", 0));
		} catch (JSONException e) {
			throw CrashReporter.wrap(e);
		}
		return categoryTopic;
	}
	
	
	
	public long getCategoryID() {
		return categoryId;
	}

	public void setCategoryID(long categoryId) {
		this.categoryId = categoryId;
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

	public long getTopicID() {
		return topicId;
	}

	public void setTopicID(long topicId) {
		this.topicId = topicId;
	}

	public void setOrderCode(int orderCode) {
		this.orderCode = orderCode;
	}

	public int getOrderCode() {
		return orderCode;
	}
	
	
}
