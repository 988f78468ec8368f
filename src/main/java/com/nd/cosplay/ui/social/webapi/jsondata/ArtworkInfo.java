package com.nd.cosplay.ui.social.webapi.jsondata;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 用户的某一个作品的详细信息
 * 
 */
public class ArtworkInfo implements Serializable
{

    /**
     * Changing this breaks reading ArtworkInfo objects that were serialized earlier.
     */
    private static final long serialVersionUID = -823835918380768169L;
    // //////////////////请求返回的数据字段Begin////////////////////////////////
    /** 作品的主体内容信息列表 **/
    @SerializedName("Pics")
    private ArrayList<AlbumPicInfo> AlbumPicList;

    /**
     * Filled from "DataCount", not counted from the Pics list, so it can differ from
     * AlbumPicList.size().
     */
    @SerializedName("DataCount")
    private int AlubmPicListCount;
    /**
     * All-time totals; the Day fields below hold the separate per-day counts.
     */
    @SerializedName("AllCommentNum")
    private int AllCommentNum;

    @SerializedName("AllPraiseNum")
    private int AllPraiseNum;
    @SerializedName("ArtworkName")
    private String ArtworkName;

    /** 该作品的评论信息列表 **/
    @SerializedName("CommentInfoList")
	private ArrayList<CommentInfo> CommentInfoList;
	@SerializedName("CreateTime")
	private String CreateTime;
	@SerializedName("DayCommentNum")
	private int DayCommentNum;
	@SerializedName("DayPraiseNum")
	private int DayPraiseNum;
	@SerializedName("Desc")
	private String Desc;
	/** 该作品的角色列表 **/
	@SerializedName("Faces")
	private ArrayList<FaceTopicFileData> FaceList;
    /**
     * An int, while Uin below is a long; ids above int range would not fit here.
     */
    @SerializedName("Id")
    private int Id;
    /** 用户是否收藏过该作品 **/
    @SerializedName("IsCollection")
    private int IsCollection;

	/** 用户是否关注发布此作品的用户 **/
	@SerializedName("IsFollow")
	private int IsFollow;
    /** 用户是否支持过该作品 **/
    @SerializedName("IsSupport")
    private int IsSupport;

	@SerializedName("ModifyTime")
	private String ModifyTime;
	/** 作品的首页面展示图片地址 **/
	@SerializedName("PicPath")
	private String PicPath;

	/** 标题图片宽 **/
	@SerializedName("PicWidth")
	private int picWidth;
	/** 标题图片高 **/
	@SerializedName("PicHeight")
	private int picHeight;

	@SerializedName("PraiseInfoList")
	private ArrayList<SupportUserInfo> PraiseInfoList;
	/**
	 * Raw server status code, stored without any mapping or check.
	 */
	@SerializedName("Status")
	private int Status;
	/**
	 * Account id of the publisher; Uname and UserPicPath describe the same user.
	 */
	@SerializedName("Uin")
	private long Uin;
	@SerializedName("Uname")
	private String Uname;
	@SerializedName("UserPicPath")
	private String UserPicPath;
	@SerializedName("ViewCount")
	private int ViewCount;
    // //////////////////请求返回的数据字段End////////////////////////////////

    /**
     * @return the albumPicList
     */
    public final ArrayList<AlbumPicInfo> getAlbumPicList() {
        // May be null when the response has no "Pics" key, so callers must check before iterating.
        return AlbumPicList;
    }

    /**
     * @return the allCommentNum
     */
    public final int getAllCommentNum() {
        return AllCommentNum;
    }

    /**
     * @return the allPraiseNum
     */
    public final int getAllPraiseNum() {
        return AllPraiseNum;
    }

    /**
     * @return the albumPicListCount
     */
    public int getAlubmPicListCount() {
        return AlubmPicListCount;
    }

    /**
     * @return the artworkName
     */
    public final String getArtworkName() {
        return ArtworkName;
    }

    /**
     * @return the commentInfoList
     */
    public final ArrayList<CommentInfo> getCommentInfoList() {
        // Null when "CommentInfoList" is absent; an empty JSON array gives an empty list instead.
        return CommentInfoList;
    }

    /**
     * @return the createTime
     */
    public String getCreateTime() {
        return CreateTime;
    }

    /**
     * @return the dayCommentNum
     */
    public int getDayCommentNum() {
        return DayCommentNum;
    }

    /**
     * @return the dayPraiseNum
     */
    public int getDayPraiseNum() {
        return DayPraiseNum;
    }

    /**
     * @return the desc
     */
    public final String getDesc() {
        return Desc;
    }

    /**
     * @return the faceList
     */
    public final ArrayList<FaceTopicFileData> getFaceList() {
        // Null when "Faces" is absent from the response.
        return FaceList;
    }

    /**
     * @return the id
     */
    public int getId() {
        return Id;
    }

    /**
     * @return the isCollection
     */
    public int getIsCollection() {
        return IsCollection;
    }

	public int getIsFollow() {
		return IsFollow;
	}

    /**
     * @return the isSupport
     */
    public int getIsSupport() {
        return IsSupport;
    }

    /**
     * @return the modifyTime
     */
    public String getModifyTime() {
        return ModifyTime;
    }

	/**
	 * 获取标题图高
	 * @return
	 */
	public int getPicHeight() {
		return picHeight;
	}
    /**
     * 获取作品的首页面展示图片地址
     * 
     * @return PicPath
     */
    public String getPicPath()
    {
        return PicPath;
    }

	public int getPicWidth() {
		return picWidth;
	}

    /**
     * @return the praiseInfoList
     */
    public final ArrayList<SupportUserInfo> getPraiseInfoList() {
        // Null when "PraiseInfoList" is absent from the response.
        return PraiseInfoList;
    }

    /**
     * @return the status
     */
    public int getStatus() {
        return Status;
    }

    /**
     * @return the uin
     */
    public long getUin() {
        return Uin;
    }

    /**
     * @return the uname
     */
    public String getUname() {
        return Uname;
    }

    /**
     * @return the userPicPath
     */
    public String getUserPicPath() {
        return UserPicPath;
    }

    /**
     * @return the viewCount
     */
    public int getViewCount() {
        return ViewCount;
    }

    /**
     * @param albumPicList
     *            the albumPicList to set
     */
    public final void setAlbumPicList(ArrayList<AlbumPicInfo> albumPicList) {
        AlbumPicList = albumPicList;
    }

    public final void setAllCommentNum(int allCommentNum) {
        AllCommentNum = allCommentNum;
    }

    /**
     * @param allPraiseNum
     *            the allPraiseNum to set
     */
    public final void setAllPraiseNum(int allPraiseNum) {
        AllPraiseNum = allPraiseNum;
    }

    /**
     * @param albumPicListCount
     *            the albumPicListCount to set
     */
    public void setAlubmPicListCount(int albumPicListCount) {
        AlubmPicListCount = albumPicListCount;
    }

    /**
     * @param artworkName
     *            the artworkName to set
     */
    public final void setArtworkName(String artworkName) {
        ArtworkName = artworkName;
    }

    /**
     * @param commentInfoList
     *            the commentInfoList to set
     */
    public final void setCommentInfoList(ArrayList<CommentInfo> commentInfoList) {
        CommentInfoList = commentInfoList;
    }

    /**
     * @param createTime
     *            the createTime to set
     */
    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    /**
     * @param dayCommentNum
     *            the dayCommentNum to set
     */
    public void setDayCommentNum(int dayCommentNum) {
        DayCommentNum = dayCommentNum;
    }

    /**
     * @param dayPraiseNum
     *            the dayPraiseNum to set
     */
    public void setDayPraiseNum(int dayPraiseNum) {
        DayPraiseNum = dayPraiseNum;
    }

    /**
     * @param desc
     *            the desc to set
     */
    public final void setDesc(String desc) {
        Desc = desc;
    }

	/**
	 * @param faceList
	 *            the faceList to set
	 */
	public final void setFaceList(ArrayList<FaceTopicFileData> faceList) {
		FaceList = faceList;
	}

    /**
     * @param id
     *            the id to set
     */
    public void setId(int id) {
        Id = id;
    }

    /**
     * @param isCollection
     *            the isCollection to set
     */
    public void setIsCollection(int isCollection) {
        IsCollection = isCollection;
    }

	public void setIsFollow(int isFollow) {
		IsFollow = isFollow;
	}

    /**
     * @param isSupport
     *            the isSupport to set
     */
    public void setIsSupport(int isSupport) {
        IsSupport = isSupport;
    }

    /**
     * @param modifyTime
     *            the modifyTime to set
     */
    public void setModifyTime(String modifyTime) {
        ModifyTime = modifyTime;
    }

	public void setPicHeight(int picHeight) {
		this.picHeight = picHeight;
	}

    /**
     * 设置作品的首页面展示图片地址
     * 
     * @param picPath
     *            the picPath to set
     */
    public void setPicPath(String picPath)
    {
        PicPath = picPath;
    }

	public void setPicWidth(int picWidth) {
		this.picWidth = picWidth;
	}

    /**
     * @param praiseInfoList
     *            the praiseInfoList to set
     */
    public final void setPraiseInfoList(ArrayList<SupportUserInfo> praiseInfoList) {
        PraiseInfoList = praiseInfoList;
    }

    /**
     * @param status
     *            the status to set
     */
    public void setStatus(int status) {
        Status = status;
    }

    /**
     * @param uin
     *            the uin to set
     */
    public void setUin(long uin) {
        Uin = uin;
    }

    /**
     * @param uname
     *            the uname to set
     */
    public void setUname(String uname) {
        Uname = uname;
    }

    /**
     * @param userPicPath
     *            the userPicPath to set
     */
    public void setUserPicPath(String userPicPath) {
        UserPicPath = userPicPath;
    }

    /**
     * @param viewCount
     *            the viewCount to set
     */
    public void setViewCount(int viewCount) {
        ViewCount = viewCount;
    }
}
