/*
 * Wraps one list of CosplayFaceType entries as face outline data; the list starts null and is
 * stored by reference.
 */
package com.nd.cosplay.common.engine.data;

import java.util.List;

/**
 * 脸像配置及数据
 * 
 */
public class CosplayFace {
	/** 脸像数据 */
	private List<CosplayFaceType> faceOutlineData;

	public List<CosplayFaceType> getFaceOutlineData() {
		return faceOutlineData;
	}

	public void setFaceOutlineData(List<CosplayFaceType> faceOutlineData) {
		this.faceOutlineData = faceOutlineData;
	}

}
