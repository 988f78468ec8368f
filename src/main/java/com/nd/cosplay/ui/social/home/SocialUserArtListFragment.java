/*
 * Shows one user's artworks in a grid, and onItemSelected can switch it to another user. The
 * fragment is its own ArtworkListCallback, and the base grid fragment calls request and parse for
 * each page. A reload runs through onRetryClick, which turns lazy loading off and refresh on
 * before the base retry. onActivityCreated does this at once when a user id is already set. A
 * global-layout listener on the loading view lets the loading and content heights be set from the
 * root's measured height. onReset clears the user and the grid items.
 */
package com.nd.cosplay.ui.social.home;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.nd.cosplay.R;
import com.nd.cosplay.session.UserSession;
import com.nd.cosplay.https.ApiClient;
import com.nd.cosplay.https.JsonResponseCallback;
import com.nd.cosplay.ui.social.artwork.ArtworkGridDisplayFragment;
import com.nd.cosplay.ui.social.artwork.ArtworkListCallback;
import com.nd.cosplay.ui.social.webapi.jsondata.ArtworkListInfo;
import com.nd.cosplay.ui.social.webapi.jsondata.ArtworkListJsonData;

import java.lang.reflect.Field;

@SuppressLint("ValidFragment")
public class SocialUserArtListFragment extends ArtworkGridDisplayFragment implements
        ArtworkListCallback,ItemSelectionListener {

	/**
	 * Stays 0 in the shown code, so onItemSelected compares every page number against 0.
	 */
	private int pageNumber2 = 0;
	long userId = 0;

	private int selectedIndex = 0;

	public int getSelectedIndex() {
		return selectedIndex;
	}

	public void setSelectedIndex(int selectedIndex) {
		this.selectedIndex = selectedIndex;
	}

	/**
	 * Shadows the base pageSize. request sends both: super.pageSize as the page size and this 15
	 * as a separate argument next to itemsPerRow 10.
	 */
	private  int pageSize=15;
	private  int itemsPerRow=10;
	public SocialUserArtListFragment() {

	}

	/**
	 * Lazy loading stays on until onRetryClick turns it off. The refresh listener and the list
	 * callback are both attached here.
	 */
	public SocialUserArtListFragment(long idParam)
	{
		userId = idParam;

		lazyLoadEnabled = true;
		pullFromStart = false;
		enableSoftInput = false;
		loadArtworkListApi=	this;
		setRefreshListener(new UserArtListLoadListener(this));
	}

	public short getRequestType() {
		return 89;
	}

	@Override
	public void onItemSelected(long userId, int pagenumber) {
		if( getContext() == null )
			return;

		// Example: for the same user with pagenumber 0, nothing reloads; for a new user id, userId
		// is replaced and the list is fetched again.
		if( this.userId != userId || pagenumber != pageNumber2 )
		{
			this.userId = userId;

			onRetryClick();
		}
	}

	@Override
	public void request(Object p, Object ad, JsonResponseCallback callback) {
		// The cursor must be an Integer page index, or this cast throws.
		int   pageIndex=(Integer)p;
		ApiClient.getInstance().getUserArtList(userId,super.pageSize,pageIndex,pageSize,itemsPerRow,ad,callback );
	}

	@Override
	public ArtworkListInfo parse(JsonObject json) {
		return parseArtworkList(json);
	}

	public ArtworkListInfo parseArtworkList(JsonObject json) {
		ArtworkListInfo artworkListInfo=null;
		ArtworkListJsonData artworkList = gson.fromJson(json,new ArtworkListTypeToken(this).getType() );
		if (artworkList != null) {
			artworkListInfo=artworkList.getData();
		}
		return artworkListInfo;
	}

	@Override
	public void onReset() {
		Log.d("clearViewData","clearViewData");
		// Setting userId to 0 also stops onActivityCreated from loading again.
		userId=0;

		adapter.clearItems();
		adapter.notifyDataSetChanged();
	}

	@Override
	protected void adjustContentHeight() {
		if( rootView == null || contentLayout == null )
			return;
		int topbarHeight=(int) getResources().getDimension(R.dimen.text_size_small_small);
		// The content height is the root's measured height minus the R.dimen.text_size_small_small
		// size. It is set only when layout params exist, but the content is made visible either
		// way.
		int height = rootView.getMeasuredHeight() - topbarHeight;
		ViewGroup.LayoutParams lp = contentLayout.getLayoutParams();
		if( lp != null )
		{
			lp.height = height;
			contentLayout.setLayoutParams(lp);
		}
		contentLayout.setVisibility(View.VISIBLE);
	}

	@Override
	protected void initContentLayout(LayoutInflater mInflater) {
		super.initContentLayout(mInflater);
		boolean isSelf = userId == (UserSession.getInstance().userInfo.uin);
		// The title string depends on whether the shown user is the signed-in user.
		setTitle(isSelf ? R.string.user_his_profile_art : R.string.user_his_profile_art_other);
	}

	@Override
	public long getCacheTime() {
		// Returns the user id, so each user's grid gets its own value.
		return userId;
	}

	@Override
	protected void initLoadingView(LayoutInflater inflater) {
		super.initLoadingView(inflater);

		// The listener is added only while the view tree observer is alive; ResizeLayoutListener
		// does the resize.
		if( loadingLayout.getViewTreeObserver().isAlive() )
		{
			loadingLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ResizeLayoutListener(this));
		}
	}

	@Override
	public void onRetryClick() {
		lazyLoadEnabled = false;
		refreshEnabled = true;
		super.onRetryClick();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// A fragment built with a user id loads right away, without waiting for lazy loading.
		if( userId != 0 )
			onRetryClick();

	}



	@Override
	public void onDetach() {
		super.onDetach();

		try {
			// Sets the support Fragment's private mChildFragmentManager field to null by
			// reflection. If the field is missing or cannot be set, a RuntimeException is thrown.
			Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
			childFragmentManager.setAccessible(true);
			childFragmentManager.set(this, null);

		} catch (NoSuchFieldException e) {
			throw new RuntimeException(e);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}


	protected void adjustLayoutHeight() {
		if( rootView == null || loadingLayout == null )
			return;
		// Same height rule as adjustContentHeight, applied to the loading layout.
		int topbarHeight=(int) getResources().getDimension(R.dimen.text_size_small_small);
		int height = rootView.getMeasuredHeight() - topbarHeight;

		ViewGroup.LayoutParams lp = loadingLayout.getLayoutParams();
		if( lp != null )
		{
			lp.height = height;
			loadingLayout.setLayoutParams(lp);
		}
	}
}
