/*
 * Fixes PicsJsonData's type argument to AlbumPicInfo for the pictures of an activity album; the
 * class adds no members of its own.
 */
package com.nd.cosplay.ui.social.webapi.jsondata;

import com.nd.cosplay.https.PicsJsonData;

/**
 * 活动相册列表内的图片相关数据
 */
public class ActivityAlbumList extends PicsJsonData<AlbumPicInfo>{
    private static final long serialVersionUID = 1882303628492925336L;
}
