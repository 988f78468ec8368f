/*
 * Gson type token for FaceTopicListJsonData; it keeps a reference to the FaceTopicHeaderView that
 * created it.
 */
package com.nd.cosplay.ui.social.customview;

import com.google.gson.reflect.TypeToken;
import com.nd.cosplay.ui.social.webapi.jsondata.FaceTopicListJsonData;

class FaceTopicListTypeToken extends TypeToken<FaceTopicListJsonData>
{
	final FaceTopicHeaderView headerView;

	FaceTopicListTypeToken(FaceTopicHeaderView headerView) {
		super();
		this.headerView = headerView;
	}
}
