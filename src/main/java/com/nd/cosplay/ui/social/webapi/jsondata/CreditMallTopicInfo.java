/*
 * Describes one item read from JSON: an id, code and name from keys prefixed with Topic, an image
 * path, an int credit count and two float amounts. Gson fills each field from its annotated key,
 * and missing keys keep defaults of 0 or null.
 */
package com.nd.cosplay.ui.social.webapi.jsondata;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CreditMallTopicInfo implements Serializable {
    private static final long serialVersionUID = -6134082347352103916L;

    /**
     * A float keeps about seven significant digits, so an integer above 16777216, such as
     * 16777217, is stored as 16777216; fractions such as 0.1 are not exact either.
     */
    @SerializedName("CashCreditsNum")
    private float cashCreditsNum;
    @SerializedName("TopicCode")
    private String code;
    /**
     * This count is an int while the other two amounts are floats, so a fractional CreditsNum such
     * as 1.5 makes Gson fail with a syntax error instead of truncating.
     */
    @SerializedName("CreditsNum")
    private int creditsNum;
    @SerializedName("TopicId")
    private long id;
    @SerializedName("TopicName")
    private String name;
    @SerializedName("OperateNum")
    private float operateNum;
    /**
     * The path is kept exactly as sent; no URL building happens in this class.
     */
    @SerializedName("SrcPath")
    private String srcPath;

    public float getCashCreditsNum() {
        return cashCreditsNum;
    }

    public String getCode() {
        return code;
    }

    public int getCreditsNum() {
        return creditsNum;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public float getOperateNum() {
        return operateNum;
    }

    public String getSrcPath() {
        return srcPath;
    }

    public void setCashCreditsNum(float cashCreditsNum) {
        this.cashCreditsNum = cashCreditsNum;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCreditsNum(int creditsNum) {
        this.creditsNum = creditsNum;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOperateNum(float operateNum) {
        this.operateNum = operateNum;
    }

    public void setSrcPath(String srcPath) {
        this.srcPath = srcPath;
    }

}
