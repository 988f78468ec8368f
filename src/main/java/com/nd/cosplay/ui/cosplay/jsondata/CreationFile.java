/*
 * Template file record for a topic. Gson fills the icon checksum, file URL, times and status from
 * their annotated keys. topicId, filePath, progress and fileSize have no key annotation. Every
 * field has a setter.
 */
package com.nd.cosplay.ui.cosplay.jsondata;

import com.google.gson.annotations.SerializedName;
import com.nd.cosplay.bean.BaseBean;

/**
 * 话题 模板信息
 *
 */
public class CreationFile extends BaseBean {
	private static final long serialVersionUID = 6300357795881314928L;
	private long topicId = 0;
	@SerializedName("IconCheckSum")
	private String iconCheckSum = "";
	private String filePath = "";
	
	@SerializedName("FileUrl")
	private String fileUrl = "";
	@SerializedName("CreateTime")
	private String createTime = "";
	@SerializedName("ModifyTime")
	private String modifyTime = "";
	/**
	 * Status defaults to 1 when its key is missing.
	 */
	@SerializedName("Status")
	private int status = 1;
	/**
	 * progress and fileSize both start at 0 until set; nothing in this class relates one to the
	 * other.
	 */
	private long progress = 0;
	private long fileSize = 0;

	public String getCreateTime() {
		return createTime;
	}

	public String getFilePath() {
		return filePath;
	}

	public long getFileSize() {
		return fileSize;
	}

	public String getFileUrl() {
		return fileUrl;
	}

	public String getIconCheckSum() {
		return iconCheckSum;
	}

	public String getModifyTime() {
		return modifyTime;
	}

	public long getProgress() {
		return progress;
	}

	public int getStatus() {
		return status;
	}

	public long getTopicId() {
		return topicId;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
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

	public void setIconCheckSum(String iconCheckSum) {
		this.iconCheckSum = iconCheckSum;
	}

	public void setModifyTime(String modifyTime) {
		this.modifyTime = modifyTime;
	}

	public void setProgress(long progress) {
		this.progress = progress;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setTopicId(long topicId) {
		this.topicId = topicId;
	}
}
