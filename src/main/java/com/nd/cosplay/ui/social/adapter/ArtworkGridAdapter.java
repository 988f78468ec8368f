/*
 * Grid adapter for ArtworkInfo items that plugs into BaseGridAdapter by overriding its
 * Object-typed hooks. Each hook casts the item to ArtworkInfo and forwards it to a protected typed
 * helper, so a subclass can change one field mapping by overriding only that helper. A photo click
 * logs the artwork and opens the artwork pager through loadPage. The pager is given the current
 * items, the total count and an ArtworkRemoveHandler, so removals made there update this grid.
 */
package com.nd.cosplay.ui.social.adapter;

import android.content.Context;

import com.nd.cosplay.common.utils.EventLogger;
import com.nd.cosplay.ui.social.artwork.ResultCallback;
import com.nd.cosplay.ui.social.common.ActivityUtil;
import com.nd.cosplay.ui.social.common.Displayable;
import com.nd.cosplay.ui.social.webapi.jsondata.ArtworkInfo;
import com.nd.cosplay.ui.social.webapi.jsondata.SupportUserInfo;

import java.util.ArrayList;

public class ArtworkGridAdapter extends BaseGridAdapter {

    protected ResultCallback artworkCallback = null;
    protected Displayable actionHandler = null;
    protected int pageSize = 10;

    /**
     * Source type is fixed to 3 and the action area is turned off. showAvatar and pageSize come
     * from the caller.
     */
    public ArtworkGridAdapter(Context context, int pageSize, ResultCallback act, Displayable action, boolean showAvatar) {
        super(context);
        this.pageSize = pageSize;
        this.artworkCallback = act;
        this.actionHandler = action;

        this.showAvatar = showAvatar;
        setSourceType(3);
        setShowAction(false);
    }

    @Override
    protected void onPhotoClick(int position) {
        ArtworkInfo artworkInfo = (ArtworkInfo) getItem(position);
        if (artworkInfo != null) {
            EventLogger.logArtworkEvent(getContext(), artworkInfo.getId(), "");
        }
        // Unlike the comment path, this passes false as the last argument.
        loadPage(position, true, true, false);
    }

    public void loadPage(int position, boolean toLoad, boolean animate, boolean calculate) {
        // It passes the adapter's own item list together with getTotalCount(). The
        // ArtworkRemoveHandler removes an entry from that same list when the pager reports a
        // position.
        ActivityUtil.startConcreteArtworkActivity(getContext(), pageSize, position, toLoad, animate, getItems(),
                getTotalCount(), calculate, artworkCallback, actionHandler, null, new ArtworkRemoveHandler(this));
    }


    @Override
    protected void onDeleteClick(Object item) {
        ArtworkInfo pictureInfo = (ArtworkInfo) item;
        onItemDelete(pictureInfo);
    }

    protected boolean isSelectable(ArtworkInfo info) {
        // Every artwork counts as supported unless a subclass overrides this helper.
        return true;
    }

    protected int getIsSupport(ArtworkInfo info) {
        return info.getIsSupport();
    }

    protected int getAllPraiseNum(ArtworkInfo info) {
        return info.getAllPraiseNum();
    }

    protected void updatePraise(ArtworkInfo artInfo, int isSupport, int allPraiseNum) {
        artInfo.setIsSupport(isSupport);
        artInfo.setAllPraiseNum(allPraiseNum);
    }

    protected String getPicPath(ArtworkInfo info) {
        return info.getPicPath();
    }

    protected String getUserPicPath(ArtworkInfo info) {
        return info.getUserPicPath();
    }

    protected String getDesc(ArtworkInfo info) {
        return info.getDesc();
    }

    protected long getUin4(ArtworkInfo info) {
        return info.getUin();
    }

    protected int getItemId2(ArtworkInfo info) {
        return info.getId();
    }

    protected ArrayList<SupportUserInfo> getPraiseInfoList(ArtworkInfo info) {
        return info.getPraiseInfoList();
    }

    protected int getPicWidth(ArtworkInfo info) {
        return info.getPicWidth();
    }

    protected int getPicHeight(ArtworkInfo info) {
        return info.getPicHeight();
    }

    protected long getDefaultId(ArtworkInfo info) {
        // Artworks have no tag here, so getTagId yields 0 and getTagName yields null.
        return 0;
    }

    protected String getDefaultText(ArtworkInfo info) {
        return null;
    }

    protected void onItemDelete(ArtworkInfo pictureInfo) {
        if (pictureInfo != null) {
            EventLogger.logArtworkEvent(getContext(), pictureInfo.getId(), "");
            ActivityUtil.startArtworkDetail(getContext(), pictureInfo);
        }
    }

    @Override
    protected boolean isSupported(Object item) {
        ArtworkInfo info = (ArtworkInfo)item;
        return isSelectable(info);
    }

    @Override
    protected int getSupportedFlag(Object item) {
        return getIsSupport((ArtworkInfo)item);
    }

    @Override
    protected int getSupportCount(Object item) {
        return getAllPraiseNum((ArtworkInfo)item);
    }

    @Override
    protected ArrayList getSupportUsers(Object item) {
        return getPraiseInfoList((ArtworkInfo)item);
    }

    @Override
    protected void updateSupportList(Object item, int isSupport, int count) {
        updatePraise((ArtworkInfo)item, isSupport, count);
    }

    @Override
    protected int getAlbumId(Object item) {
        return getItemId2((ArtworkInfo)item);
    }

    @Override
    protected long getOwnerUin(Object item) {
        return getUin4((ArtworkInfo)item);
    }

    @Override
    protected String getName(Object item) {
        return getDesc((ArtworkInfo)item);
    }

    @Override
    protected long getTagId(Object item) {
        return getDefaultId((ArtworkInfo)item);
    }

    @Override
    protected String getTagName(Object item) {
        return getDefaultText((ArtworkInfo)item);
    }

    @Override
    protected String getImagePath(Object item) {
        return getPicPath((ArtworkInfo) item);
    }

    @Override
    protected String getAvatarUrl(Object item) {
        return getUserPicPath((ArtworkInfo) item);
    }

    @Override
    protected int getImageWidth(Object item) {
        return getPicWidth((ArtworkInfo)item);
    }

    @Override
    protected int getImageHeight(Object item) {
        return getPicHeight((ArtworkInfo)item);
    }

}
