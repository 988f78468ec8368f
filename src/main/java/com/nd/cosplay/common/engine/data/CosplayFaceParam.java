/*
 * Carries the face data attached to one CosplayLayer: source json and layout names, left-eye
 * position, eye distance, roll angle, mouth midpoint, eye-to-mouth distance, face type name, local
 * base size, sex and an adjust flag. Every field is a plain property with no checks; strings start
 * null, numbers 0 and the flag false. CosplayLayer.clone copies all sixteen fields into a fresh
 * instance, and CosplayLayer.toString embeds this object's toString, which is the text
 * CosplayLayer.equals compares.
 */
package com.nd.cosplay.common.engine.data;

/**
 * 脸部数据
 * 
 */
public class CosplayFaceParam {
	/**
	 * 脸部所属的json文件名称
	 */
	private String faceJsonName;

	/**
	 * 所属布局小名称
	 */
	private String faceSmallName;

	/**
	 * 所属布局大名称
	 */
	private String faceName;

	/**
	 * 所属布局名称
	 */
	private String faceMaskName;

	/**
	 * 所属布局中左眼的X坐标
	 */
	private float faceLocalEyeLeftX;

	/**
	 * 所属布局中左眼的Y坐标
	 */
	private float faceLocalEyeLeftY;

	/**
	 * 所属布局中眼睛的距离
	 */
	private float faceEyeDist;

	/**
	 * 所属布局中人脸的旋转角度
	 */
	private float faceRollAngree;

	/** 脸形切换所需要的参数 */
	private float faceMouthMidX, faceMouthMidY, faceEbs2mDist;

	/** 是否启用自动调整脸型 */
	private boolean isAdjust;

	/**
	 * 此脸像类型名称(脸形切换)
	 */
	private String faceTypeName;

	/**
	 * 此脸像原始宽度的基准
	 */
	private float faceLocalX;

	/**
	 * 此脸像原始高度的基准
	 */
	private float faceLocalY;
	
	/**
	 * 保存当时脸型性别
	 */
	private int sex;

	public float getFaceEbs2mDist() {
		return faceEbs2mDist;
	}

	public float getFaceEyeDist() {
		return faceEyeDist;
	}

	public String getFaceJsonName() {
		return faceJsonName;
	}

	public float getFaceLocalEyeLeftX() {
		return faceLocalEyeLeftX;
	}

	public float getFaceLocalEyeLeftY() {
		return faceLocalEyeLeftY;
	}

	public float getFaceLocalX() {
		return faceLocalX;
	}

	public float getFaceLocalY() {
		return faceLocalY;
	}

	public String getFaceMaskName() {
		return faceMaskName;
	}

	public float getFaceMouthMidX() {
		return faceMouthMidX;
	}

	public float getFaceMouthMidY() {
		return faceMouthMidY;
	}

	public String getFaceName() {
		return faceName;
	}

	public float getFaceRollAngree() {
		return faceRollAngree;
	}

	public String getFaceSmallName() {
		return faceSmallName;
	}

	public String getFaceTypeName() {
		return faceTypeName;
	}

	/**
	 * The isAdjust flag is missing from toString, so it does not take part in CosplayLayer
	 * equality.
	 */
	public boolean isAdjust() {
		return isAdjust;
	}

	public void setAdjust(boolean isAdjust) {
		this.isAdjust = isAdjust;
	}

	public void setFaceEbs2mDist(float faceEbs2mDist) {
		this.faceEbs2mDist = faceEbs2mDist;
	}

	public void setFaceEyeDist(float faceEyeDist) {
		this.faceEyeDist = faceEyeDist;
	}

	public void setFaceJsonName(String faceJsonName) {
		this.faceJsonName = faceJsonName;
	}

	public void setFaceLocalEyeLeftX(float faceLocalEyeLeftX) {
		this.faceLocalEyeLeftX = faceLocalEyeLeftX;
	}

	public void setFaceLocalEyeLeftY(float faceLocalEyeLeftY) {
		this.faceLocalEyeLeftY = faceLocalEyeLeftY;
	}

	public void setFaceLocalX(float faceLocalX) {
		this.faceLocalX = faceLocalX;
	}

	public void setFaceLocalY(float faceLocalY) {
		this.faceLocalY = faceLocalY;
	}

	public void setFaceMaskName(String faceMaskName) {
		this.faceMaskName = faceMaskName;
	}

	public void setFaceMouthMidX(float faceMouthMidX) {
		this.faceMouthMidX = faceMouthMidX;
	}

	public void setFaceMouthMidY(float faceMouthMidY) {
		this.faceMouthMidY = faceMouthMidY;
	}

	public void setFaceName(String faceName) {
		this.faceName = faceName;
	}

	public void setFaceRollAngree(float faceRollAngree) {
		this.faceRollAngree = faceRollAngree;
	}

	public void setFaceSmallName(String faceSmallName) {
		this.faceSmallName = faceSmallName;
	}

	public void setFaceTypeName(String faceTypeName) {
		this.faceTypeName = faceTypeName;
	}

	public int getSex() {
		return sex;
	}

	/**
	 * Any int is accepted; no range is checked against the Boy, Girl and Common kinds named on the
	 * other face classes.
	 */
	public void setSex(int sex) {
		this.sex = sex;
	}

	/**
	 * Builds one "name:value" line per field for fourteen fields joined by newlines, with no
	 * trailing newline, so CosplayLayer can append it directly. faceJsonName is left out as well,
	 * so params differing only in it print the same. Null strings print as "null" and floats use
	 * Java's default form, for example faceEyeDist 42f gives the line "faceEyeDist:42.0".
	 */
	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		// The first label has no leading newline and each later label starts with one, so the
		// lines come out in exactly the order appended here.
		sb.append("faceSmallName:");
		sb.append(faceSmallName);
		sb.append("\nfaceName:");
		sb.append(faceName);
		sb.append("\nfaceMaskName:");
		sb.append(faceMaskName);
		sb.append("\nfaceLocalEyeLeftX:");
		sb.append(faceLocalEyeLeftX);
		sb.append("\nfaceLocalEyeLeftY:");
		sb.append(faceLocalEyeLeftY);
		sb.append("\nfaceEyeDist:");
		sb.append(faceEyeDist);
		sb.append("\nfaceRollAngree:");
		sb.append(faceRollAngree);
		sb.append("\nfaceTypeName:");
		sb.append(faceTypeName);
		sb.append("\nfaceLocalX:");
		sb.append(faceLocalX);
		sb.append("\nfaceLocalY:");
		sb.append(faceLocalY);
		sb.append("\nfaceMouthMidX:");
		sb.append(faceMouthMidX);
		sb.append("\nfaceMouthMidY:");
		sb.append(faceMouthMidY);
		sb.append("\nfaceEbs2mDist:");
		sb.append(faceEbs2mDist);
		sb.append("\nsex:");
		sb.append(sex);
		return sb.toString();
	}

}
