package com.nd.cosplay.ui.cosplay.model;

/**
 * One makeup or hair entry: a mode name and the path of its file.
 */
public class Model_BeautyMakeUp$BeuatyMakeUpFaceData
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
