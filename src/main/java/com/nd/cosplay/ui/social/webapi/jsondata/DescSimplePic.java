/*
 * Holds one picture path read from the JSON key SrcPath; a missing key leaves it null, so callers
 * should check before using it.
 */
package com.nd.cosplay.ui.social.webapi.jsondata;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DescSimplePic implements Serializable {
    private static final long serialVersionUID = -8845572288607383086L;
    @SerializedName("SrcPath")
    private String mSrcPath;

    public String getSrcPath() {
        return mSrcPath;
    }

    public void setSrcPath(String srcPath) {
        this.mSrcPath = srcPath;
    }
}
