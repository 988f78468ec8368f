/*
 * Base activity for paged lists. It holds the paging state (current page, page sizes, offset,
 * more-data flags) and routes UI changes through handler4. ActivityMessageHandler handles those
 * messages: it calls loadPageData, shows or hides the progress dialog, and toggles emptyView and
 * contentView. The retry listener calls showProgress and then reloadData; subclasses implement
 * reloadData and loadPageData.
 */
package com.nd.cosplay.ui.social.common;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;

public abstract class BaseViewPagerFragmentActivity<T> extends BaseSubActivity {

	/**
	 * Paging starts at page 1, not 0.
	 */
	protected int currentPage = 1;

	protected int pageSize2 = 10;
	
	protected int pageLimit = 10;
	
	protected int preloadCount = 5;
	
	protected int offset = 0;
	
	protected boolean hasMore = true;
	
	protected boolean canLoadMore = true;
	
	protected boolean refreshable = true;

	protected LinearLayout emptyView;

	protected View contentView;
	
	// 加载数据
	protected static final int MSG_LOAD_DATA = 200;

	// 隐藏加载提示框
	protected static final int MSG_HIDE_LOADING = 100;
	
	// 清空内容
	protected static final int MSG_CLEAR_CONTENT = 202;
	
	// 显示内容
	protected static final int MSG_SHOW_CONTENT = 203;
	
	// 显示无数据视图
	protected static final int MSG_SHOW_EMPTY = 204;
	
	// 隐藏无数据视图
	protected static final int MSG_HIDE_EMPTY = 205;

	// 显示加载提示框
	protected static final int MSG_SHOW_LOADING = 206;
	

	/**
	 * 消息句柄
	 */
	protected Handler handler4 = new Handler(
			new ActivityMessageHandler(this));
	
	/**
	 * 重试按钮事件监听器
	 */
	private View.OnClickListener clickListener = new ActivityClickListener(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}


	/**
	 * 显示进度提示框
	 */
	@Override
	public void showProgress(){
		// Sent with no delay. ActivityMessageHandler matches codes by value, so these constants
		// must keep the same numbers as its private copies.
		Message msg = handler4.obtainMessage();
        msg.what = MSG_SHOW_LOADING;
        handler4.sendMessage(msg);
	}
	
	/**
	 * 加载新的数据
	 */
	protected abstract void reloadData();
	
	/**
	 * 加载下一页数据
	 */
	protected abstract void loadPageData();

}
