/*
 * Bean for a file known both by a path relative to AppConfig2.localDir and by a remote URL and
 * numeric file id, plus an integer flag. parse builds one from all four values, and checkisExist
 * tests for the local copy.
 */
package com.nd.cosplay.bean;

import com.nd.cosplay.app.AppConfig2;

import java.io.File;

public class FileBaseBean extends BaseBean{

	private static final long serialVersionUID = -3510336788463792099L;
	private String filePath = "", fileUrl = "";
	private long fileId = 0;
	private int flag = 0;
	
	public long getFileID() {
		return fileId;
	}

	public String getFilePath() {
		return filePath;
	}

	public String getFileUrl() {
		return fileUrl;
	}
	
	public int getFlag() {
		return flag;
	}
	
	public void setFileID(long id) {
		fileId = id;
	}
	
	public void setFilePath(String path) {
		filePath = path;
	}
	
	public void setFileUrl(String url) {
		fileUrl = url;
	}
	
	public void setFlag(int f) {
		flag = f;
	}

	/**
	 * Returns true only when the path is non-null and non-empty and the joined path names an
	 * existing regular file, so a directory gives false.
	 */
	public boolean checkisExist() {
		boolean isExist = false;
		String filePath = this.getFilePath();
		if (filePath != null && !filePath.isEmpty()) {
			// This is a plain string join, so either localDir must end with a separator or the
			// stored path must begin with one.
			filePath = AppConfig2.localDir + filePath;
			File file = new File(filePath);
			if (file.exists() && file.isFile()) {
				isExist = true;
			}
		}
		
		return isExist;
	}
	
	public static FileBaseBean parse(String path, String url, long id, int m) {
		FileBaseBean bean = new FileBaseBean();
		bean.setFilePath(path);
		bean.setFileUrl(url);
		bean.setFileID(id);
		bean.setFlag(m);
		return bean;
	}

	
}
