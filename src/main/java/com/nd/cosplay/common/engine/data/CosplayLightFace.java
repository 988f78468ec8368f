/*
 * Pairs a makeup image name with a light direction code, as one entry of CosplayFaceType's light
 * list; both are plain properties with no checks.
 */
package com.nd.cosplay.common.engine.data;

/**
 * 脸像控制类
 * 
 */
public class CosplayLightFace {
	/**
	 * 彩妆图片名称
	 */
	private String imgName;

	/**
	 * 光源方向
	 */
	private int faceLightDir;

	public int getFaceLightDir() {
		return faceLightDir;
	}

	public String getImgName() {
		return imgName;
	}

	public void setFaceLightDir(int faceLightDir) {
		this.faceLightDir = faceLightDir;
	}

	public void setImgName(String imgName) {
		this.imgName = imgName;
	}

}
