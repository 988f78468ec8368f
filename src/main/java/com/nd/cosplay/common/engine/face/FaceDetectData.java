/*
 * Holds the measurements of one detected face: the raw response JSON, face size and centre, eye
 * and mouth points, a glasses flag, image size, roll and yaw angles and sex. Each field has a
 * getter and setter that do no checks or conversions. FacePath reads the JSON, whose "result"
 * array holds objects with a "landmark" map, and writes the eye fields back through resetFaceData.
 * Every field starts at zero, false or null except sex.
 */
package com.nd.cosplay.common.engine.face;

import org.json.JSONObject;

public class FaceDetectData {
    //返回的json对象
    private JSONObject jsonObj;
    //人脸大小
    private float width;
    private float height;
    private float relcenterX;
    /**
     * FacePath.resetFaceData sets each eye X to the midpoint of that eye's two corner x values and
     * each eye Y to one corner's y. These stay in the JSON's own units, not bitmap pixels.
     */
    private float leftEyeX;
    private float leftEyeY;
    private float rightEyeX;
    private float rightEyeY;
    private boolean isglass;
    private float centerX,centerY;
    private float mouthMidX,mouthMidY;
    //图像大小
    private float imgwidth;
    private float imgheight;
    //横向旋转角度
    private float rollAngle;
    //面部左右偏移
    private float yawAngle;
    //性别
    private int sex = 1;

    public float getCenterX() {
        return centerX;
    }

    public float getCenterY() {
        return centerY;
    }

    public float getHeight() {
        return height;
    }

    public float getImgheight() {
        return imgheight;
    }

    public float getImgwidth() {
        return imgwidth;
    }

    public JSONObject getJsonObject() {
        return jsonObj;
    }

    public float getLeftEyeX() {
        return leftEyeX;
    }

    public float getLeftEyeY() {
        return leftEyeY;
    }

    public float getMouthMidX() {
        return mouthMidX;
    }

    public float getMouthMidY() {
        return mouthMidY;
    }


    public float getRelcenterX() {
        return relcenterX;
    }

    public float getRightEyeX() {
        return rightEyeX;
    }

    public float getRightEyeY() {
        return rightEyeY;
    }

    public float getRollAngle() {
        return rollAngle;
    }

    /**
     * Returns 1 until setSex is called, because the field starts at 1 rather than 0.
     */
    public int getSex() {
        return sex;
    }

    public float getWidth() {
        return width;
    }

    public float getYawAngle() {
        return yawAngle;
    }

    public boolean isIsglass() {
        return isglass;
    }

    public void setCenterX(float centerX) {
        this.centerX = centerX;
    }

    public void setCenterY(float centerY) {
        this.centerY = centerY;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public void setImgheight(float imgheight) {
        this.imgheight = imgheight;
    }

    public void setImgwidth(float imgwidth) {
        this.imgwidth = imgwidth;
    }

    public void setIsglass(boolean isglass) {
        this.isglass = isglass;
    }

    /**
     * Keeps the reference, not a copy, so later edits to the JSONObject are seen by FacePath.
     */
    public void setJsonObj(JSONObject jsonobj) {
        this.jsonObj = jsonobj;
    }

    public void setLeftEyeX(float leftEyeX) {
        this.leftEyeX = leftEyeX;
    }

    public void setLeftEyeY(float leftEyeY) {
        this.leftEyeY = leftEyeY;
    }

    public void setMouthMidX(float mouthMidX) {
        this.mouthMidX = mouthMidX;
    }

    public void setMouthMidY(float mouthMidY) {
        this.mouthMidY = mouthMidY;
    }

    public void setRelcenterX(float relcenterX) {
        this.relcenterX = relcenterX;
    }

    public void setRightEyeX(float rightEyeX) {
        this.rightEyeX = rightEyeX;
    }

    public void setRightEyeY(float rightEyeY) {
        this.rightEyeY = rightEyeY;
    }

    public void setRollAngle(float rollAngle) {
        this.rollAngle = rollAngle;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public void setYawAngle(float yawAngle) {
        this.yawAngle = yawAngle;
    }
}
