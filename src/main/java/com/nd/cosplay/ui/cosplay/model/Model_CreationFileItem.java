/*
 * Bean that ties a file to a decoration ID, holding its download URL, local path and checksum
 * string. Each accessor reads or writes one field with no checks, and the fields start as zero or
 * null.
 */
package com.nd.cosplay.ui.cosplay.model;

import com.nd.cosplay.bean.BaseBean;

public class Model_CreationFileItem extends BaseBean {

    private static final long serialVersionUID = 2062990179453573165L;
    private long decorationId;
    private String fileUrl;
    private String filePath;
    private String iconCheckSum; // 文件校验和
    
    public long getDecorationId() {
        return decorationId;
    }
    
    public String getFilePath() {
        return filePath;
    }
    
    public String getFileUrl() {
        return fileUrl;
    }
    
    public String getIconCheckSum() {
        return iconCheckSum;
    }
    
    public void setDecorationId(long decorationId) {
        this.decorationId = decorationId;
    }
    
    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
    
    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }
    
    public void setIconCheckSum(String iconCheckSum) {
        this.iconCheckSum = iconCheckSum;
    }
    
    
}
