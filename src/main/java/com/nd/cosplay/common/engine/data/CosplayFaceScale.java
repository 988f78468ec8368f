/*
 * Holds one automatic face-beautify entry: a sex code, a name, a contour distance and an array of
 * PointF. The constructor allocates a seven-slot array whose entries are all null until filled,
 * and setPoints replaces the array outright with whatever the caller passes.
 */
package com.nd.cosplay.common.engine.data;

import android.graphics.PointF;

public class CosplayFaceScale {
	/**
	 * 性别(男、Boy,女、Girl,通用、Common)
	 */
	private int sex;

	/**
	 * 自动美化脸型的名称
	 */
	private String name;

	/**
	 * 自动美化脸型参数数据
	 */
	private PointF[] points;

	/**
	 * 分割的距离
	 */
	private int contourDist;

	public static final int POINT_LEN = 7;

	public CosplayFaceScale() {
		points = new PointF[POINT_LEN];
	}

	public int getContourDist() {
		return contourDist;
	}

	public String getName() {
		return name;
	}

	public PointF[] getPoints() {
		return points;
	}

	public int getSex() {
		return sex;
	}

	public void setContourDist(int contourDist) {
		this.contourDist = contourDist;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPoints(PointF[] points) {
		this.points = points;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}

}
