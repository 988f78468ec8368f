/*
 * Describes one downloadable file of a topic, filled either by Gson from the @SerializedName keys
 * or by parse from lowercase org.json keys. Besides the server fields it keeps local download
 * state: flag (1 when downloaded, which TopicInfo.downloadIsComplete checks), progress and
 * fileSize, none of which has a key mapping. Accessors assign and return fields directly.
 */
package com.nd.cosplay.ui.cosplay.jsondata;

import com.google.gson.annotations.SerializedName;
import com.nd.cosplay.app.CrashReporter;
import com.nd.cosplay.bean.BaseBean;

import org.json.JSONException;
import org.json.JSONObject;

public class TopicFile extends BaseBean {
    /**
     * serialVersionUID
     */
    private static final long serialVersionUID = -3510336788463792099L;

    //话题id
    @SerializedName("TopicId")
    private long topicId = 0;
    
    //图片checksum
    @SerializedName("IconCheckSum")
    private String iconCheckSum = "";

    //图片路径
    @SerializedName("FilePath")
    private String filePath = "";

    //图片Url
    @SerializedName("FileUrl")
    private String fileUrl = "";

    //是否删除
    @SerializedName("IsDel")
    private int isDel = 0;

    //创建时间
    @SerializedName("CreateTime")
    private String createTime = "";

    //修改时间
    @SerializedName("ModifyTime")
    private String modifyTime = "";

    //状态
    @SerializedName("Status")
    private int status = 1;
    
    //大小类型
    @SerializedName("SizeType")
    private long sizeType = 1;
    
    //下载标志，1表示已下载
    private int flag = 0;
    
    //进度
    private long progress = 0;
    
    //文件大小
    private long fileSize = 0;
    
    
    /**
     * Reads id, code, iconCheckSum, filePath, fileUrl, isDel and status. The value under code is
     * read as a long into topicId, so a non-numeric code falls back to 0. Status falls back to 0
     * here, not to the field default of 1, and sizeType, the times and the download state keep
     * their defaults. Malformed JSON is rethrown wrapped in CrashReporter. Example:
     * {"code":"12","isDel":1} gives topicId 12, isDel 1 and status 0.
     */
    public static TopicFile parse(final String jsonString) throws CrashReporter{
    	TopicFile topic = new TopicFile();

        try {
            JSONObject object = new JSONObject(jsonString);
            topic.setID(object.optLong("id", 0));
            topic.setTopicId(object.optLong("code", 0));
            topic.setIconCheckSum(object.optString("iconCheckSum", ""));
            topic.setFilePath(object.optString("filePath", ""));
            topic.setFileUrl(object.optString("fileUrl", ""));
            topic.setIsDel(object.optInt("isDel", 0));
            topic.setStatus(object.optInt("status", 0));
        } 
        catch (JSONException e) {
            throw CrashReporter.wrap(e);
        }

        return topic;
    }

    public String getCreateTime() {
        return this.createTime;
    }

    public String getFilePath() {
    	return this.filePath;
    }
    
    public long getFileSize() {
    	return this.fileSize;
    }
    
    public String getFileUrl() {
    	return this.fileUrl;
    }
    
    /**
     * 1 marks the file as downloaded; any other value, including the initial 0, counts as not
     * downloaded in TopicInfo.downloadIsComplete.
     */
    public int getFlag() {
    	return this.flag;
    }

    public String getIconCheckSum() {
        return this.iconCheckSum;
    }

    public int getIsDel() {
        return this.isDel;
    }

    public String getModifyTime() {
        return this.modifyTime;
    }

    /**
     * Local progress value that is not read from JSON; nothing here checks it against fileSize.
     */
    public long getProgress() {
    	return this.progress;
    }

    public long getSizeType() {
    	return this.sizeType;
    }
    
    public int getStatus() {
        return this.status;
    }

    public long getTopicId() {
        return this.topicId;
    }

    public void setCreateTime(String createtime) {
        this.createTime = createtime;
    }

    public void setFilePath(String filePath) {
    	this.filePath = filePath;
    }
    
    public void setFileSize(long fileSize) {
    	this.fileSize = fileSize;
    }
    
    public void setFileUrl(String fileUrl) {
    	this.fileUrl = fileUrl;
    }
    
    public void setFlag(int flag) {
    	this.flag = flag;
    }

    public void setIconCheckSum(String iconCheckSum) {
        this.iconCheckSum = iconCheckSum;
    }

    public void setIsDel(int isDel) {
        this.isDel = isDel;
    }

    public void setModifyTime(String modifytime) {
        this.modifyTime = modifytime;
    }

    public void setProgress(long progress) {
    	this.progress = progress;
    }

    public void setSizeType(long sizeType) {
    	this.sizeType = sizeType;
    }
    
    public void setStatus(int status) {
        this.status = status;
    }

    public void setTopicId(long topicId) {
        this.topicId = topicId;
    }
}
