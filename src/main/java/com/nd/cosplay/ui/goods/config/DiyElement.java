/*
 * Holds one editable layout element that Gson reads from or writes as JSON, with each field bound
 * to a capitalised key by @SerializedName. It carries a property name, an operating rectangle
 * given by float X/Y and int length/width, four product or image strings, and float scale and
 * rotation values. Every field has a plain getter and setter with no checks, so any value, null
 * strings included, passes through unchanged. EditableDiyElement and GoodsDiyElement extend it,
 * and GoodsStock repeats its rectangle keys.
 */
package com.nd.cosplay.ui.goods.config;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DiyElement implements Serializable {
    /**
     * Java serialization checks this value, so changing it stops previously serialized instances
     * of this class and its subclasses from loading.
     */
    private static final long serialVersionUID = -7450495898210850917L;
    @SerializedName("PropName")
    private String propName;
    /**
     * X and Y are floats while length and width below are ints, so the JSON must give whole
     * numbers for the two sizes.
     */
    @SerializedName("DiyOperX")
    private float diyOperX;
    @SerializedName("DiyOperY")
    private float diyOperY;
    @SerializedName("DiyOperLength")
    private int diyOperLength;
    @SerializedName("DiyOperWidth")
    private int diyOperWidth;
    @SerializedName("DiyProduct")
    private String diyProduct;
    @SerializedName("DiyAlbumPic")
    private String diyAlbumPic;
    @SerializedName("DiyForeground")
    private String diyForeground;
    @SerializedName("DiyMaskImage")
    private String diyMaskImage;
    /**
     * Being primitives, the scale and rotation values read as 0 when their keys are missing, so a
     * missing scale does not mean 1.
     */
    @SerializedName("DiyScaleX")
    private float diyScaleX;
    @SerializedName("DiyScaleY")
    private float diyScaleY;
    @SerializedName("DiyRotate")
    private float diyRotate;

    public String getPropName() {
        return propName;
    }

    public void setDiyOperX(float diyOperX) {
        this.diyOperX = diyOperX;
    }

    public void setDiyOperLength(int diyOperLength) {
        this.diyOperLength = diyOperLength;
    }

    public void setPropName(String propName) {
        this.propName = propName;
    }

    public float getDiyOperX() {
        return diyOperX;
    }

    public void setDiyOperY(float diyOperY) {
        this.diyOperY = diyOperY;
    }

    public void setDiyOperWidth(int diyOperWidth) {
        this.diyOperWidth = diyOperWidth;
    }

    public void setDiyProduct(String diyProduct) {
        this.diyProduct = diyProduct;
    }

    public float getDiyOperY() {
        return diyOperY;
    }

    public void setDiyAlbumPic(String diyAlbumPic) {
        this.diyAlbumPic = diyAlbumPic;
    }

    public void setDiyScaleX(float diyScaleX) {
        this.diyScaleX = diyScaleX;
    }

    public int getDiyOperLength() {
        return diyOperLength;
    }

    public void setDiyForeground(String diyForeground) {
        this.diyForeground = diyForeground;
    }

    public void setDiyScaleY(float diyScaleY) {
        this.diyScaleY = diyScaleY;
    }

    public int getDiyOperWidth() {
        return diyOperWidth;
    }

    public void setDiyMaskImage(String diyMaskImage) {
        this.diyMaskImage = diyMaskImage;
    }

    public void setDiyRotate(float diyRotate) {
        this.diyRotate = diyRotate;
    }

    public String getDiyProduct() {
        return diyProduct;
    }

    public String getDiyAlbumPic() {
        return diyAlbumPic;
    }

    public String getDiyForeground() {
        return diyForeground;
    }

    public String getDiyMaskImage() {
        return diyMaskImage;
    }

    public float getDiyScaleX() {
        return diyScaleX;
    }

    public float getDiyScaleY() {
        return diyScaleY;
    }

    public float getDiyRotate() {
        return diyRotate;
    }
}
