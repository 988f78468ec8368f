/*
 * A detection front end that holds a result callback and a list of per-face data. In this class,
 * detect does nothing, while detectSimple, detectSimpleCamera and getLandmarkObj return null; only
 * the list and callback accessors carry state.
 */
package com.nd.cosplay.common.engine.face;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class FaceDetect {
    protected FaceDetectListener callback=null;
    /**
     * Starts as an empty list. setFaceppDetectData swaps in the caller's list itself, and
     * getFaceDetectDatas hands that same list back, so changes made by either side show through.
     */
    protected List<FaceDetectData> faceDetectDatas = new ArrayList<FaceDetectData>();

    public void detect(Bitmap bitmap){

    }

    public String detectSimple(Bitmap bitmap){
        return null;
    }

    //拍照使用
    public String detectSimpleCamera(byte[] data, int w, int h, int dir, int orient){
        return  null;
    }

    public List<FaceDetectData> getFaceDetectDatas() {
        return faceDetectDatas;
    }

    public JSONObject getLandmarkObj(String content){
        return null;
    }

    public FaceDetectListener getCallback() {
        return callback;
    }

    public void setCallback(FaceDetectListener callback) {
        this.callback = callback;
    }

    public void setFaceppDetectData(List<FaceDetectData> faceDetectDatas) {
        this.faceDetectDatas = faceDetectDatas;
    }
}
