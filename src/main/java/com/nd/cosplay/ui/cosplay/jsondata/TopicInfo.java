/*
 * Groups one Topic, its TopicFile list and a Category from server JSON, plus a local isCallCosplay
 * flag and a size type. downloadIsComplete scans the download flags in the file list, while
 * addTopicFile and setTopicFiles build or replace that list.
 */
package com.nd.cosplay.ui.cosplay.jsondata;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TopicInfo implements Serializable {

    /**
     * serialVersionUID
     */
    private static final long serialVersionUID = -662905972173677508L;

    @SerializedName("Topic")
    private Topic mTopic;

    @SerializedName("TopicFiles")
    private List<TopicFile> mTopicFileList;

    @SerializedName("Category")
    private Category mCategory;
    
    //所有文件是否都已下载完成
    public static boolean downloadIsComplete(TopicInfo info) {
    	
    	// A null info or a missing file list counts as complete, and so does an empty list,
    	// because the loop never runs.
    	if (info == null || info.getTopicFiles() == null) {
    		return true;
    	}
    	
    	boolean ret = true;
    	
		// Stops at the first file whose flag is not 1; for example, flags 1, 0, 1 return false at
		// the second file, while flags 1, 1 return true.
		for (TopicFile topicFile : info.getTopicFiles()) {
			boolean i = (topicFile.getFlag() == 1) ? true : false;
			ret = ret && i;
			if (!ret) {
				return false;
			}
		}
    	
    	return ret;
    }
    
    //标志位，是否调用过换装
    private boolean isCallCosplay = false;
    
    //大小类型
    private long sizeType = 1;
    
    /**
     * Creates the list lazily on the first add, so a TopicInfo parsed without TopicFiles can still
     * take files.
     */
    public void addTopicFile(TopicFile topicFile) {
    	if (mTopicFileList == null) {
    		mTopicFileList = new ArrayList<TopicFile>();
    	}
    	
    	mTopicFileList.add(topicFile);
    }
    public Category getCategory() {
        return this.mCategory;
    }
    
    public boolean getIsCallCosplay() {
    	return this.isCallCosplay;
    }

    public long getSizeType() {
    	return this.sizeType;
    }
    
    public Topic getTopic() {
        return this.mTopic;
    }
    public List<TopicFile> getTopicFiles() {
        return this.mTopicFileList;
    }
    
    public void setIsCallCosplay(boolean isCallCosplay) {
    	this.isCallCosplay = isCallCosplay;
    }
    public void setSizeType(long sizeType) {
    	this.sizeType = sizeType;
    }
    
    public void setTopic(Topic topic) {
        this.mTopic = topic;
    }

    /**
     * While no list is held, the caller's list itself is adopted and later changes through either
     * reference are shared; once a list exists, it is cleared and refilled with the given
     * elements.
     */
    public void setTopicFiles(List<TopicFile> topicFiles) {
        if (this.mTopicFileList == null) {
            this.mTopicFileList = topicFiles;
        }
        else {
            this.mTopicFileList.clear();
            this.mTopicFileList.addAll(topicFiles);
        }
    }

}
