/*
 * Holds one goods comment parsed by Gson together with its replies. The Replies key is read as a
 * list of this same type, so one JSON object can yield a tree of comments of any depth, and Java
 * serialization walks that whole tree too. Each node carries CommentUin, a nickname and icon,
 * GoodsId and OrderGoodsId values, a purchase quantity and time, and ParentId and TopParentId kept
 * as raw ids.
 */
package com.nd.cosplay.ui.social.webapi.jsondata;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * <b>描述</b>：评论内容<br>
 */
public class GoodsComment implements Serializable {

    private static final long serialVersionUID = -5906383199489285356L;

    @SerializedName("AutoId")
    private long mAutoId;

    @SerializedName("CommentUin")
    private long mCommentUin;

    @SerializedName("NickName")
    private String mNickName;

    @SerializedName("Icon")
    private String mIcon;

    @SerializedName("CreateTime")
    private String mCreateTime;

    /**
     * ParentId and TopParentId are only stored; nothing in this class links them to the nested
     * Replies list or checks that they agree.
     */
    @SerializedName("ParentId")
    private long mParentId;

    @SerializedName("TopParentId")
    private long mTopParentId;

    /**
     * OrderGoodsId and ShopQuantity are int while GoodsId is long, so a value above the 32-bit
     * range parses in GoodsId but makes Gson fail in OrderGoodsId.
     */
    @SerializedName("OrderGoodsId")
    private int mOrderGoodsId;

    @SerializedName("ShopQuantity")
    private int mShopQuantity;

    @SerializedName("GoodsId")
    private long mGoodsId;

    @SerializedName("Content")
    private String mContent;

    @SerializedName("Status")
    private int mStatus;

    @SerializedName("GoodsValue")
    private String mGoodsValue;

    @SerializedName("BuyTime")
    private String mBuyTime;
    
    /**
     * Stays null when the key is absent, so code walking the replies must check each level; a deep
     * reply chain recurses through Gson parsing and through Java serialization.
     */
    @SerializedName("Replies")
    private List<GoodsComment> replyList;

    public long getAutoId() {
        return mAutoId;
    }

    public String getBuyTime() {
        return mBuyTime;
    }

    public long getCommentUin() {
        return mCommentUin;
    }

    public String getContent() {
        return mContent;
    }

    public String getCreateTime() {
        return mCreateTime;
    }

    public long getGoodsId() {
        return mGoodsId;
    }

    public String getGoodsValue() {
        return mGoodsValue;
    }

    public String getIcon() {
        return mIcon;
    }

    public String getNickName() {
        return mNickName;
    }

    public int getOrderGoodsId() {
        return mOrderGoodsId;
    }

    public long getParentId() {
        return mParentId;
    }

    /**
     * Returns the stored list itself, so changes the caller makes to it show up in this comment.
     */
    public List<GoodsComment> getReplyList() {
        return replyList;
    }

    public int getShopQuantity() {
        return mShopQuantity;
    }

    public int getStatus() {
        return mStatus;
    }

    public long getTopParentId() {
        return mTopParentId;
    }

    public void setAutoId(long autoId) {
        this.mAutoId = autoId;
    }

    public void setBuyTime(String buyTime) {
        this.mBuyTime = buyTime;
    }

    public void setCommentUin(long commentUin) {
        this.mCommentUin = commentUin;
    }

    public void setContent(String content) {
        this.mContent = content;
    }

    public void setCreateTime(String createTime) {
        this.mCreateTime = createTime;
    }

    public void setGoodsId(long goodsId) {
        this.mGoodsId = goodsId;
    }

    public void setGoodsValue(String goodsValue) {
        this.mGoodsValue = goodsValue;
    }

    public void setIcon(String icon) {
        this.mIcon = icon;
    }

    public void setNickName(String nickName) {
        this.mNickName = nickName;
    }

    public void setOrderGoodsId(int orderGoodsId) {
        this.mOrderGoodsId = orderGoodsId;
    }

    public void setParentId(long parentId) {
        this.mParentId = parentId;
    }

    public void setReplyList(List<GoodsComment> replyList) {
        this.replyList = replyList;
    }

    public void setShopQuantity(int shopQuantity) {
        this.mShopQuantity = shopQuantity;
    }

    public void setStatus(int status) {
        this.mStatus = status;
    }

    public void setTopParentId(long topParentId) {
        this.mTopParentId = topParentId;
    }

}
