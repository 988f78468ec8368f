/*
 * Read-only mapping of one stock entry: an id, an int DIY flag, the same operating-rectangle keys
 * as DiyElement, a mask image, a name and two int display values. With no setters, its contents
 * come only from deserialization.
 */
package com.nd.cosplay.ui.goods.config;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GoodsStock implements Serializable {
    private static final long serialVersionUID = -4541376445942094908L;

    @SerializedName("AutoId")
    private long autoId;
    /**
     * An int rather than a boolean, matching the numeric JSON flag; it reads as 0 when the key is
     * missing.
     */
    @SerializedName("IsDIY")
    private int isDiy;
    @SerializedName("DiyOperX")
    private float diyOperX;
    @SerializedName("DiyOperY")
    private float diyOperY;
    @SerializedName("DiyOperLength")
    private int diyOperLength;
    @SerializedName("DiyOperWidth")
    private int diyOperWidth;
    /**
     * Bound to MaskImage, not the DiyMaskImage key that DiyElement uses, so the same JSON object
     * does not fill both fields.
     */
    @SerializedName("MaskImage")
    private String maskImage;
    @SerializedName("Name")
    private String name;
    @SerializedName("ShowExtend")
    private int showExtend;
    @SerializedName("ShowOrder")
    private int showOrder;

    public long getAutoId() {
        return autoId;
    }

    public int getIsDiy() {
        return isDiy;
    }

    public float getDiyOperX() {
        return diyOperX;
    }

    public float getDiyOperY() {
        return diyOperY;
    }

    public int getDiyOperLength() {
        return diyOperLength;
    }

    public int getDiyOperWidth() {
        return diyOperWidth;
    }

    public String getMaskImage() {
        return maskImage;
    }

    public String getName() {
        return name;
    }

    public int getShowExtend() {
        return showExtend;
    }

    public int getShowOrder() {
        return showOrder;
    }
}
