/*
 * Configures how an album's pictures are shown and hands that configuration to another screen. The
 * constructor stores the context, page size, album callback and selection handler, and
 * showAlbumPics forwards them with the page arguments to ActivityUtil.startConcreteAlbumActivity.
 * The adapter's own item list is not used by this path.
 */
package com.nd.cosplay.ui.social.adapter;

import android.content.Context;

import com.nd.cosplay.ui.social.ablum.AlbumDisplayCallback;
import com.nd.cosplay.ui.social.common.ActivityUtil;
import com.nd.cosplay.ui.social.common.Displayable;
import com.nd.cosplay.ui.social.webapi.jsondata.AlbumPicInfo;

import java.util.List;

public class AlbumPicAdapter2<T>
		extends ListDataAdapter<T>
{
	private Context context;
	/**
	 * Page size passed to every album launch; 10 only until the constructor overwrites it.
	 */
	protected int pageSize = 10;

	protected AlbumDisplayCallback albumListener = null;
	protected Displayable selectionHandler = null;

	public AlbumPicAdapter2(Context context, int pageSize, AlbumDisplayCallback albumListener, Displayable selectionHandler)
	{
		setContext(context);
		this.pageSize = pageSize;
		this.albumListener = albumListener;
		this.selectionHandler = selectionHandler;
	}

	public void showAlbumPics(int pageIndex, boolean isLast, boolean isFirst, boolean clear, List<AlbumPicInfo> groupInfoList, int photoCount)
	{
		// The stored listener and handler are passed along unchanged, and both trailing arguments
		// are always null here.
		ActivityUtil.startConcreteAlbumActivity(getContext(), this.pageSize, pageIndex, isLast, isFirst, groupInfoList, photoCount, clear, this.albumListener, this.selectionHandler, null, null);
	}

	public void setContext(Context context)
	{
		this.context = context;
	}

	public Context getContext()
	{
		return this.context;
	}
}
