/*
 * Maps one credit mall row from JSON, renaming each Type-prefixed key and the Topics key to a
 * short field name.
 */
package com.nd.cosplay.ui.social.webapi.jsondata;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * One row of the credit mall: a material type (1 category, 2 make-up, 3 creation, 4 ...) and the
 * topics it offers.
 */
public class CreditMallInfo implements Serializable {
    private static final long serialVersionUID = 2040586139561376742L;

    @SerializedName("TypeId")
    private int id;
    @SerializedName("TypeCode")
    private int code;
    @SerializedName("TypeName")
    private String name;
    /**
     * Left null, not empty, when the reply has no Topics key, so callers must check before
     * iterating.
     */
    @SerializedName("Topics")
    private List<CreditMallTopicInfo> dataList;

    public int getId() {
        return id;
    }

    public int getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public List<CreditMallTopicInfo> getDataList() {
        return dataList;
    }
}
