package com.nd.cosplay.ui.social.artwork;

import com.nd.cosplay.ui.social.common.ResponseParser;
import com.nd.cosplay.ui.social.webapi.jsondata.ArtworkListInfo;

/**
 * 作品列表的回调函数
 *
 */
public interface ArtworkListCallback extends ResponseParser<ArtworkListInfo> {
}
