/*
 * Holds one user entry that Gson fills from the Uin, UserName, NickName and Desc keys, plus a
 * Faces array read as a list of FaceTopicData. Each @SerializedName fixes the exact JSON key, so a
 * Java field can be renamed freely, but changing an annotation string stops that key from being
 * read.
 */
package com.nd.cosplay.ui.social.webapi.jsondata;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * <b>描述</b>：FaceStar专辑数据<br>
 */
public class FaceStarTopicData implements Serializable {

    private static final long serialVersionUID = -8384423300943222750L;
    
    /**
     * Stays null when the Faces key is absent, so callers must check it before iterating.
     */
    @SerializedName("Faces")
    private List<FaceTopicData> dataList; // 专辑列表

    @SerializedName("Uin")
    private long uin;

    @SerializedName("UserName")
    private String userName;

    @SerializedName("Desc")
    private String desc;

    @SerializedName("NickName")
    private String nickName;

    public static long getSerialversionuid() { return serialVersionUID; }

    public List<FaceTopicData> getDataList() { return dataList; }

    public String getDesc() { return desc; }

    public String getNickName() { return nickName; }

    public long getUin() { return uin; }

    public String getUserName() { return userName; }

    public void setDataList(List<FaceTopicData> dataList) { this.dataList = dataList; }

    public void setDesc(String desc) { this.desc = desc; }

    public void setNickName(String nickName) { this.nickName = nickName; }

    public void setUin(long uin) { this.uin = uin; }

    public void setUserName(String userName) { this.userName = userName; }

}
