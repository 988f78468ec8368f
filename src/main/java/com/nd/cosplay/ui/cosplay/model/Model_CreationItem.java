/*
 * Bean for one creation item: a code, Chinese and English names, and three file sets for the main
 * file, a config file and a thumbnail. Each set has a local path and a download URL; the main and
 * config sets also carry a checksum, and the thumbnail has none. The accessors read and write the
 * fields directly, with no validation or derived values.
 */
package com.nd.cosplay.ui.cosplay.model;

import com.nd.cosplay.bean.BaseBean;

public class Model_CreationItem extends BaseBean {

    private static final long serialVersionUID = -838499574800251505L;
    
    private long categoryId;
    private String code; // 唯一标识
    private String name_cn; // 中文名
    private String name_en; // 英文名
    private String filePath; // 文件路径 保存文件名
    private String fileUrl; // 下载地址
    private String fileCheckSum; // 文件校验和
    private String configPath;   //配置文件
    private String configUrl;
    private String configCheckSum;
    private String thumbPath; // 保存thumb文件名
    private String thumbUrl; // 缩略图下载地址

    /**
     * Leaves every field at its default, null for strings and zero for categoryId, until the
     * setters fill them.
     */
    public Model_CreationItem()
    {
        
    }

    public long getCategoryId() {
        return categoryId;
    }

    public String getCode() {
        return code;
    }

    public String getConfigCheckSum() {
        return configCheckSum;
    }

    public String getConfigPath() {
        return configPath;
    }

    public String getConfigUrl() {
        return configUrl;
    }

    public String getFileCheckSum() {
        return fileCheckSum;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public String getName_cn() {
        return name_cn;
    }

    public String getName_en() {
        return name_en;
    }

    public String getThumbPath() {
        return thumbPath;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setConfigCheckSum(String configCheckSum) {
        this.configCheckSum = configCheckSum;
    }

    public void setConfigPath(String configPath) {
        this.configPath = configPath;
    }

    public void setConfigUrl(String configUrl) {
        this.configUrl = configUrl;
    }

    public void setFileCheckSum(String fileCheckSum) {
        this.fileCheckSum = fileCheckSum;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public void setName_cn(String name_cn) {
        this.name_cn = name_cn;
    }

    public void setName_en(String name_en) {
        this.name_en = name_en;
    }

    public void setThumbPath(String thumbPath) {
        this.thumbPath = thumbPath;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }
    
    
}
