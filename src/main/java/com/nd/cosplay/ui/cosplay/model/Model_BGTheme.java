/*
 * Describes one background theme and the files it depends on: thumbnail, image, JSON, original and
 * a list of other files, plus index, size type and flags. Three checks read those file references
 * in different ways. checkHasDownload probes the disk under AppConfig2.basePath,
 * checkLocalResComplete calls each FileBaseBean's checkisExist, and checkNeedDownload reads each
 * bean's flag. checkisExist only inspects the JSON file's URL.
 */
package com.nd.cosplay.ui.cosplay.model;

import com.nd.cosplay.app.AppConfig2;
import com.nd.cosplay.bean.FileBaseBean;
import com.nd.cosplay.bean.BaseBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class Model_BGTheme extends BaseBean {

	private static final long serialVersionUID = 1934773755025L;
	private long kindId;
	private String code;//图片编码
	private FileBaseBean thumbFile;
	private FileBaseBean imageFile;
	private FileBaseBean jsonFile;
	private FileBaseBean originalFile;//原图图片
	/**
	 * Created in the constructor and never replaced, because setOtherFileList copies into it;
	 * entries may be null.
	 */
	private List<FileBaseBean> otherFileList;//八卦图 动画帧等其他文件引用
	private String iconSrc;
	private int index;
	private int updateFlag = 0;
	private long sizeType = 1;
	private boolean isPrevious = false;// 是否是常用背景
	
	public Model_BGTheme()
	{
	    otherFileList = new ArrayList<FileBaseBean>();
	}
	
	/**
	 * Appends with no null check. A null entry is skipped by checkHasDownload and
	 * checkNeedDownload but makes checkLocalResComplete return false.
	 */
	public void addOtherFile(FileBaseBean fileBean)
	{
	    otherFileList.add(fileBean);
	}
	
	/**
	 * Each of the four main files that is set must exist at basePath plus its relative path; unset
	 * files are ignored, so a theme with no files reports true. Once flag turns false, the flag &&
	 * guard keeps it false. The other files are only probed when all main files passed, skipping
	 * nulls and stopping at the first missing one.
	 */
	public boolean checkHasDownload()
    {
        boolean flag = true;
        String path = AppConfig2.basePath;
        
        if(getImageFile() != null)
        {
            File  fileItem = new File(path + getImageFile().getFilePath());
            if(fileItem.exists())
            {
                flag = true;
            }
            else
            {
                flag = false;
            }
            
        }
        if(getJsonFile() != null)
        {
            File  fileItem = new File(path + getJsonFile().getFilePath());
            if(flag && fileItem.exists())
            {
                flag = true;
            }
            else
            {
                flag = false;
            }
        }
        if(getOriginalFile() != null)
        {
            File  fileItem = new File(path + getOriginalFile().getFilePath());
            if(flag && fileItem.exists())
            {
                flag = true;
            }
            else
            {
                flag = false;
            }
        }
        if(getThumbFile() != null)
        {
            File  fileItem = new File(path + getThumbFile().getFilePath());
            if(flag && fileItem.exists())
            {
                flag = true;
            }
            else
            {
                flag = false;
            }
        }
        
        if(flag == true)
        {
            for (FileBaseBean item : getOtherFileList()) {
                
                if(item == null)
                    continue;
                if(flag && (new File(path + item.getFilePath()).exists()))
                {
                    flag = true;
                }else
                {
                    flag = false;
                    break;                      
                }
            }
        }
        return flag;
    }
    
    /**
     * Needs both the image and the JSON file set, otherwise returns false; the original and
     * thumbnail are not consulted.
     */
    public boolean checkLocalResComplete(){
        
        if(getImageFile() != null)
        {
            boolean flag = getImageFile().checkisExist();
            
            if(getJsonFile() != null)
            {
                flag = flag && getJsonFile().checkisExist();
                for (FileBaseBean fileBaseBean : getOtherFileList()) {
                    if(fileBaseBean == null)
                    {
                        flag = false;
                        break;
                    }
                    flag = flag && fileBaseBean.checkisExist();
                    
                    if(flag == false)
                    {
                        break;
                    }
                }
                return flag;
            }
            else
            {
                return false;
            }
        }
        else
        {
            return false;
        }
    }
    
    public boolean checkNeedDownload()
    {
        boolean needDownload = false;
        
        // && binds tighter than ||, so each clause reads as "set and flag 0" and any one true
        // clause is enough: an image with flag 1 and a thumbnail with flag 0 give true.
        needDownload = getImageFile() != null 
                && getImageFile().getFlag() == 0 
                || (getJsonFile() != null &&  getJsonFile().getFlag() == 0)
                || (getOriginalFile() != null && getOriginalFile().getFlag() == 0)
                || (getThumbFile() != null && getThumbFile().getFlag() == 0);
        
        if(needDownload == false)
        {
            // Only reached when no main file qualified; the first other file with flag 0 ends the
            // loop with true, and null entries never count.
            for (FileBaseBean item : getOtherFileList()) {
                
                if(needDownload == true || (item != null 
                        && item.getFlag() == 0))
                {
                    needDownload = true;
                }else
                {
                    needDownload = false;                       
                }   
                if(needDownload == true)
                {
                    break;
                }
            }
        }
        
        return needDownload;
    }
    
	public boolean checkisExist() {
		boolean isExist = false;
		
		// A URL made only of spaces counts as absent because of trim; nothing on disk is checked.
		if(getJsonFile() != null 
				&& getJsonFile().getFileUrl() != null 
				&& !getJsonFile().getFileUrl().trim().isEmpty())
		{
			isExist = true;
		}
		
		return isExist;
	}

	/**
	 * @return code 图片的编码
	 */
	public String getCode() {
		return code;
	}

	/**
	 * @return iconSrc 图片连接地址
	 */
	public String getIconSrc() {
		return iconSrc;
	}

	public FileBaseBean getImageFile() {
        return imageFile;
    }

    /**
	 * @return index 下标
	 */
	public int getIndex() {
		return index;
	}

    public boolean getIsPrevious() {
        return isPrevious;
    }

    public FileBaseBean getJsonFile() {
        return jsonFile;
    }

    /**
	 * @return kindId 分组的ID
	 */
	public long getKindId() {
		return kindId;
	}

    /**
	 * @return originalFile 原图
	 */
    public FileBaseBean getOriginalFile() {
        return originalFile;
    }
    
    public List<FileBaseBean> getOtherFileList() {
        return otherFileList;
    }

    public long getSizeType() {
        return sizeType;
    }

    public FileBaseBean getThumbFile() {
        return thumbFile;
    }

    public int getUpdateFlag() {
        return updateFlag;
    }

    /**
	 * @param code
	 *       图片的编码
	 */
	public void setCode(String code) {
		this.code = code;
	}

	/**
	 * @param iconSrc
	 *       图片连接地址
	 */
	public void setIconSrc(String iconSrc) {
		this.iconSrc = iconSrc;
	}

	public void setImageFile(FileBaseBean imageFile) {
		this.imageFile = imageFile;
	}

	/**
	 * @param index
	 *       小背景的Index
	 */
	public void setIndex(int index) {
		this.index = index;
	}

    public void setIsPrevious(boolean isPrevious) {
        this.isPrevious = isPrevious;
    }

    public void setJsonFile(FileBaseBean jsonFile) {
        this.jsonFile = jsonFile;
    }

    public void setKindId(long kindId) {
		this.kindId = kindId;
	}

    public void setOriginalFile(FileBaseBean originalFile) {
        this.originalFile = originalFile;
    }
    
    public void setOtherFileList(List<FileBaseBean> otherFiles) {
        // Clearing and refilling keeps the same list object, so a list returned earlier by
        // getOtherFileList sees the new contents, and the caller's list is not kept.
        this.otherFileList.clear();
        this.otherFileList.addAll(otherFiles);
    }

    public void setSizeType(long sizeType) {
        this.sizeType = sizeType;
    }

    public void setThumbFile(FileBaseBean thumbFile) {
        this.thumbFile = thumbFile;
    }

    public void setUpdateFlag(int updateFlag) {
        this.updateFlag = updateFlag;
    }

}
