/*
 * Carries two lists of mode-and-path pairs, one for coiffure and one for feature, both typed as
 * BeuatyMakeUpFaceData. The setters store the lists by reference and the getters return them
 * unchanged, so both stay null until set and edits to a returned list change this object.
 * BeuatyMakeUpCoiffure is a separate mode-and-path pair with its own field names.
 */
package com.nd.cosplay.ui.cosplay.model;

import com.nd.cosplay.bean.BaseBean;

import java.util.List;

/**
 * @ClassName: Model_BeautyMakeUp
 * @Description: 美化请求的列表
 */
public class Model_BeautyMakeUp extends BaseBean {

    private static final long serialVersionUID = 189050409515025L;
    
    private List<BeuatyMakeUpFaceData> coiffure;
    private List<BeuatyMakeUpFaceData> feature;

    /**
     * @return coiffure 发饰列表
     */
    public List<BeuatyMakeUpFaceData> getCoiffure() {
        return coiffure;
    }

    /**
     * @return feature 化妆列表
     */
    public List<BeuatyMakeUpFaceData> getFeature() {
        return feature;
    }

    /**
     * @param coiffure
     *       发饰列表
     */
    public void setCoiffure(List<BeuatyMakeUpFaceData> coiffure) {
        this.coiffure = coiffure;
    }

    /**
     * @param feature
     *       化妆列表
     */
    public void setFeature(List<BeuatyMakeUpFaceData> feature) {
        this.feature = feature;
    }

    /**
     * The fields are public and also have accessors, so callers can use either; both start null.
     */
    public static class BeuatyMakeUpFaceData
    {
        public String faceMode;
        public String facepath;

        public String getFaceMode() {
            return faceMode;
        }

        public String getFacepath() {
            return facepath;
        }

        public void setFaceMode(String faceMode) {
            this.faceMode = faceMode;
        }

        public void setFacepath(String facepath) {
            this.facepath = facepath;
        }
    }

    public static class BeuatyMakeUpCoiffure
    {
        public String coiffureModeString;
        public String coiffurePath;

        public String getCoiffureModeString() {
            return coiffureModeString;
        }

        public String getCoiffurePath() {
            return coiffurePath;
        }

        public void setCoiffureModeString(String coiffureModeString) {
            this.coiffureModeString = coiffureModeString;
        }

        public void setCoiffurePath(String coiffurePath) {
            this.coiffurePath = coiffurePath;
        }
    }
}
