/*
 * Holds one consignee record parsed by Gson: a Uin, its own AutoId, a contact name and phone, and
 * an address split into Area and Address. IsDefault is an int flag that the caller tests.
 */
package com.nd.cosplay.ui.social.webapi.jsondata;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * <b>描述</b>：获取收货人列表----GoodsAddress<br>
 */
public class GoodsAddress implements Serializable {

    private static final long serialVersionUID = -7558628034372377826L;

    @SerializedName("Uin")
    private long uin;

    @SerializedName("AutoId")
    private long autoId;

    @SerializedName("UserName")
    private String userName;

    @SerializedName("Phone")
    private String phone;

    @SerializedName("Area")
    private String area;

    @SerializedName("Address")
    private String address;

    @SerializedName("IsDefault")
    private int isDefault;

    public String getAddress() { return address; }

    /**
     * Joins area and address with no separator, so area "A1" and address "B2" give "A1B2". Both
     * must be non-null, because a null area, or a null address passed to concat, throws
     * NullPointerException.
     */
    public String getAddressDetail() { return area.concat(address); }

    public String getArea() { return area; }

    public long getAutoId() { return autoId; }

    public int getIsDefault() { return isDefault; }

    public String getPhone() { return phone; }

    public long getUin() { return uin; }

    public String getUserName() { return userName; }

    public void setAddress(String address) { this.address = address; }

    public void setArea(String area) { this.area = area; }

    public void setAutoId(long autoId) { this.autoId = autoId; }

    public void setIsDefault(int isDefault) { this.isDefault = isDefault; }

    public void setPhone(String phone) { this.phone = phone; }

    public void setUin(long uin) { this.uin = uin; }

    public void setUserName(String userName) { this.userName = userName; }

}
