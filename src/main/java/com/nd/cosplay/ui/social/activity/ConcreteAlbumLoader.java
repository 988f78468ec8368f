/*
 * Pages through an activity category's album pictures. reload starts a fresh sequence with a
 * chosen offset and selected index, and AlbumPicsResponseHandler opens the album viewer on the
 * first page, passing this loader as its display callback. Later onAlbumUpdate calls fetch the
 * next page or restart from an empty token, and results go to the supplied AlbumLoadCallback.
 * nextToken, initialLoad, callback and context are shared with the handler.
 */
package com.nd.cosplay.ui.social.activity;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.nd.cosplay.https.ApiClient;
import com.nd.cosplay.https.JsonResponseCallback;
import com.nd.cosplay.https.PicsJsonData;
import com.nd.cosplay.ui.social.ablum.AlbumDisplayCallback;
import com.nd.cosplay.ui.social.ablum.AlbumLoadCallback;
import com.nd.cosplay.ui.social.webapi.jsondata.ActivityAlbumListInfo;
import com.nd.cosplay.ui.social.webapi.jsondata.AlbumPicInfo;

import java.lang.reflect.Type;

public class ConcreteAlbumLoader implements AlbumDisplayCallback{	
	private int pageIndex = 1;
	private int offset = 0;
	int pageSize = 10;
	private int albumType = 15;
	private int initialPageSize = 10;
	
	/**
	 * An empty string requests the first page; the handler replaces it with the server's next-get
	 * token after each parsed page.
	 */
	Object nextToken = "";
	
	AlbumLoadCallback callback = null;
	/**
	 * True while the first page of a reload is pending; the handler clears it once that page is
	 * shown.
	 */
	boolean initialLoad;
	
	Context context;
	
	private JsonResponseCallback responseListener;
	
	private static Gson gson = new GsonBuilder().create();
	
	public ConcreteAlbumLoader(Context context)
	{
		responseListener = new AlbumPicsResponseHandler(this);
		this.context = context;
	}
	
	/**
	 * Returns null when the response is null, when parsing throws, or when the parsed body is
	 * null.
	 */
	public PicsJsonData<AlbumPicInfo> parseResponse(JsonObject response)
	{
		PicsJsonData<AlbumPicInfo> albumList = null;
		
		try {
			if (response!=null) {
				Type jsType = new ActivityAlbumListTypeToken(this).getType();
				ActivityAlbumListInfo info = gson.fromJson(response, jsType);
				albumList = info==null?null:info.getData();
			}
		}
		catch (Exception e) {
			Log.e("LoadConcreteAlbumUtil", "getCategoryAlbumListInfo,Exception:"+e.getMessage());
			e.printStackTrace();
		}
		
		return albumList;
	}
	
	public void requestAlbumPics()
	{
		// No method in this class changes pageIndex, albumType or initialPageSize, so they are
		// sent with their initial values.
		ApiClient.getInstance().getActivityCategoryAlbumList(pageIndex, pageSize, nextToken, albumType, initialPageSize, offset, null, responseListener);
	}
	
	public void setOffset(int offset)
	{
		this.offset = offset;
	}
	
	int selectedIndex = 0;
	
	public void reload(int offset, int selectedIndex)
	{
		setOffset(offset);
		setSelectedIndex(selectedIndex);
		
		nextToken = "";
		// Set before the request so the handler treats the reply as the first page and opens the
		// viewer.
		initialLoad = true;
		
		requestAlbumPics();
	}

	@Override
	public void onAlbumUpdate(boolean isRefresh, Object extra,
			AlbumLoadCallback callback) {
		this.callback = callback;
		
		// A refresh restarts paging from the empty token; otherwise the stored token continues
		// from the last page.
		if (isRefresh)
			nextToken = "";
		
		requestAlbumPics();
	}
	
	public void setSelectedIndex(int selectedIndex)
	{
		this.selectedIndex = selectedIndex;
	}
}
