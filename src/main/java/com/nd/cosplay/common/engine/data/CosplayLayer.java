/*
 * Holds the settings of one editable image layer: blend, file and layer-type codes, image name,
 * eye and mouth positions, rotation angles, brightness, contrast, scale, position, a
 * follow-the-face flag, a CosplayFaceParam and a list of CosplayFaceOutline. clone builds a new
 * layer whose face param and outline objects are fresh but whose outline point arrays are shared
 * with this layer. equals does not compare fields directly: it compares toString output, so only
 * what toString prints counts, and any object whose string matches is reported equal.
 */
package com.nd.cosplay.common.engine.data;

import java.util.ArrayList;
import java.util.List;

/**
 * Cosplay配置及数据
 * 
 */
public class CosplayLayer {
	/**
	 * 混合模式:Normal = 正常贴图模式,Possion = 泊送模式
	 * 
	 */
	public enum BlendMode {
		Normal, Possion
	}

	/**
	 * 文件编辑状态
	 * 
	 */
	public enum FileMode {
		Common, Project, Face
	}

	/**
	 * 可编辑图层的类型
	 * 
	 */
	public enum LayerType {
		Normal, FaceShape, Body, Hair, Hat,HeadWear;
	}

	/**
	 * blendMode (混合模式) Normal = 正常贴图模式, Possion = 泊送模式
	 */
	private int blendMode;

	/**
	 * fileMode (编辑文件的模式) Common = 默认模式(图片库),Project = 文件选择页面图片,Face = 脸部模式
	 * 
	 */
	private int fileMode;

	/**
	 * layerType (可编辑图层的类型) FaceShape = 脸像形状,Body = 上体编辑,Hair = 头发编辑
	 * 
	 */
	private int layerType;

	/**
	 * imgName (图片名称)
	 */
	private String imgName;

	/**
	 * eyeLeftX (脸部数据) 图片中左眼所在位置的X坐标
	 */
	private float eyeLeftX;

	/**
	 * eyeLeftY (脸部数据) 图片中左眼所在位置的Y坐标
	 */
	private float eyeLeftY;

	/**
	 * eyeDist (脸部数据) 图片中,左右眼的距离
	 */
	private float eyeDist;

	/**
	 * pitchAngle: 当前预览/编辑图片的俯仰角度
	 */
	private float pitchAngle;

	/**
	 * yawAngle: 当前预览/编辑图片的偏状角度
	 */
	private float yawAngle;

	/**
	 * rollAngree: 当前预览/编辑图片的水平角度
	 */
	private float rollAngree;

	/**
	 * bright and contrast are copied by clone and printed by toString, so both take part in
	 * equality.
	 */
	private float bright;

	private float contrast;
	/**
	 * scaleX 当前预览/编辑图片宽度缩放比例
	 */
	private float scaleX;

	/**
	 * scaleY 当前预览/编辑图片高度缩放比例
	 */
	private float scaleY;

	/**
	 * posX 当前预览/编辑图片的左边坐标
	 */
	private float posX;

	/**
	 * posY 当前预览/编辑图片的顶部坐标
	 */
	private float posY;

	/**
	 * synChangeByFace:(下属图层跟随脸型切换模式) 1=下属图层跟随面部切换
	 * 0=下属图层不跟随面部切换 例如眼睛和眉毛属于五官层，切换脸型时将随面部一起切换;而头发层则不随面部一起切换
	 */
	private int synChangeByFace;

	/**
	 * faceTypeName: 脸像形状类别(脸型坐标名称),用于做对应脸型切换
	 */
	private String faceTypeName;

	/**
	 * mouthMidX:图片中嘴角跟鼻尖的中间点的X坐标(对应faceParam中的faceMouthMidX)
	 */
	private float mouthMidX;

	/**
	 * mouthMidY:图片中嘴角跟鼻尖的中间点的Y坐标(对应faceParam中的faceMouthMidY)
	 */
	private float mouthMidY;

	/**
	 * ebs2mDist:图片中嘴角跟鼻尖的中间点，到背景设计稿设定的眼睛中间点的距离(对应faceParam中的faceEbs2mDist)
	 */
	private float ebs2mDist;

	/**
	 * faceParam: 脸部数据
	 */
	private CosplayFaceParam faceParam;

	/**
	 * faceOutlineData: 五官,脸型数据
	 */
	private List<CosplayFaceOutline> faceOutlineData;

	/**
	 * Copies every scalar and string field through the setters; strings are shared, which Java
	 * string immutability makes harmless. The face param and outline list are then rebuilt as new
	 * objects below.
	 */
	@Override
	public CosplayLayer clone() {
		CosplayLayer cl = new CosplayLayer();
		cl.setBlendMode(this.blendMode);
		cl.setFileMode(this.fileMode);
		cl.setLayerType(this.layerType);
		cl.setImgName(this.imgName);
		cl.setEyeLeftX(this.eyeLeftX);
		cl.setEyeLeftY(this.eyeLeftY);
		cl.setEyeDist(this.eyeDist);
		cl.setRollAngree(this.rollAngree);
		cl.setBright(this.bright);
		cl.setContrast(this.contrast);
		cl.setScaleX(this.scaleX);
		cl.setScaleY(this.scaleY);
		cl.setPosX(this.posX);
		cl.setPosY(this.posY);
		cl.setFaceTypeName(this.faceTypeName);
		cl.setPitchAngle(this.pitchAngle);
		cl.setYawAngle(this.yawAngle);
		cl.setRollAngree(this.rollAngree);
		cl.setMouthMidX(this.mouthMidX);
		cl.setMouthMidY(this.mouthMidY);
		cl.setEbs2mDist(this.ebs2mDist);
		cl.setSynChangeByFace(this.synChangeByFace);
		// A new CosplayFaceParam is attached even when this layer has none; that copy keeps its
		// defaults of null names and zero numbers, and since toString then prints a faceParam
		// section the original lacks, such a copy does not equal the original.
		CosplayFaceParam ff = new CosplayFaceParam();
		cl.setFaceParam(ff);
		// All sixteen fields are copied here, including faceJsonName and isAdjust, which toString
		// does not print.
		if (this.faceParam != null) {
			ff.setFaceJsonName(faceParam.getFaceJsonName());
			ff.setAdjust(faceParam.isAdjust());
			ff.setFaceSmallName(faceParam.getFaceSmallName());
			ff.setFaceName(faceParam.getFaceName());
			ff.setFaceMaskName(faceParam.getFaceMaskName());
			ff.setFaceLocalEyeLeftX(faceParam.getFaceLocalEyeLeftX());
			ff.setFaceLocalEyeLeftY(faceParam.getFaceLocalEyeLeftY());
			ff.setFaceEyeDist(faceParam.getFaceEyeDist());
			ff.setFaceRollAngree(faceParam.getFaceRollAngree());
			ff.setFaceTypeName(faceParam.getFaceTypeName());
			ff.setFaceLocalX(faceParam.getFaceLocalX());
			ff.setFaceLocalY(faceParam.getFaceLocalY());
			ff.setFaceMouthMidX(faceParam.getFaceMouthMidX());
			ff.setFaceMouthMidY(faceParam.getFaceMouthMidY());
			ff.setFaceEbs2mDist(faceParam.getFaceEbs2mDist());
			ff.setSex(faceParam.getSex());
		}
		// A null outline list stays null in the copy and an empty one becomes a new empty list;
		// each element must be non-null, because its getters are called without a check.
		if (this.faceOutlineData != null) {
			cl.setFaceOutlineData(new ArrayList<CosplayFaceOutline>());
			for (int i = 0; i < this.faceOutlineData.size(); i++) {
				CosplayFaceOutline ddf = this.faceOutlineData.get(i);
				CosplayFaceOutline fo = new CosplayFaceOutline();
				fo.setName(ddf.getName());
				// Only the array reference is copied, so both layers share the same PointF array
				// and the PointF objects in it, and moving a point through one layer moves it in
				// the other.
				fo.setPoints(ddf.getPoints());
				fo.setEyeLeftX(ddf.getEyeLeftX());
				fo.setEyeLeftY(ddf.getEyeLeftY());
				fo.setEyeDist(ddf.getEyeDist());
				fo.setMouthMidX(ddf.getMouthMidX());
				fo.setMouthMidY(ddf.getMouthMidY());
				fo.setEbs2mDist(ddf.getEbs2mDist());
				// Copies are appended in source order, so an index means the same outline in the
				// original and the clone.
				cl.getFaceOutlineData().add(fo);
			}
		}
		return cl;
	}

	/**
	 * No type check is made: any object with the same toString text counts as equal. pitchAngle,
	 * yawAngle, faceTypeName and faceOutlineData are not printed, so two layers differing only in
	 * yawAngle compare equal, while a null argument returns false.
	 */
	@Override
	public boolean equals(Object obj) {
		if (obj != null) {
			if (this.toString().equals(obj.toString())) {
				return true;
			}
		}
		return false;
	}

	public int getBlendMode() {
		return blendMode;
	}

	public float getBright() {
		return bright;
	}

	public float getContrast() {
		return contrast;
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

	public List<CosplayFaceOutline> getFaceOutlineData() {
		return faceOutlineData;
	}

	public CosplayFaceParam getFaceParam() {
		return faceParam;
	}

	public String getFaceTypeName() {
		return faceTypeName;
	}

	public int getFileMode() {
		return fileMode;
	}

	public String getImgName() {
		return imgName;
	}

	public int getLayerType() {
		return layerType;
	}

	public float getMouthMidX() {
		return mouthMidX;
	}

	public float getMouthMidY() {
		return mouthMidY;
	}

	public float getPitchAngle() {
		return pitchAngle;
	}

	public float getPosX() {
		return posX;
	}

	public float getPosY() {
		return posY;
	}

	public float getRollAngree() {
		return rollAngree;
	}

	public float getScaleX() {
		return scaleX;
	}

	public float getScaleY() {
		return scaleY;
	}

	public int getSynChangeByFace() {
		return synChangeByFace;
	}

	public float getYawAngle() {
		return yawAngle;
	}

	public void setBlendMode(int blendMode) {
		this.blendMode = blendMode;
	}

	public void setBright(float bri) {
		this.bright = bri;
	}

	public void setContrast(float cont) {
		this.contrast = cont;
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

	public void setFaceOutlineData(List<CosplayFaceOutline> faceOutlineData) {
		this.faceOutlineData = faceOutlineData;
	}

	public void setFaceParam(CosplayFaceParam faceParam) {
		this.faceParam = faceParam;
	}

	public void setFaceTypeName(String faceTypeName) {
		this.faceTypeName = faceTypeName;
	}

	public void setFileMode(int fileMode) {
		this.fileMode = fileMode;
	}

	public void setImgName(String imgName) {
		this.imgName = imgName;
	}

	public void setLayerType(int layerType) {
		this.layerType = layerType;
	}

	public void setMouthMidX(float mouthMidX) {
		this.mouthMidX = mouthMidX;
	}

	public void setMouthMidY(float mouthMidY) {
		this.mouthMidY = mouthMidY;
	}

	public void setPitchAngle(float pitchAngle) {
		this.pitchAngle = pitchAngle;
	}

	public void setPosX(float posX) {
		this.posX = posX;
	}

	public void setPosY(float posY) {
		this.posY = posY;
	}

	public void setRollAngree(float rollAngree) {
		this.rollAngree = rollAngree;
	}

	public void setScaleX(float scaleX) {
		this.scaleX = scaleX;
	}

	public void setScaleY(float scaleY) {
		this.scaleY = scaleY;
	}

	public void setSynChangeByFace(int synChangeByFace) {
		this.synChangeByFace = synChangeByFace;
	}

	public void setYawAngle(float yawAngle) {
		this.yawAngle = yawAngle;
	}

	/**
	 * Writes one "name:value" line for each of eighteen layer fields, then the face param's lines
	 * after a "faceParam:" label. Floats use Java's default form, so posX 10f prints "posX:10.0",
	 * and a null imgName prints "imgName:null". Because equals relies on this text, adding or
	 * removing a line here changes which layers count as equal.
	 */
	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("blendMode:");
		sb.append(blendMode);
		sb.append("\nfileMode:");
		sb.append(fileMode);
		sb.append("\nlayerType:");
		sb.append(layerType);
		sb.append("\nimgName:");
		sb.append(imgName);
		sb.append("\neyeLeftX:");
		sb.append(eyeLeftX);
		sb.append("\neyeLeftY:");
		sb.append(eyeLeftY);
		sb.append("\neyeDist:");
		sb.append(eyeDist);
		sb.append("\nrollAngree:");
		sb.append(rollAngree);
		sb.append("\nbright:");
		sb.append(bright);
		sb.append("\ncontrast:");
		sb.append(contrast);
		sb.append("\nscaleX:");
		sb.append(scaleX);
		sb.append("\nscaleY:");
		sb.append(scaleY);
		sb.append("\nposX:");
		sb.append(posX);
		sb.append("\nposY:");
		sb.append(posY);
		sb.append("\nsynChangeByFace:");
		sb.append(synChangeByFace);
		sb.append("\nmouthMidX:");
		sb.append(mouthMidX);
		sb.append("\nmouthMidY:");
		sb.append(mouthMidY);
		sb.append("\nebs2mDist:");
		sb.append(ebs2mDist);
		// With no face param the section is left out entirely rather than printed as null.
		if (faceParam != null) {
			sb.append("\nfaceParam:");
			sb.append(faceParam.toString());
		}
		return sb.toString();
	}
}
