/*
 * Album-list fragment for one ranking that plugs into BaseAlbumListFragment. request asks
 * ApiClient.getRankAlbum for a page after the given last id. parse turns the response into
 * PicsJsonData through RankAlbumInfo. getRequestType returns 8 to the base class, and getCacheTime
 * returns the rank id.
 */
package com.nd.cosplay.ui.social.activity;

import android.annotation.SuppressLint;
import android.util.Log;

import com.google.gson.JsonObject;
import com.nd.cosplay.https.ApiClient;
import com.nd.cosplay.https.JsonResponseCallback;
import com.nd.cosplay.https.PicsJsonData;
import com.nd.cosplay.ui.social.ablum.BaseAlbumListFragment;
import com.nd.cosplay.ui.social.webapi.jsondata.AlbumPicInfo;
import com.nd.cosplay.ui.social.webapi.jsondata.Rank;
import com.nd.cosplay.ui.social.webapi.jsondata.RankAlbumInfo;

import java.lang.reflect.Type;

@SuppressLint("ValidFragment")
public class RankAlbumListFragment extends BaseAlbumListFragment{
	private Rank rank;
	
	public RankAlbumListFragment() {
	}
	
	/**
	 * The rank has to be set through this constructor. With the no-argument one, rank stays null
	 * and request and getCacheTime throw.
	 */
	public RankAlbumListFragment(Rank r) {
		rank = r;
	}

	public PicsJsonData<AlbumPicInfo> parseRankAlbumList(JsonObject jsonObject) {
		PicsJsonData<AlbumPicInfo> albumInfo = null;
		try {
			// A null object, a null parse result or any parse exception all give null.
			if (jsonObject != null) {
				Type type = new RankAlbumInfoTypeToken(this).getType();
				RankAlbumInfo response = gson.fromJson(jsonObject, type);
				albumInfo = (response == null) ? null : response.getRankAlbumList();
			}
		} catch (Exception e) {
			Log.e("RankAlbumListFragment", "getRankAlbumListInfo,Exception:" + e.getMessage());
			e.printStackTrace();
		}

		return albumInfo;
	}

	@Override
	public PicsJsonData<AlbumPicInfo> parse(JsonObject jsonObject) {
		return parseRankAlbumList(jsonObject);
	}

	@Override
	public short getRequestType() {
		return 8;
	}

	@Override
	public void request(Object lastId, Object object, JsonResponseCallback responseListener) {
		// lastId must be a non-null Integer, and rank.getId() must be a numeric string, or the
		// unboxing or parseInt here throws.
		int cid = (Integer) lastId;
		ApiClient.getInstance().getRankAlbum(this.pageSize, cid, Integer.parseInt(rank.getId()), this.gridPageSize,
				this.listPageSize, object, responseListener);
	}
	
	/**
	 * 以榜单ID作为标识
	 */
	@Override
	public long getCacheTime() {
		return Long.parseLong(rank.getId());
	}
}
