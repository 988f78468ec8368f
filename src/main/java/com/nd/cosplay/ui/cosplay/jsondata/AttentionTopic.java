/*
 * Gson-mapped attention topic holding its category link, display text, icon source, follow flag
 * and cost fields. It exposes only getters, so its values come from JSON, or from the defaults
 * below when a key is missing.
 */
package com.nd.cosplay.ui.cosplay.jsondata;

import com.google.gson.annotations.SerializedName;
import com.nd.cosplay.bean.BaseBean;

public class AttentionTopic extends BaseBean {
	private static final long serialVersionUID = -301033678846379299L;
	@SerializedName("TempTopicId")
	private long tempTopicId;
	@SerializedName("CategoryId")
	private long categoryId;    //类别ID
	@SerializedName("TopicCode")
	private String code = "";
	@SerializedName("TopicName")
	private String name = "";
	@SerializedName("Desc")
	private String desc = "";
	@SerializedName("IconSrc")
	private String iconSrc = "";
	@SerializedName("Uin")
	private long uin = 0l;
	@SerializedName("CreateTime")
	private String createTime = "";
	@SerializedName("ModifyTime")
	private String modifyTime = "";
	@SerializedName("Status")
	private int status = 1;
	/**
	 * IsFollow, OrderCode and ConsumeType have no initializer and default to 0 when absent, while
	 * Status defaults to 1.
	 */
	@SerializedName("IsFollow")
	private int isFollow;
	@SerializedName("OrderCode")
	private int orderCode;       //排序号
	@SerializedName("ConsumeType")
	private int consumeType;     //消费类型
	/**
	 * Both credit amounts default to 0 when absent.
	 */
	@SerializedName("CreditsNum")
	private int creditsNum = 0;  //兑换的积分
	@SerializedName("CashCreditsNum")
	private int cashCreditsNum = 0; //现金兑换的分数
	/**
	 * Defaults to 0 here, unlike AttentionCategory, where AttentionStatus defaults to 1.
	 */
	@SerializedName("AttentionStatus")
	private int attentionStatus = 0;
	
	
	public int getAttentionStatus() {
		return attentionStatus;
	}
	public int getCashCreditsNum() {
		return cashCreditsNum;
	}
	public long getCategoryID() {
		return categoryId;
	}
	public String getCode() {
		return code;
	}
	public int getConsumeType() {
		return consumeType;
	}
	public String getCreateTime() {
		return createTime;
	}
	public int getCreditsNum() {
		return creditsNum;
	}
	public String getDesc() {
		return desc;
	}
	public String getIconSrc() {
		return iconSrc;
	}
	public int getIsFollow() {
		return isFollow;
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
	public long getTempTopicId() {
		return tempTopicId;
	}
	public long getUin() {
		return uin;
	}
	
	
}
