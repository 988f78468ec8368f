/*
 * Holds one file record of a face topic as Gson parses it, tied to a topic by TopicId, plus a
 * local downloaded flag that no annotation names. FaceTopicFileJsonData carries a list of these
 * directly. Status and IsDel stay raw ints, and their meaning is decided by the caller.
 */
package com.nd.cosplay.ui.social.webapi.jsondata;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * <b>描述</b>：FaceStar文件数据<br>
 */
public class FaceTopicFileData implements Serializable {

    private static final long serialVersionUID = 9111166521865511555L;

    @SerializedName("TopicId")
    private long topicId;

    @SerializedName("CreateTime")
    private String createTime;

    @SerializedName("AutoId")
    private long autoId;

    @SerializedName("FilePath")
    private String filePath;

    @SerializedName("Status")
    private int status;
    
    @SerializedName("ModifyTime")
    private String modifyTime;

    @SerializedName("FileUrl")
    private String fileUrl;

    /**
     * Kept as the parsed string; nothing in this class compares it against file contents.
     */
    @SerializedName("IconCheckSum")
    private String iconCheckSum;
    
    @SerializedName("IsDel")
    private int isDel;
    
    //是否下载
    private boolean downloaded = false;

    public long getAutoId() { return autoId; }

    public String getCreateTime() { return createTime; }

    public boolean getDownloaded() { return downloaded; }

    public String getFilePath() { return filePath; }

    public String getFileUrl() { return fileUrl; }

    public String getIconCheckSum() { return iconCheckSum; }

    public int getIsDel() { return isDel; }

    public String getModifyTime() { return modifyTime; }

    public int getStatus() { return status; }

    public long getTopicId() { return topicId; }

    public void setAutoId(long autoId) { this.autoId = autoId; }

    public void setCreateTime(String createTime) { this.createTime = createTime; }

    public void setDownloaded(boolean downloaded) { this.downloaded = downloaded; }

    public void setFilePath(String filePath) { this.filePath = filePath; }

    public void setFileUrl(String fileUrl) { this.fileUrl = fileUrl; }

    public void setIconCheckSum(String iconCheckSum) { this.iconCheckSum = iconCheckSum; }

    public void setIsDel(int isDel) { this.isDel = isDel; }

    public void setModifyTime(String modifyTime) { this.modifyTime = modifyTime; }

    public void setStatus(int status) { this.status = status; }

    public void setTopicId(long topicId) { this.topicId = topicId; }

}
