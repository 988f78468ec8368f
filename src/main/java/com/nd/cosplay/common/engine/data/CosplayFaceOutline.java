/*
 * Holds one named outline: a PointF array plus the left-eye position, eye distance, mouth midpoint
 * and eye-to-mouth distance that CosplayLayer keeps per layer in its faceOutlineData list. The
 * constructor leaves points null, so it stays null until setPoints is called; the six float extras
 * start at 0. CosplayLayer.clone copies these fields one by one but reuses the same points array.
 */
package com.nd.cosplay.common.engine.data;

import android.graphics.PointF;

/**
 * 脸形数据
 * 
 */
public class CosplayFaceOutline {
	/**
	 * 脸像类型名称
	 */
	private String name;

	/**
	 * 分裂后的各个坐标点
	 */
	private PointF[] points;

	/**
	 * 一些另外的辅助数据
	 */
	private float eyeLeftX = 0, eyeLeftY = 0, eyeDist = 0,
			mouthMidX = 0, mouthMidY = 0, ebs2mDist = 0;

	public static final int POINT_LEN = 7;

	public CosplayFaceOutline() {
	}

	public float getEbs2mDist() {
		return ebs2mDist;
	}

	public float getEyeDist() {
		return eyeDist;
	}

	public float getEyeLeftX() {
		return eyeLeftX;
	}

	public float getEyeLeftY() {
		return eyeLeftY;
	}

	public float getMouthMidX() {
		return mouthMidX;
	}

	public float getMouthMidY() {
		return mouthMidY;
	}

	public String getName() {
		return name;
	}

	public PointF[] getPoints() {
		return points;
	}

	public void setEbs2mDist(float ebs2mDist) {
		this.ebs2mDist = ebs2mDist;
	}

	public void setEyeDist(float eyeDist) {
		this.eyeDist = eyeDist;
	}

	public void setEyeLeftX(float leftX) {
		this.eyeLeftX = leftX;
	}

	public void setEyeLeftY(float leftY) {
		this.eyeLeftY = leftY;
	}

	public void setMouthMidX(float midX) {
		this.mouthMidX = midX;
	}

	public void setMouthMidY(float midY) {
		this.mouthMidY = midY;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * The caller's array itself is stored, so later changes to it show through getPoints and in
	 * any clone that shares it.
	 */
	public void setPoints(PointF[] points) {
		this.points = points;
	}
}
