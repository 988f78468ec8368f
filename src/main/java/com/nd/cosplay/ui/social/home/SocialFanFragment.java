/*
 * Shows a paged list of users tied to one user id, and actionId picks which list it is: 28 calls
 * getUserFocus, 29 calls getUserFans and 30 calls getUserSupports. The fragment is its own
 * JsonResponseCallback. The base list fragment calls loadPage for each page and hands each
 * response to parseData, which fills dataList and totalCount. initContentLayout sets a title from
 * the same actionId and says whether the list is the signed-in user's own. When an edit is
 * cancelled, the fragment broadcasts a request to reload that user's info.
 */
package com.nd.cosplay.ui.social.home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import com.google.gson.JsonObject;
import com.nd.cosplay.R;
import com.nd.cosplay.session.UserSession;
import com.nd.cosplay.https.ApiClient;
import com.nd.cosplay.https.JsonResponseCallback;
import com.nd.cosplay.ui.social.adapter.FanListAdapter;
import com.nd.cosplay.ui.social.adapter.ListDataAdapter;
import com.nd.cosplay.ui.social.common.BasePullToRefreshListFragment;
import com.nd.cosplay.ui.social.webapi.jsondata.Fan;
import com.nd.cosplay.ui.social.webapi.jsondata.FanDataJsonData;

@SuppressLint("ValidFragment")
public class SocialFanFragment extends BasePullToRefreshListFragment implements JsonResponseCallback {
	private final String logTag = "SocialFanFragment";
	/**
	 * Zero until the five-argument constructor sets it; the adapter, the cache value and the
	 * broadcast all use it.
	 */
	protected long userId = 0;
	/**
	 * Defaults to 28, the focus list, when the no-argument constructor is used.
	 */
	protected short actionId = 28;
	private Boolean hasLoaded2  = false;

	private PositionCallback fanSource;

	public SocialFanFragment(){
		super(R.layout.fanlist_layout,R.id.fanListView	);
		pageSize=20;
	}
	/**
	 * infoLayout is passed to setContentView as soon as the fragment is built, and _fanSource is
	 * passed on to the adapter.
	 */
	public SocialFanFragment(long socialIdParam, short actionId, View infoLayout, Boolean hasLoaded, PositionCallback _fanSource)
	{
		super(R.layout.fanlist_layout,R.id.fanListView	);
		userId = socialIdParam;
		this.actionId = actionId;
		fanSource = _fanSource;
		pageSize=20;
		setContentView(infoLayout);
	}

	@Override
	public void onEditCancelled() {
		super.onEditCancelled();
		// Sending needs a live activity, so nothing is broadcast while it is absent or finishing.
		if( getActivity() == null || getActivity().isFinishing())
			return;

		// The broadcast carries USER_ID, so any receiver reloads only this user's info.
		Intent intent = new Intent("com.nd.cosplay.userinfo.load");
		intent.putExtra("USER_ID", userId);

		getActivity().sendBroadcast(intent);
	}

	protected short getRequestType() {
		return actionId;
	}

	protected void initView(LayoutInflater mInflater) {
	}

	/**
	 * Each call fetches one page of pageSize (20) users; this fragment is the callback for the
	 * response.
	 */
	protected void loadPage(int page, Object extData) {

		Log.d(logTag, "loadListData ActionId" + actionId + " pageIndex:" + page + " pageSize:" + pageSize);
		// Any actionId other than 28, 29 or 30 sends no request, so no page ever arrives.
		switch (actionId) {
			case 28:
				ApiClient.getInstance().getUserFocus(userId, pageSize, page, null, this);
				break;

			case 29:
				ApiClient.getInstance().getUserFans(userId, pageSize, page, null, this);
				break;

			case 30:
				ApiClient.getInstance().getUserSupports(userId, pageSize, page, null, this);
				break;
			default:
				break;
		}
	}

	protected Object createAdapter() {
		return createFanAdapter();
	}

	protected boolean parseData(JsonObject json, Object extData) {
		boolean result = false;
		// The user list and the total are read from the data block. If the body or the data block
		// is missing, false is returned and dataList is left as it was.
		FanDataJsonData fanDataJsonData = gson.fromJson(json,new FanTypeToken(this).getType());
		if (fanDataJsonData != null && fanDataJsonData.getData() != null) {
				dataList = fanDataJsonData.getData().getUsers();
				totalCount = fanDataJsonData.getData().getTotal();
				result = true;
		}
		return result;
	}

	@Override
	public void initContentLayout(LayoutInflater mInflater) {
		super.initContentLayout(mInflater);
		// Compares against the signed-in user's uin to choose between the "me" and "he" string
		// fillers for the title.
		boolean isSelf = userId == (UserSession.getInstance().userInfo.uin);
		switch (actionId)
		{
			case 28:
				setTitle(String.format(getString(R.string.user_fan_following_fan), (isSelf ? getString(R.string.me_title) : getString(R.string.he_title))));
				break;
			case 29:
				setTitle(String.format(getString(R.string.user_fan_fan_followers), (isSelf ? getString(R.string.me_title) : getString(R.string.he_title))));
				break;
			case 30:
				setTitle(String.format(getString(R.string.user_fan_interested_fan), (isSelf ? getString(R.string.me_title) : getString(R.string.he_title))));
				break;
		}
	}

	@Override
	protected long getCacheTime() {
		// The value returned is the user id, so each viewed user gets a different value.
		return userId;
	}


	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Log.d(logTag, "onActivityCreated");
		// When loadOnCreate is off, the content is cleared at once instead of being filled by a
		// first load.
		if( !loadOnCreate )
			sendClearContent();
	}

	@Override
	public void onResume() {
		Log.d(logTag, "onResume");
		super.onResume();


	}

	protected ListDataAdapter<Fan> createFanAdapter()
	{
		// Passes the owner userId and fanSource on to each row adapter.
		return new FanListAdapter(getContext(),listView,userId, fanSource);
	}
}
