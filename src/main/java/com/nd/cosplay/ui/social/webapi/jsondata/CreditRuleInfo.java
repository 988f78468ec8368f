/*
 * Credit rule row that, through its setters, can also be built or changed in code, not only read
 * from JSON.
 */
package com.nd.cosplay.ui.social.webapi.jsondata;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One credit rule: an action and the points it gives.
 */
public class CreditRuleInfo implements Serializable {
    private static final long serialVersionUID = 6618214939035346126L;

    @SerializedName("Name")
    private String name;
    /**
     * Gson leaves num at 0 if the key is missing.
     */
    @SerializedName("Num")
    private int num;

    public String getName() {
        return name;
    }

    public int getNum() {
        return num;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
