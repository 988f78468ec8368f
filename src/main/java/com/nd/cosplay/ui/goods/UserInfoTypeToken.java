/*
 * Gson TypeToken subclass capturing UserBasicInfoData as the target type for user info JSON; holds
 * a store fragment reference.
 */
package com.nd.cosplay.ui.goods;

import com.google.gson.reflect.TypeToken;
import com.nd.cosplay.ui.social.webapi.jsondata.UserBasicInfoData;

class UserInfoTypeToken extends TypeToken<UserBasicInfoData> {
	final GoodsMyStoreFragment fragment;

	UserInfoTypeToken(GoodsMyStoreFragment fragment) {
		this.fragment = fragment;
	}
}
