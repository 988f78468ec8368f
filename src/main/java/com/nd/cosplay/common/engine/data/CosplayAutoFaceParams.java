/*
 * Bundles the two lists used when automatically beautifying a face: CosplayFaceScale entries and
 * CosplayFaceType entries. Both lists start null and are stored and returned by reference, with no
 * checks.
 */
package com.nd.cosplay.common.engine.data;

import java.util.List;

/**
 * 封面合成脸部参数配置 (自动美化脸部接口使用)
 * 
 */
public class CosplayAutoFaceParams {
	/**
	 * 脸部的相关属性数据
	 */
	private List<CosplayFaceScale> faceScaleData;

	/**
	 * 脸像分裂后的类型数据
	 */
	private List<CosplayFaceType> faceTypeData;

	public List<CosplayFaceScale> getFaceScaleData() {
		return faceScaleData;
	}

	public List<CosplayFaceType> getFaceTypeData() {
		return faceTypeData;
	}

	public void setFaceScaleData(List<CosplayFaceScale> faceScaleData) {
		this.faceScaleData = faceScaleData;
	}

	public void setFaceTypeData(List<CosplayFaceType> faceTypeData) {
		this.faceTypeData = faceTypeData;
	}

}
