/*
 * Bean for one locally stored work: a name, a remark, file, picture and upload paths, a selection
 * flag, an arbitrary extra object and a list of PictureItem entries, with the id inherited from
 * BaseBean. Strings default to empty, while extra and items start as null until they are set.
 */
package com.nd.cosplay.bean;

import com.nd.cosplay.ui.localworks.cos.PictureItem;

import java.util.List;

public class LocalWorksInfo extends BaseBean {

    private static final long serialVersionUID = -3510336788463792099L;
    private String name = "";
    private String filePath = "";
    private String remark = "";
    private String picPath = "";
    private String uploadPath = "";
    private boolean selected = false;
    /**
     * Holds any object the caller chooses, with no type check, so readers of getExtra must cast it
     * themselves.
     */
    private Object extra = null;
    /**
     * This stays null until setItems is called, so getItems can return null. The list is stored by
     * reference as passed.
     */
    private List<PictureItem> items = null;

    public String getName() {
        return name;
    }

    public void setExtra(Object extra) {
        this.extra = extra;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setItems(List<PictureItem> items) {
        this.items = items;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getPicPath() {
        return picPath;
    }

    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }

    public String getUploadPath() {
        return uploadPath;
    }

    public void setUploadPath(String uploadPath) {
        this.uploadPath = uploadPath;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public Object getExtra() {
        return extra;
    }

    public List<PictureItem> getItems() {
        return items;
    }
}
