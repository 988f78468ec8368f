package com.nd.cosplay.ui.cosplay.model;

import com.nd.cosplay.bean.BaseBean;

import java.util.List;

/**
 * @ClassName: Model_BeautyMakeUp
 * @Description: 美化请求的列表
 */
public class Model_BeautyMakeUp extends BaseBean {

    private static final long serialVersionUID = 189050409515025L;
    
    /**
     * Both lists hold the same face-data type; they are null until they are set.
     */
    private List<Model_BeautyMakeUp$BeuatyMakeUpFaceData> coiffure;
    private List<Model_BeautyMakeUp$BeuatyMakeUpFaceData> feature;

    /**
     * @return coiffure 发饰列表
     */
    public List<Model_BeautyMakeUp$BeuatyMakeUpFaceData> getCoiffure() {
        return coiffure;
    }

    /**
     * @return feature 化妆列表
     */
    public List<Model_BeautyMakeUp$BeuatyMakeUpFaceData> getFeature() {
        return feature;
    }

    /**
     * @param coiffure
     *       发饰列表
     */
    public void setCoiffure(List<Model_BeautyMakeUp$BeuatyMakeUpFaceData> coiffure) {
        this.coiffure = coiffure;
    }

    /**
     * @param feature
     *       化妆列表
     */
    public void setFeature(List<Model_BeautyMakeUp$BeuatyMakeUpFaceData> feature) {
        this.feature = feature;
    }
    
    

}
