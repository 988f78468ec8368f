/*
 * Holds the reply to a comment submission, with ResultCode, Code and Msg plus an AutoId value, all
 * parsed by Gson. Only AutoId has a setter, so the other three fields change only through Gson's
 * reflective writes.
 */
package com.nd.cosplay.ui.social.webapi.jsondata;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * <b>描述</b>：评论返回数据类型<br>
 */
public class FeedBackResult implements Serializable {

    private static final long serialVersionUID = 3097209670829984811L;

    @SerializedName("ResultCode")
    private int mResultCode;

    @SerializedName("AutoId")
    private int mAutoId;

    @SerializedName("Code")
    private int mCode;

    @SerializedName("Msg")
    private String mMsg;

    public int getAutoId() { return mAutoId; }

    public int getCode() { return mCode; }

    public String getMsg() { return mMsg; }

    public int getResultCode() { return mResultCode; }

    public void setAutoId(int autoId) { mAutoId = autoId; }

}
