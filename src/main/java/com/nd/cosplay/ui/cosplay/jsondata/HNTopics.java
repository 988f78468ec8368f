/*
 * Carries two code strings from server JSON, LoveTopicStr and HottestTopicStr, each defaulting to
 * an empty string. There are no setters, so in the shown code their values come only from
 * deserialization.
 */
package com.nd.cosplay.ui.cosplay.jsondata;

import com.google.gson.annotations.SerializedName;
import com.nd.cosplay.bean.BaseBean;

/**
 * 热门topic相关信息类
 * 
 */
public class HNTopics extends BaseBean {

    /**
     * serialVersionUID
     */
    private static final long serialVersionUID = -3510336796463792099L;
    
    //最受喜爱的Topic code串
    @SerializedName("LoveTopicStr")
    private String loveTopicStr = "";
    
    @SerializedName("HottestTopicStr")
    private String hottestTopicStr = "";

    public String getHottestTopicStr() {
        return this.hottestTopicStr;
    }
    
    public String getLoveTopicStr() {
        return this.loveTopicStr;
    }

}
