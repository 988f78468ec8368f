package com.nd.cosplay.ui.social.ablum;

import com.nd.cosplay.ui.social.common.OnDataLoadListener;
import com.nd.cosplay.ui.social.webapi.jsondata.AlbumPicInfo;

/**
 * 加载图片的回调
 */
public interface AlbumLoadCallback extends OnDataLoadListener<AlbumPicInfo> {
}
