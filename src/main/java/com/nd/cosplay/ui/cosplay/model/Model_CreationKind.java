/*
 * A category node that can hold both items and child categories, forming a tree through
 * subKindList alongside a numeric parentId and a limitNum value. The setters keep the lists passed
 * in by reference and the getters return them, so both lists are null until set, and changes made
 * through a returned list change this kind.
 */
package com.nd.cosplay.ui.cosplay.model;

import com.nd.cosplay.bean.BaseBean;

import java.util.ArrayList;

public class Model_CreationKind extends BaseBean {

    private static final long serialVersionUID = 5739746373145252876L;
    private ArrayList<Model_CreationItem> itemList; // 道具列表
    private ArrayList<Model_CreationKind> subKindList; // 二级分类列表
    private String code;
    private String name_cn; // 中文名
    private String name_en; // 英文名
    private long parentId;
    private int limitNum;
    
    
    
    public String getCode() {
        return code;
    }
    
    public ArrayList<Model_CreationItem> getItemList() {
        return itemList;
    }
    
    public int getLimitNum() {
        return limitNum;
    }
    
    public String getName_cn() {
        return name_cn;
    }
    
    public String getName_en() {
        return name_en;
    }
    
    public long getParentId() {
        return parentId;
    }
    
    public ArrayList<Model_CreationKind> getSubKindList() {
        return subKindList;
    }
    
    public void setCode(String code) {
        this.code = code;
    }
    
    public void setItemList(ArrayList<Model_CreationItem> itemList) {
        this.itemList = itemList;
    }
    
    public void setLimitNum(int limitNum) {
        this.limitNum = limitNum;
    }
    
    public void setName_cn(String name_cn) {
        this.name_cn = name_cn;
    }
    
    public void setName_en(String name_en) {
        this.name_en = name_en;
    }
    
    public void setParentId(long parentId) {
        this.parentId = parentId;
    }
    
    public void setSubKindList(ArrayList<Model_CreationKind> subKindList) {
        this.subKindList = subKindList;
    }
    
    
    
}
