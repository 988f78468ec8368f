/*
 * Maps one value entry of a dynamic property from JSON, tying its own AutoId to a property id
 * through DynPropId and carrying a main and an extended string value.
 */
package com.nd.cosplay.ui.goods.config;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DynamicPropValue implements Serializable {
    private static final long serialVersionUID = 379559111084850566L;
    @SerializedName("AutoId")
    private long autoId;
    @SerializedName("DynPropId")
    private long dynPropId;
    @SerializedName("Value")
    private String value;
    @SerializedName("ExtendValue")
    private String extendValue;
    /**
     * Kept as an int, as in the JSON; setIsDefault is the only setter, so this is the one field
     * code can change after parsing.
     */
    @SerializedName("IsDefault")
    private int isDefault;

    public long getAutoId() {
        return autoId;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }

    public long getDynPropId() {
        return dynPropId;
    }

    public String getValue() {
        return value;
    }

    public String getExtendValue() {
        return extendValue;
    }

    public int getIsDefault() {
        return isDefault;
    }
}
