/*
 * Holds one face entry from a Faces JSON array, filled by Gson through the @SerializedName keys;
 * FaceStarTopicData and FaceTopicList both use it as their element type. CreateTime and ModifyTime
 * stay raw strings, so any parsing or comparison of those times is left to the caller.
 */
package com.nd.cosplay.ui.social.webapi.jsondata;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * <b>描述</b>：表情专辑数据<br>
 */
public class FaceTopicData implements Serializable {

    private static final long serialVersionUID = 7673772588090628028L;

    @SerializedName("FaceCode")
    private String faceCode;

    @SerializedName("PicPath")
    private String picPath;

    @SerializedName("FaceName")
    private String faceName;

    @SerializedName("Desc")
    private String desc;

    /**
     * Id and Uin are read as long, so JSON numbers beyond the 32-bit range still parse; a missing
     * key leaves 0.
     */
    @SerializedName("Id")
    private long id;

    @SerializedName("Uin")
    private long uin;

    @SerializedName("CreateTime")
    private String createTime;

    @SerializedName("ModifyTime")
    private String modifyTime;

    /**
     * Returns the serialization constant, which is the class version and carries nothing from the
     * JSON.
     */
    public static long getSerialversionuid() { return serialVersionUID; }

    public String getCreateTime() { return createTime; }

    public String getDesc() { return desc; }

    public String getFaceCode() { return faceCode; }

    public String getFaceName() { return faceName; }

    public long getId() { return id; }

    public String getModifyTime() { return modifyTime; }

    public String getPicPath() { return picPath; }

    public long getUin() { return uin; }

    public void setCreateTime(String createTime) { this.createTime = createTime; }

    public void setDesc(String desc) { this.desc = desc; }

    public void setFaceCode(String faceCode) { this.faceCode = faceCode; }

    public void setFaceName(String faceName) { this.faceName = faceName; }

    public void setId(long id) { this.id = id; }

    public void setModifyTime(String modifyTime) { this.modifyTime = modifyTime; }

    public void setPicPath(String picPath) { this.picPath = picPath; }

    public void setUin(long uin) { this.uin = uin; }

}
