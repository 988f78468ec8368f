package com.nd.cosplay.request;

/**
 * 带数据的响应
 */
public class DataResponse extends ProtocolResponse {
	//是否存在数据
	protected boolean hasData = false;
	//数据内容
	protected byte[] data = null;
	
	public byte[] getData() {
		return data;
	}
}
