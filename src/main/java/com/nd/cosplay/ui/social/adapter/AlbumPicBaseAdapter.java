package com.nd.cosplay.ui.social.adapter;

import android.content.Context;

import com.nd.cosplay.ui.social.ablum.AlbumPicListener;
import com.nd.cosplay.ui.social.common.PicClickListener;
import com.nd.cosplay.ui.social.webapi.jsondata.AlbumPicInfo;

/**
 * 相册小图 列表适配器 - 基类实现
 */
public class AlbumPicBaseAdapter extends AlbumPicAdapter2<AlbumPicInfo> {

    public AlbumPicBaseAdapter(Context context, int columnCount, AlbumPicListener listener, PicClickListener clickListener) {
        super(context, columnCount, listener, clickListener);
    }

    @Override
    public void loadPage(int position, boolean isSuccess, boolean isFromNet, boolean isConnectError) {
        // Always passes the full item list and total count, so the page is built from this
        // adapter's current data.
        super.showAlbumPics(position, isSuccess, isFromNet, isConnectError, getItems(), getTotalCount());
    }
}
