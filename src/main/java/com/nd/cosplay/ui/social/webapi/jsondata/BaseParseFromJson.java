package com.nd.cosplay.ui.social.webapi.jsondata;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 请求返回JSON的基础类: 各个JSON中都包含类ResultCode,Code，Msg，Data标准字段。
 * 
 *
 * @param <T>
 */
public abstract class BaseParseFromJson<T>  implements Serializable{
	
	/**
	 * Changing this breaks reading subclass instances that were serialized earlier.
	 */
	private static final long serialVersionUID = 4124352937061046795L;

	/** 上传返回状态码 */
	@SerializedName("Code")
	private int mCode;

	/**返回的数据*/
	@SerializedName("Data")
	private T mData;
	
	/**错误信息*/
	@SerializedName("Msg")
	private String mMsg;

	
	/** 网络错误信息返回码 */
	@SerializedName("ResultCode")
	private int mResultCode;


	/**
	 * @return the mCode
	 */
	public int getCode() {
		return mCode;
	}

	/**
	 * @return the mData
	 */
	public T getData() {
		return mData;
	}


	/**
	 * @return the mMsg
	 */
	public String getMsg() {
		return mMsg;
	}

	/**
	 * @return the mResultCode
	 */
	public int getResultCode() {
		return mResultCode;
	}


	/**
	 * @param mData the mData to set
	 */
	public void setData(T mData) {
		// Only Data has a setter; the other fields are set only through deserialization.
		this.mData = mData;
	}

}
