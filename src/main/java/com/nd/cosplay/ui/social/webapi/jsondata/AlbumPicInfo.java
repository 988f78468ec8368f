/*
 * Carries one album picture as Gson reads it from JSON: ids for album, categories, topic and
 * account, text and times, comment and praise counters, size, flags, and nested comment and praise
 * lists. Gson writes the fields directly through the annotated keys, so the getters and setters
 * play no part in parsing. AlbumArtworkListInfo extends it, and the accessors marked final keep
 * that subclass from overriding them. Missing JSON keys leave object fields null and numeric
 * fields 0.
 */
package com.nd.cosplay.ui.social.webapi.jsondata;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 相册中的基本数据
 *
 */
public class AlbumPicInfo implements Serializable {
    /**
     * Changing this makes previously serialized instances fail to read back with
     * InvalidClassException, including the inherited part of AlbumArtworkListInfo objects.
     */
    private static final long serialVersionUID = -6468736620486589234L;

    /**
     * Several Java field names differ from their JSON keys, such as AlbumID here and Desc,
     * FacePath and Uname below; the annotation, not the field name, decides what Gson matches.
     */
    @SerializedName("AlbumID")
    private int AlbumId;
    /**
     * An int, so an id outside int range in the JSON makes Gson throw JsonSyntaxException and the
     * whole parse fails.
     */
    @SerializedName("AlbumPicAutoID")
    private int AlbumPicAutoId;
    /**
     * Java serialization matches by field name, so renaming this field keeps Gson working but
     * silently drops the value when older serialized instances are read.
     */
    @SerializedName("Desc")
    private String AlbumPicDesc;
    @SerializedName("AlbumPicName")
    private String AlbumPicName;
    @SerializedName("AllCommentNum")
    private int AllCommentNum;
    @SerializedName("AllPraiseNum")
    private int AllPraiseNum;
    /**
     * BigCategoryID and CategoryID are longs while AlbumID is an int, so the ranges they accept
     * differ.
     */
    @SerializedName("BigCategoryID")
    private long BigCategoryID;
    @SerializedName("CategoryID")
    private long CategoryId;
    /**
     * Nested comment list, null if the key is missing; Java serialization of this object requires
     * CommentInfo to be Serializable whenever the list has elements.
     */
    @SerializedName("CommentInfoList")
    private ArrayList<CommentInfo> CommentInfoList;
    @SerializedName("CreateTime")
    private String CreateTime;
    @SerializedName("DayCommentNum")
    private int DayCommentNum;
    @SerializedName("DayPraiseNum")
    private int DayPraiseNum;
    /**
     * The Is flags are ints as sent in JSON, not booleans, and read 0 when their keys are absent.
     */
    @SerializedName("IsCollection")
    private int IsCollection;
    @SerializedName("IsFollow")
    private int IsFollow;
    @SerializedName("IsNeedBuy")
    private int IsNeedBuy;
    @SerializedName("IsSupport")
    private int IsSupport;
    /**
     * FacePath and Uname fill the account icon and nickname fields under different Java names.
     */
    @SerializedName("FacePath")
    private String AccountIcon;
    @SerializedName("Uname")
    private String AccountNickName;
    @SerializedName("ModifyTime")
    private String ModifyTime;
    /**
     * Width and height both default to 0 when absent, so any ratio taken from them needs a zero
     * check first; a width of 1080 with a height of 0 gives no aspect ratio.
     */
    @SerializedName("PicHeight")
    private int    picHeight;
    @SerializedName("PicPath")
    private String PicPath;
    @SerializedName("PicWidth")
    private int      picWidth;
    @SerializedName("SizeType")
    private long SizeType;
    @SerializedName("Status")
    private int Status;
    /**
     * Bound to PraiseInfoList and typed as SupportUserInfo items; the same Serializable
     * requirement applies as for CommentInfoList.
     */
    @SerializedName("PraiseInfoList")
    private ArrayList<SupportUserInfo> SupportUserInfoList;
    @SerializedName("TopicID")
    private long TopicId;
    @SerializedName("Uin")
    private long Uin;
    @SerializedName("ViewCount")
    private int ViewCount;
    /**
     * Links a picture to an activity by id and name; activityId is 0 and activityName null when
     * the keys are absent.
     */
    @SerializedName("ActivityID")
    private long activityId;
    @SerializedName("ActivityName")
    private String activityName;

    public String getAccountIcon() {
        return AccountIcon;
    }

    public String getAccountNickName() {
        return AccountNickName;
    }

    public long getActivityId() {
        return activityId;
    }

    public String getActivityName() {
        return activityName;
    }

    /**
     * The final accessors cannot be overridden in AlbumArtworkListInfo or any other subclass,
     * while the non-final ones can.
     */
    public final int getAlbumId() {
        return AlbumId;
    }

    public int getAlbumPicAutoId() {
        return AlbumPicAutoId;
    }

    public final String getAlbumPicDesc() {
        return AlbumPicDesc;
    }

    public final String getAlbumPicName() {
        return AlbumPicName;
    }

    public final int getAllCommentNum() {
        return AllCommentNum;
    }

    public final int getAllPraiseNum() {
        return AllPraiseNum;
    }

    public final long getBigCategoryID() {
        return BigCategoryID;
    }

    public final long getCategoryId() {
        return CategoryId;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this object.
     */
    public final ArrayList<CommentInfo> getCommentInfoList() {
        return CommentInfoList;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public int getDayCommentNum() {
        return DayCommentNum;
    }

    public int getDayPraiseNum() {
        return DayPraiseNum;
    }

    public int getIsCollection() {
        return IsCollection;
    }

    public int getIsFollow() {
        return IsFollow;
    }

    public int getIsNeedBuy() {
        return IsNeedBuy;
    }

    public int getIsSupport() {
        return IsSupport;
    }

    public String getModifyTime() {
        return ModifyTime;
    }

    public int getPicHeight() {
        return picHeight;
    }

    public String getPicPath() {
        return PicPath;
    }

    public int getPicWidth() {
        return picWidth;
    }

    public final long getSizeType() {
        return SizeType;
    }

    public int getStatus() {
        return Status;
    }

    /**
     * Like getCommentInfoList, this hands out the live list, which may be null.
     */
    public final ArrayList<SupportUserInfo> getSupportUserInfoList() {
        return SupportUserInfoList;
    }

    public final long getTopicId() {
        return TopicId;
    }

    public long getUin() {
        return Uin;
    }

    public int getViewCount() {
        return ViewCount;
    }

    public void setAccountIcon(String accountIcon) {
        this.AccountIcon = accountIcon;
    }

    public void setAccountNickName(String accountNickName) {
        this.AccountNickName = accountNickName;
    }

    public void setActivityId(long activityId) {
        this.activityId = activityId;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    /**
     * The final setters likewise fix how AlbumArtworkListInfo writes these fields.
     */
    public final void setAlbumId(int albumId) {
        this.AlbumId = albumId;
    }

    public void setAlbumPicAutoId(int albumPicAutoId) {
        AlbumPicAutoId = albumPicAutoId;
    }

    public final void setAlbumPicDesc(String albumPicDesc) {
        this.AlbumPicDesc = albumPicDesc;
    }

    public final void setAlbumPicName(String albumPicName) {
        this.AlbumPicName = albumPicName;
    }

    public final void setAllCommentNum(int allCommentNum) {
        this.AllCommentNum = allCommentNum;
    }

    public final void setAllPraiseNum(int allPraiseNum) {
        this.AllPraiseNum = allPraiseNum;
    }

    public final void setBigCategoryID(long bigCategoryID) {
        this.BigCategoryID = bigCategoryID;
    }

    public final void setCategoryId(long categoryId) {
        this.CategoryId = categoryId;
    }

    public final void setCommentInfoList(ArrayList<CommentInfo> commentInfoList) {
        this.CommentInfoList = commentInfoList;
    }

    public void setCreateTime(String createTime) {
        this.CreateTime = createTime;
    }

    public void setDayCommentNum(int dayCommentNum) {
        this.DayCommentNum = dayCommentNum;
    }

    public void setDayPraiseNum(int dayPraiseNum) {
        this.DayPraiseNum = dayPraiseNum;
    }

    public void setIsCollection(int isCollection) {
        this.IsCollection = isCollection;
    }

    public void setIsFollow(int isFollow) {
        this.IsFollow = isFollow;
    }

    public void setIsNeedBuy(int isNeedBuy) {
        this.IsNeedBuy = isNeedBuy;
    }

    public void setIsSupport(int isSupport) {
        this.IsSupport = isSupport;
    }

    public void setModifyTime(String modifyTime) {
        this.ModifyTime = modifyTime;
    }

    public void setPicHeight(int picHeight) {
        this.picHeight = picHeight;
    }

    public void setPicPath(String picPath) {
        this.PicPath = picPath;
    }

    public void setPicWidth(int picWidth) {
        this.picWidth = picWidth;
    }

    public final void setSizeType(long sizeType) {
        this.SizeType = sizeType;
    }

    public void setStatus(int status) {
        this.Status = status;
    }

    public final void setSupportUserInfoList(ArrayList<SupportUserInfo> supportUserInfoList) {
        this.SupportUserInfoList = supportUserInfoList;
    }

    public final void setTopicId(long topicId) {
        this.TopicId = topicId;
    }

    public void setUin(long uin) {
        this.Uin = uin;
    }

    public void setViewCount(int viewCount) {
        this.ViewCount = viewCount;
    }

}
