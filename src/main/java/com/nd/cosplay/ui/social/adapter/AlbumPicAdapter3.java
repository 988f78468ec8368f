/*
 * Adapts album pictures to the generic grid adapter by casting each Object item to AlbumPicInfo
 * and answering the grid's questions about praise state, owner, size, avatar, names and
 * visibility. Praise updates are written straight into the item, so the grid's list and the detail
 * screen see the same numbers. A photo tap logs the picture and opens the album detail screen at
 * that position with the adapter's current items. The item action starts either the cosplay
 * fragment or the topic purchase screen, depending on whether the picture must be bought.
 */
package com.nd.cosplay.ui.social.adapter;

import android.content.Context;

import com.nd.cosplay.common.utils.EventLogger;
import com.nd.cosplay.ui.social.ablum.AlbumDisplayCallback;
import com.nd.cosplay.ui.social.common.ActivityUtil;
import com.nd.cosplay.ui.social.common.Displayable;
import com.nd.cosplay.ui.social.webapi.jsondata.AlbumPicInfo;
import com.nd.cosplay.ui.social.webapi.jsondata.SupportUserInfo;
import com.nd.cosplay.ui.topic.TopicBuyActivity;

import java.util.ArrayList;

public class AlbumPicAdapter3 extends BaseGridAdapter {

	protected AlbumDisplayCallback albumSource = null;
	protected Displayable listener = null;
	/**
	 * Passed to the detail screen as its page size. The constructor fills it from the width
	 * argument.
	 */
	protected int pageSize = 10;
	
	public AlbumPicAdapter3(Context context,
							int width, 
							AlbumDisplayCallback albumSource, 
							Displayable listener,
							boolean supportable,
							boolean showGif) {
		// showGif sets the inherited showAvatar flag, the source type is fixed at 2 for this
		// adapter, and supportable toggles the action controls.
		super(context);
		
		this.pageSize = width;
		this.albumSource = albumSource;
		this.listener = listener;
		this.showAvatar = showGif;
		setSourceType(2);
		setShowAction(supportable);
	}
	
	
	/**
	 * Changes the item in place, so every holder of the same AlbumPicInfo sees the new praise flag
	 * and count.
	 */
	protected void setPraiseState(AlbumPicInfo albumPicInfo, int isSupport,
			int supportCount) {
		albumPicInfo.setIsSupport(isSupport);
		albumPicInfo.setAllPraiseNum(supportCount);
	}

	@Override
	protected void updateSupportList(Object item, int isSupport, int supportCount) {
		setPraiseState((AlbumPicInfo) item, isSupport, supportCount);
	}
	
	protected int getSupportState(AlbumPicInfo albumPicInfo) {
		return albumPicInfo.getIsSupport();
	}

	@Override
	protected int getSupportedFlag(Object item) {
		return getSupportState((AlbumPicInfo) item);
	}

	protected int getPraiseCount(AlbumPicInfo albumPicInfo) {
		return albumPicInfo.getAllPraiseNum();
	}

	@Override
	protected int getSupportCount(Object item) {
		return getPraiseCount((AlbumPicInfo) item);
	}
	
	/**
	 * Status 3 is the only value treated as not visible. Every other status counts as supported.
	 */
	protected boolean isVisible(AlbumPicInfo albumPicInfo)
    {
        return (albumPicInfo.getStatus() != 3);
    }

	@Override
	protected boolean isSupported(Object item) {
		return isVisible((AlbumPicInfo) item);
	}

	protected long getUin3(AlbumPicInfo albumPicInfo) {
		return albumPicInfo.getUin();
	}

	@Override
	protected long getOwnerUin(Object item) {
		return getUin3((AlbumPicInfo) item);
	}

	protected int getPicWidth(AlbumPicInfo albumPicInfo) {
		return albumPicInfo.getPicWidth();
	}

	@Override
	protected int getImageWidth(Object item) {
		return getPicWidth((AlbumPicInfo) item);
	}
	
	protected int getPicHeight(AlbumPicInfo albumPicInfo) {
		return albumPicInfo.getPicHeight();
	}

	@Override
	protected int getImageHeight(Object item) {
		return getPicHeight((AlbumPicInfo) item);
	}
	
	protected ArrayList<SupportUserInfo> getSupportUsers(AlbumPicInfo albumPicInfo)
	{
		return albumPicInfo.getSupportUserInfoList();
	}

	@Override
	protected ArrayList getSupportUsers(Object item) {
		return getSupportUsers((AlbumPicInfo) item);
	}

	protected String getAccountIcon(AlbumPicInfo albumPicInfo) {
		return albumPicInfo.getAccountIcon();
	}

	@Override
	protected String getAvatarUrl(Object item) {
		return getAccountIcon((AlbumPicInfo) item);
	}

	protected int getAutoId(AlbumPicInfo albumPicInfo){
		return albumPicInfo.getAlbumPicAutoId();
	}

	@Override
	protected int getAlbumId(Object item) {
		return getAutoId((AlbumPicInfo) item);
	}

	/**
	 * Null items are skipped. A need-buy flag of 0 starts the cosplay fragment for the picture's
	 * category and topic; any other value opens the purchase screen with argument 2.
	 */
	protected void onItemAction(AlbumPicInfo albumPicInfo) {
		 if(albumPicInfo != null)
	       {
	           EventLogger.logEvent(getContext(), "", "", albumPicInfo.getAlbumPicAutoId());
	           if(albumPicInfo.getIsNeedBuy() == 0) 
	           {
	               ActivityUtil.startCosplayFragment(getContext(), albumPicInfo.getCategoryId(), albumPicInfo.getTopicId(), null);
	           }
	           else
	           {
	               TopicBuyActivity.launch(getContext(), 2, albumPicInfo.getTopicId(), albumPicInfo.getCategoryId());
	           }
	       }
	}

	/**
	 * The grid's delete hook is routed to the item action and removes nothing.
	 */
	@Override
	protected void onDeleteClick(Object item) {
		onItemAction((AlbumPicInfo) item);
	}

	/**
	 * The event is logged only for non-null items, but the detail screen opens either way, with
	 * fromCache and fromDefault set and showSupportEvent off.
	 */
	@Override
	protected void onPhotoClick(int position) {
		AlbumPicInfo info = (AlbumPicInfo) getItem(position);
		if(info != null)
        {
		    EventLogger.logEvent(getContext(), info.getAlbumPicAutoId(), "");
        }
		openDetail(position, true, true, false);
	}
	

	protected String getPicDesc(AlbumPicInfo albumPicInfo) {
		return albumPicInfo.getAlbumPicDesc();
	}

	@Override
	protected String getName(Object item) {
		return getPicDesc((AlbumPicInfo) item);
	}
	
	protected String getPicPath(AlbumPicInfo albumPicInfo) {
		return albumPicInfo.getPicPath();
	}

	@Override
	protected String getImagePath(Object item) {
		return getPicPath((AlbumPicInfo) item);
	}
	protected String getActivityName(AlbumPicInfo albumPicInfo) {
		return albumPicInfo.getActivityName();
	}

	@Override
	protected String getTagName(Object item) {
		return getActivityName((AlbumPicInfo) item);
	}
	protected long getActivityId(AlbumPicInfo albumPicInfo) {
		return albumPicInfo.getActivityId();
	}

	@Override
	protected long getTagId(Object item) {
		return getActivityId((AlbumPicInfo) item);
	}

	 /**
	  * Hands over the whole current item list and the total count so the detail screen can page
	  * from pos. It also passes a delete listener bound to this adapter.
	  */
	 public void openDetail(int pos, boolean fromCache, boolean fromDefault, boolean showSupportEvent) 
	 {
		 ActivityUtil.startConcreteAlbumActivity(getContext(), pageSize, pos,
                 fromCache, fromDefault, getItems(), getTotalCount(),
                 showSupportEvent, albumSource, listener, null, new AlbumDeleteListener(this));
	 }

}
