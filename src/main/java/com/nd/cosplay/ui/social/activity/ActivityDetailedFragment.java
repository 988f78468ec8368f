/*
 * Lists the albums entered in one activity as a BaseAlbumListFragment, supplying that base class's
 * request, parse and cache-key hooks. onCreateView takes the activity and list type from the
 * fragment arguments, lets saved state override them, and onSaveInstanceState stores them again.
 * request sends nothing while the activity is unknown. Responses are decoded with gson through a
 * type token into ActivityAlbumListInfo, whose data is returned as the page of pictures.
 */
package com.nd.cosplay.ui.social.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.nd.cosplay.https.ApiClient;
import com.nd.cosplay.https.JsonResponseCallback;
import com.nd.cosplay.https.PicsJsonData;
import com.nd.cosplay.ui.social.ablum.AlbumGridDisplayFragment;
import com.nd.cosplay.ui.social.ablum.BaseAlbumListFragment;
import com.nd.cosplay.ui.social.common.DisplayStyle;
import com.nd.cosplay.ui.social.webapi.jsondata.Activity;
import com.nd.cosplay.ui.social.webapi.jsondata.ActivityAlbumList;
import com.nd.cosplay.ui.social.webapi.jsondata.ActivityAlbumListInfo;
import com.nd.cosplay.ui.social.webapi.jsondata.AlbumPicInfo;

import java.lang.reflect.Type;

/**
 * 查看所有参赛人/已审核参赛人显示
 */
@SuppressLint("ValidFragment")
public class ActivityDetailedFragment extends BaseAlbumListFragment {

	private Activity activity;
	private int activityType = 1;

	public ActivityDetailedFragment() {
		super();

	}

	/**
	 * With this constructor the lists do not wait for the pager: each loads its first page when its
	 * view is created, and a pull from the start reloads it.
	 */
	public ActivityDetailedFragment(Context _context) {
		super(_context);
		setOnDataChangeListener(new ActivityLayoutProvider(this));
		listLazyLoad = false;
		gridLazyLoad = false;
		// At this point onCreateView has not run, so activity is still null, and request skips the
		// network call while it is null.
		refreshCurrentFragment();
	}

	@Override
	protected View createContentView() {
		return null;
	}

	/**
	 * Returns null when the JSON is null, when decoding throws (the exception is logged), or when
	 * the decoded wrapper is null; otherwise it returns the wrapper's data.
	 */
	public PicsJsonData<AlbumPicInfo> parseAlbumList(JsonObject admin) {
		ActivityAlbumList albumInfoList = null;;
		if (admin != null) {
			try {
				Type type = new ActivityDetailedAlbumTypeToken(this).getType();
				ActivityAlbumListInfo albumInfo = gson.fromJson(admin, type);
				albumInfoList = (albumInfo == null) ? null : albumInfo.getData();
			} catch (Exception ex) {
				Log.e("ActivityDetailedFragment", "getActivityAlbumListInfo,Exception:"+ex.getMessage());
				ex.printStackTrace();
			}
		}
		return albumInfoList;
	}

	@Override
	public short getRequestType() {
		return 12;
	}

	@Override
	public void request(Object token, Object sign, JsonResponseCallback callback) {
		if (activity != null) {
			// The activity id must parse as an int here; the paging token, page sizes and list
			// type are passed through to the API unchanged.
			ApiClient.getInstance().getActivityAlbumList(activityType, pageSize, token, gridPageSize,
							listPageSize, Integer.parseInt(activity.getId()), sign, callback);
		}

	}

	@Override
	public PicsJsonData<AlbumPicInfo> parse(JsonObject jsonObject) {
		return this.parseAlbumList(jsonObject);
	}

	@Override
	public long getCacheTime() {
		// The key concatenates the id string and the type before parsing, so the two lists of one
		// activity get distinct keys; for example id "57" with type 2 gives "572", which is 572.
		return Long.parseLong(activity.getId()+activityType);
	}

	@Override
	protected void initViews() {
		super.initViews();
		// The soft-input change is made only when the grid style is enabled, because only then is
		// there a grid fragment to cast.
		if (gridEnabled) {
			AlbumGridDisplayFragment albumGridFragment = (AlbumGridDisplayFragment) getFragmentForStyle(DisplayStyle.DISPLAY_STYLE_GRID);
			albumGridFragment.setSoftInputEnabled(false);
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		Bundle data = getArguments();
		if (data != null) {
			activity = (Activity) data.getSerializable("ActivityData");
			activityType = data.getInt("ActivityType");
		}

		// Saved state is read after the arguments, so it wins when both are present.
		if (savedInstanceState != null) {
			activity = (Activity) savedInstanceState.getSerializable("ActivityData");
			activityType = savedInstanceState.getInt("ActivityType");
		}

		return super.onCreateView(inflater, container, savedInstanceState);

	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putSerializable("ActivityData", activity);
		outState.putInt("ActivityType", activityType);
	}

}
