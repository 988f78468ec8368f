/*
 * Paged list reply: adds a total count, a token for fetching the next page and a list of items of
 * type T to the state fields of BaseJsonData.
 */
package com.nd.cosplay.https;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 带有pics字段的JSON实体基类
 */
public class PicsJsonData<T> extends BaseJsonData {
	private static final long serialVersionUID = 2556782574116385222L;
	
	@SerializedName("DataCount")
	private int Total;
	
	//下一次获取数据的token
	@SerializedName("NextGetToken")
    private String nextGetToken;

	/**
	 * Gson fills T only when the full generic type is given, for example through a TypeToken;
	 * otherwise the elements come back as generic maps.
	 */
	@SerializedName("Pics")
	private List<T> picsData;

	public String getNextGetToken() {
		return nextGetToken;
	}

	public final List<T> getPics() {
		return picsData;
	}

	public final int getTotal() {
		return Total;
	}
	
	//设置下一次获取数据的token
	public void setNextGetToken(String nextGetToken){
		this.nextGetToken = nextGetToken;
	}

	 /**
     * 设置图片数据
     *
     * @param picsData 图片数据
     */
	public final void setPics(List<T> picsData) {
		this.picsData = picsData;
	}

	public final void setTotal(int total) {
		this.Total = total;
	}
}
