/*
 * Describes one face shape: name, sex code, a float array of coordinates, a replacement flag and a
 * list of CosplayLightFace entries giving a makeup image per light direction. points and
 * lightFaceData start null and are stored by reference; POINT_LEN is 6 here, unlike the 7 used by
 * the outline and scale classes.
 */
package com.nd.cosplay.common.engine.data;

import java.util.List;

/**
 * 脸像形状控制类
 * 
 */
public class CosplayFaceType {
	/**
	 * 脸型名称
	 */
	private String name;

	/**
	 * 性别(男、Boy,女、Girl,通用、Common)
	 */
	private int sex;

	/**
	 * 存放脸型坐标数据
	 */
	private float[] points;

	/**
	 * 此脸型下光源方向数据
	 */
	private List<CosplayLightFace> lightFaceData;

	/**
	 * 是否用做大图脸像替换：0为否，1为是
	 */
	private int flag;

	public static final int POINT_LEN = 6;

	public int getFlag() {
		return flag;
	}

	public List<CosplayLightFace> getLightFaceData() {
		return lightFaceData;
	}

	public String getName() {
		return name;
	}

	public float[] getPoints() {
		return points;
	}

	public int getSex() {
		return sex;
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}

	public void setLightFaceData(List<CosplayLightFace> lightFaceData) {
		this.lightFaceData = lightFaceData;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPoints(float[] points) {
		this.points = points;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}

}
