/*
 * Handles API replies for the app recommendation banner of an AppAdsView. A successful reply to
 * action 154 is parsed with Gson and scanned for the first entry whose category id matches the
 * view's category. A match stores that entry's app id on the view and shows its name; no match
 * hides the view. Status 2 starts a device-id login with this same listener as the callback, so
 * the login reply returns to this method, and action 1 calls loadAds again. Any other non-zero
 * status goes to the shared SocialUiUtils handler.
 */
package com.nd.cosplay.ui.social.customview;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.nd.cosplay.https.ApiClient;
import com.nd.cosplay.https.JsonResponseCallback;
import com.nd.cosplay.ui.social.common.SocialUiUtils;
import com.nd.cosplay.ui.social.webapi.jsondata.AppAdsInfo;
import com.nd.cosplay.ui.social.webapi.jsondata.AppAdsJsonData;
import com.nd.cosplay.ui.social.webapi.jsondata.AppAdsList;

import java.lang.reflect.Type;
import java.util.List;

class AppAdsResponseListener implements JsonResponseCallback {

    final AppAdsView adsView;

    AppAdsResponseListener(AppAdsView owner) {
        this.adsView = owner;
    }

	@Override
    public void onResponse(short actionId, int statusCode, JsonObject response, Object tag) {

		// A null reply is only logged, so no status is acted on, not even the login request that
		// status 2 would trigger.
		if(response == null) {
			Log.d("AppAdsView", "actionId:" + actionId +" statusCode:"+statusCode +" response is null.");
			return;
		}

		Log.d("AppAdsView", "actionId:" + actionId +" statusCode:"+statusCode + " response:" + response.toString());

		if(statusCode == 0) {
			switch (actionId) {
				// 获取app推荐列表
				case 154: {
					// Any parse or lookup exception is logged and swallowed, so the banner keeps
					// its current visibility.
					try {
                        Gson gson = new GsonBuilder().create();
                        Type dataType = new AppAdsJsonTypeToken(this).getType();
                        AppAdsJsonData appAdsJsonData = gson.fromJson(response, dataType);

                        // A missing data block or a count of zero or less returns early, leaving
                        // the view neither shown nor hidden.
                        if(appAdsJsonData.getData() == null
                                || appAdsJsonData.getData().getDataCount() <= 0) {
                            return;
                        }

                        AppAdsList adsList = appAdsJsonData.getData();
                        List<AppAdsInfo> appAdsInfoList = adsList.getAppAdsInfoList();

                        // 只显示与当前分类匹配的推荐
                        boolean isShowR = false;
                        String description = "";
                        // Only the first match counts. For example, entries with categories 3, 5,
                        // 5 and a view category of 5 select the second entry, and its app id is
                        // stored on the view before showAds runs.
                        for(int i = 0; i < appAdsInfoList.size(); i++) {
                            if(appAdsInfoList.get(i).getCategoryId() == adsView.getCategoryId()) {
                                isShowR = true;
                                description = appAdsInfoList.get(i).getName();
                                adsView.appId = appAdsInfoList.get(i).getmAppId();
                                break;
                            }
                        }

                        if(isShowR) {
                            adsView.showAds(description);
                        } else {
                            adsView.setVisibility(View.GONE);
                        }
                    }catch(Exception e) {
						Log.e("AppAdsView", "Exception:"+e.getMessage());
						e.printStackTrace();
					}
                }
				break;

				// 登录成功后重新加载
				case 1:
					adsView.loadAds();
				break;
			}
		} else if(statusCode == 2) {
			// 未登录时先用设备号登录
			TelephonyManager tm = (TelephonyManager) adsView.getContext().getSystemService(Context.TELEPHONY_SERVICE);
			// getDeviceId comes from the telephony service. The login's reply is delivered back to
			// this listener.
			ApiClient.getInstance().login(tm.getDeviceId(), null, this);
		} else {
			// Statuses other than 0 and 2 fall here for generic error handling; the banner state
			// is not changed.
			SocialUiUtils.handleResponse(adsView.getContext(), statusCode, response);
        }
    }
}
