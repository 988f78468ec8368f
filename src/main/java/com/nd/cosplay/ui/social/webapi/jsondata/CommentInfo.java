/*
 * Represents one comment as read from JSON: its own id, a parent id, the author's id, nickname and
 * icon path, the text, a creation time string, and the id and nickname of the commented user. Some
 * accessor names differ from the JSON keys: the Uname key fills AccountNickName, and CommentedId
 * is exposed through getCommentedUin and setCommentedUin. Absent keys leave ids at 0 and strings
 * at null, and setters store values without checks.
 */
package com.nd.cosplay.ui.social.webapi.jsondata;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CommentInfo implements Serializable {
    private static final long serialVersionUID = -2991584829456715894L;

    @SerializedName("AutoId")
    private long autoId;
    @SerializedName("CommentedId")
    private long commentedId;
    @SerializedName("CommentedNickName")
    private String commentedNickName;
    /**
     * A missing ParentId yields 0, so a zero here cannot be told apart from an explicit zero sent
     * by the server.
     */
    @SerializedName("ParentId")
    private long parentId;
    @SerializedName("Uin")
    private long uin;
    @SerializedName("Uname")
    private String AccountNickName;
    @SerializedName("Content")
    private String Content;
    /**
     * The key is spelled CreatTime, and the time stays a raw String; no date parsing happens in
     * this class.
     */
    @SerializedName("CreatTime")
    private String CreatTime;
    @SerializedName("IconPath")
    private String iconPath;

    public String getAccountNickName() {
        return AccountNickName;
    }

    public long getAutoId() {
        return autoId;
    }

    public String getCommentedNickName() {
        return commentedNickName;
    }

    /**
     * Returns the value read from the CommentedId key, under the name used by setCommentedUin.
     */
    public long getCommentedUin() {
        return commentedId;
    }

    public String getContent() {
        return Content;
    }

    public String getCreatTime() {
        return CreatTime;
    }

    public String getIconPath() {
        return iconPath;
    }

    public long getParentId() {
        return parentId;
    }

    public long getUin() {
        return uin;
    }

    public void setAccountNickName(String accountNickName) {
        AccountNickName = accountNickName;
    }

    public void setAutoId(long autoId) {
        this.autoId = autoId;
    }

    public void setCommentedNickName(String targetNickName) {
        commentedNickName = targetNickName;
    }

    public void setCommentedUin(long targetUin) {
        commentedId = targetUin;
    }

    public void setContent(String content) {
        Content = content;
    }

    public void setCreatTime(String creatTime) {
        CreatTime = creatTime;
    }

    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }

    public void setParentId(long parentId) {
        this.parentId = parentId;
    }

    public void setUin(long uin) {
        this.uin = uin;
    }

}
