package com.nd.cosplay.ui.cosplay.model;

/**
 * A hair-accessory entry: a mode string plus a file path. No other class shown here refers to this
 * type.
 */
public class Model_BeautyMakeUp$BeuatyMakeUpCoiffure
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
