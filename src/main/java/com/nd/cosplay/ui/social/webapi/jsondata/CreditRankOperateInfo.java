/*
 * Describes one entry in a credit ranking: an account's id, nickname, description, icon and point
 * value, each read from a JSON key that starts with Operate.
 */
package com.nd.cosplay.ui.social.webapi.jsondata;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CreditRankOperateInfo implements Serializable {
    private static final long serialVersionUID = -837689348393390953L;

    @SerializedName("OperateAccountDesc")
    private String accountDesc;
    /**
     * The key is spelled OperateAccounticon with a lower-case i; Gson matches names
     * case-sensitively, so only that exact spelling fills the field.
     */
    @SerializedName("OperateAccounticon")
    private String accountIcon;
    @SerializedName("OperateAccountId")
    private long accountId;
    @SerializedName("OperateAccountNickName")
    private String accountNickName;
    /**
     * Points are an int, so a value above 2147483647 makes parsing fail; a missing key gives 0.
     */
    @SerializedName("OperatePoint")
    private int point;

    public String getAccountDesc() {
        return accountDesc;
    }

    public String getAccountIcon() {
        return accountIcon;
    }

    public long getAccountId() {
        return accountId;
    }

    public String getAccountNickName() {
        return accountNickName;
    }

    public int getPoint() {
        return point;
    }

    public void setAccountDesc(String accountDesc) {
        this.accountDesc = accountDesc;
    }

    public void setAccountIcon(String accountIcon) {
        this.accountIcon = accountIcon;
    }

    public void setAccountId(long accountId) {
        this.accountId = accountId;
    }

    public void setAccountNickName(String accountNickName) {
        this.accountNickName = accountNickName;
    }

    public void setPoint(int point) {
        this.point = point;
    }
}
