/*
 * Models a topic that can be built in three ways: by Gson through the @SerializedName keys, by
 * parse(String) reading lowercase keys with org.json, or by parse(code, name, desc) from plain
 * values. Fields that are not set keep their initializers, for example uin -1, status 1 and an
 * empty tag list. updateFlag and isPrevious have no key mapping and change only through their
 * setters.
 */
package com.nd.cosplay.ui.cosplay.jsondata;

import com.google.gson.annotations.SerializedName;
import com.nd.cosplay.app.CrashReporter;
import com.nd.cosplay.bean.BaseBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Topic extends BaseBean {

    /**
     * serialVersionUID
     */
    private static final long serialVersionUID = -3510336788463792099L;

    //话题code
    @SerializedName("TopicCode")
    private String code = "";
    
    //话题名称
    @SerializedName("TopicName")
    private String name = "";

    //话题描述
    @SerializedName("Desc")
    private String desc = "";

    //图标src
    @SerializedName("IconSrc")
    private String iconSrc = "";

    //创建用户id
    @SerializedName("Uin")
    private long uin = -1;

    //创建时间
    @SerializedName("CreateTime")
    private String createTime = "";

    //修改时间
    @SerializedName("ModifyTime")
    private String modifyTime = "";

    //状态
    @SerializedName("Status")
    private int status = 1;

    //标签
    @SerializedName("Tags")
    private List<String> mTagList = new ArrayList<String>();
    
    //更新标记
    private int updateFlag = 1;
    
    //是否是上一个主题（本地维护）
    private boolean isPrevious = false;
    
    /**
     * Reads only id, code, name and desc from the JSON text; a missing key yields 0 or an empty
     * string, and every other field keeps its default. Text that is not a JSON object raises
     * JSONException, which is rethrown wrapped in CrashReporter. Example: {"code":"a1"} gives code
     * a1, id 0, and an empty name and desc.
     */
    public static Topic parse(final String jsonString) throws CrashReporter{
        Topic topic = new Topic();

        try {
            JSONObject object = new JSONObject(jsonString);
            topic.setID(object.optLong("id", 0));
            topic.setCode(object.optString("code", ""));
            topic.setName(object.optString("name", ""));
            topic.setDesc(object.optString("desc", ""));
        } 
        catch (JSONException e) {
            throw CrashReporter.wrap(e);
        }

        return topic;
    }

    /**
     * Builds a topic without parsing; the arguments are stored as given, nulls included, and setID
     * is not called.
     */
    public static Topic parse(String code, String name, String desc) {
        Topic topic = new Topic();
        topic.setCode(code);
        topic.setName(name);
        topic.setDesc(desc);
        
        return topic;
    }
    
    
    public String getCode() {
        return this.code;
    }

    public String getCreateTime() {
        return this.createTime;
    }

    public String getDesc() {
        return this.desc;
    }

    public String getIconSrc() {
        return this.iconSrc;
    }

    public boolean getIsPrevious() {
        return this.isPrevious;
    }

    public String getModifyTime() {
        return this.modifyTime;
    }

    public String getName() {
        return this.name;
    }

    public int getStatus() {
        return this.status;
    }

    /**
     * Returns the live list, so a caller that adds to it changes this topic's tags.
     */
    public List<String> getTagList() {
        return this.mTagList;
    }
    
    public long getUin() {
        return this.uin;
    }

    public int getUpdateFlag() {
        return this.updateFlag;
    }
    
    public void setCode(String code) {
        this.code = code;
    }

    public void setCreateTime(String createtime) {
        this.createTime = createtime;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setIconSrc(String iconSrc) {
        this.iconSrc = iconSrc;
    }
    
    public void setIsPrevious(boolean isPrevious) {
        this.isPrevious = isPrevious;
    }

    public void setModifyTime(String modifytime) {
        this.modifyTime = modifytime;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Stores the given list reference; passing null replaces the empty default with null.
     */
    public void setTagList(List<String> tagList) {
        this.mTagList = tagList;
    }

    public void setUin(long uin) {
        this.uin = uin;
    }

    public void setUpdateFlag(int updateFlag) {
        this.updateFlag = updateFlag;
    }
}
