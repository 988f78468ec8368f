/*
 * Handles album picture replies for ConcreteAlbumLoader. It parses the JSON, stores the next page
 * token, and then either opens the album viewer on the first load or hands the page to the waiting
 * callback on later loads. Any exception is logged and not rethrown.
 */
package com.nd.cosplay.ui.social.activity;

import android.util.Log;

import com.google.gson.JsonObject;
import com.nd.cosplay.common.utils.ToastUtils;
import com.nd.cosplay.https.JsonResponseCallback;
import com.nd.cosplay.https.PicsJsonData;
import com.nd.cosplay.ui.social.ablum.SocialConcreteAlbumActivity;
import com.nd.cosplay.ui.social.webapi.jsondata.AlbumPicInfo;

class AlbumPicsResponseHandler implements JsonResponseCallback {
	final ConcreteAlbumLoader loader;
	
	AlbumPicsResponseHandler(ConcreteAlbumLoader loader) {
		this.loader = loader;
	}
	
	@Override
	public void onResponse(short actionId, int statusCode,
			JsonObject response, Object extra) {
		try
		{
			PicsJsonData<AlbumPicInfo> albumList = loader.parseResponse(response);
			// A null parse result shows one of two toasts chosen by initialLoad and changes
			// nothing else, so nextToken keeps its previous value.
			if (albumList==null)
           		if (!loader.initialLoad)
           			ToastUtils.showToast(loader.context, "解析错误");
           		else
           			ToastUtils.showToast(loader.context, "获取作品列表失败");
			else
			{
				loader.nextToken = albumList.getNextGetToken();
				
				// A full page suggests more pages remain: 10 pictures with pageSize 10 gives true,
				// and 7 gives false.
				boolean HasMore = (albumList.getPics().size() == loader.pageSize);
				if (loader.initialLoad)
				{
					// Cleared before the viewer opens, so later pages come back through callback
					// instead of opening the viewer again.
					loader.initialLoad = false;
					SocialConcreteAlbumActivity.startNewActivity(loader.context, loader.pageSize, loader.selectedIndex, true, true, albumList.getPics(), albumList.getTotal(), false, loader, null, null, new AlbumCallback(this));
				} else
					loader.callback.onDataLoaded(albumList.getTotal(), albumList.getPics(), HasMore);
			}
		}
		catch (Exception e) {
			Log.e("LoadConcreteAlbumUtil", "getActivityCategory,Exception:"+e.getMessage());
			e.printStackTrace();
		}
	}
}
