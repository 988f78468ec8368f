/*
 * Fixes the generic album adapter to AlbumPicInfo items and adds loadPage, which passes the
 * caller's flags together with this adapter's own item list and total count to showAlbumPics.
 */
package com.nd.cosplay.ui.social.adapter;

import android.content.Context;

import com.nd.cosplay.ui.social.ablum.AlbumDisplayCallback;
import com.nd.cosplay.ui.social.common.Displayable;
import com.nd.cosplay.ui.social.webapi.jsondata.AlbumPicInfo;

/**
 * 相册小图 列表适配器 - 基类实现
 */
public class AlbumPicBaseAdapter extends AlbumPicAdapter2<AlbumPicInfo> {

    public AlbumPicBaseAdapter(Context context, int columnCount, AlbumDisplayCallback listener, Displayable clickListener) {
        super(context, columnCount, listener, clickListener);
    }

    public void loadPage(int position, boolean isSuccess, boolean isFromNet, boolean isConnectError) {
        super.showAlbumPics(position, isSuccess, isFromNet, isConnectError, getItems(), getTotalCount());
    }
}
