/*
 * Holds one user row of a fan list, which Gson fills from the FansNum, Id, Icon, IsAdmin,
 * IsFollow, NickName and PicNum keys. IsAdmin and IsFollow are ints, not booleans, so callers test
 * them against numbers.
 */
package com.nd.cosplay.ui.social.webapi.jsondata;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Fan implements Serializable {

    private static final long serialVersionUID = -4880775221554039050L;

    @SerializedName("FansNum")
    private int fansNum;
    /**
     * Read as long; its accessors use the capitalised names getID and setID.
     */
    @SerializedName("Id")
    private long ID;
    @SerializedName("Icon")
    private String Icon;
    @SerializedName("IsAdmin")
    private int isAdmin;
    @SerializedName("IsFollow")
    private int isFollow;
    /**
     * The accessors are getNickname and setNickname, whose case differs from the NickName field
     * and JSON key.
     */
    @SerializedName("NickName")
    private String NickName;
    @SerializedName("PicNum")
    private int picNum;

    public int getFansNum() { return fansNum; }

    public long getID() { return ID; }

    public String getIcon() { return Icon; }

    public int getIsAdmin() { return isAdmin; }

    public int getIsFollow() { return isFollow; }

    public String getNickname() { return NickName; }

    public int getPicNum() { return picNum; }

    public void setFansNum(int fansNum) { this.fansNum = fansNum; }

    public void setID(long id) { ID = id; }

    public void setIcon(String icon) { Icon = icon; }

    public void setIsAdmin(int isAdmin) { this.isAdmin = isAdmin; }

    public void setIsFollow(int isFollow) { this.isFollow = isFollow; }

    public void setNickname(String nickname) { NickName = nickname; }

    public void setPicNum(int picNum) { this.picNum = picNum; }

}
