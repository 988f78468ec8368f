/*
 * Base for sub-screens with a back button, an inline loading layout, a progress dialog and a
 * no-data view inside a content frame. Show and hide requests are not applied directly: each is
 * posted to the handler as a message delayed by 500 ms, with codes 200 and 202 to 205, and handled
 * by SubActivityMessageCallback. The enable flags drop requests before they are posted. initLayout
 * must run once the content view is set, since initHeader looks up its views there.
 */
package com.nd.cosplay.ui.social.common;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.cosplay.R;
import com.nd.cosplay.common.utils.SystemStateUtils;
import com.nd.cosplay.ui.base.BaseActivity;
import com.nd.cosplay.ui.common.LoadingDialog;

public abstract class BaseSubActivity extends BaseActivity {
	public static final String tag = BaseSubActivity.class.getSimpleName();
	protected View headerView = null;
	protected LinearLayout loadingLayout, noDataView; //noDataView是整个无数据布局
	public TextView noDataText;
	protected FrameLayout contentLayout = null;
	
	protected int pageSize = 10; //pageSize, 根据具体业务调整
	protected boolean hasHeader = false; //blank header view;
	// 统一管理控制是否显示对象
	protected boolean loadingEnabled = true, noDataEnabled = true, dialogEnabled = true;
	protected LoadingDialog progressDialog = null;
	protected boolean visible = true;
	
	protected ImageButton backButton;
	protected Handler handler = new Handler(new SubActivityMessageCallback(this));
	private View.OnClickListener backClickListener = new SubActivityClickListener(this);
	
	/**
	 * Posts code 200 after 500 ms, with no enable flag or view check.
	 */
	protected void sendShowMessage() {
		Message msg = handler.obtainMessage();
		msg.what = 200;
		handler.sendMessageDelayed(msg, 500L);
	}
	
	protected void dismissProgress() {
		if (dialogEnabled)
			dismissDialog();
	}
	
	public void showProgress() {
		if (dialogEnabled)
			showDialog();
	}

	protected void showNoDataView() {
		if (!noDataEnabled)
			return;
		
		// Nothing is posted when the no-data view was never inflated, such as when noDataEnabled
		// was off during initNoData.
		if (noDataView != null) {
			Message msg = handler.obtainMessage();
			msg.what = 202;
			handler.sendMessageDelayed(msg, 500);
		}
	}
	
	protected void hideNoDataView() {
		if (!noDataEnabled)
			return;
		
		if (noDataView != null) {
			Message msg = handler.obtainMessage();
			msg.what = 203;
			handler.sendMessageDelayed(msg, 500);
		}
	}
	
	protected void showLoadingView() {
		if (!loadingEnabled)
			return;
		
		if (loadingLayout != null) {
			Message msg = handler.obtainMessage();
			msg.what = 205;
			handler.sendMessageDelayed(msg, 500);
		}
	}
	
	protected void hideLoadingView() {
		if (!loadingEnabled)
			return;
		
		if (loadingLayout != null) {
			Message msg = handler.obtainMessage();
			msg.what = 204;
			handler.sendMessageDelayed(msg, 500);
		}
	}
	
	protected void showDialog() {
		if (progressDialog != null) 
			progressDialog.showWithMessage(this, getString(R.string.data_loading), true);
	}
	
	protected void dismissDialog() {
		if (progressDialog != null)
			progressDialog.dismiss();
	}
	
	protected void clearContent() {
		contentLayout.removeAllViews();
	}
	
	protected void hideLoadingLayout() {
		loadingLayout.setVisibility(View.GONE);
	}
	
	// 子类处理数据
	protected abstract void initData2();
	
	protected void initLayout(LayoutInflater inflater) {
		// The dialog is created before the header and no-data view, so later show and dismiss
		// calls find it.
		progressDialog = new LoadingDialog(this);
		initHeader(inflater);
		initNoData(inflater);
	}

	protected boolean isNetworkConnected(Context context) {
		return SystemStateUtils.isNetworkAvailable(context);
	}

	public void initHeader(LayoutInflater inflater) {
		// The layout must contain iv_loading and header_back_btn; the loading layout starts
		// hidden.
		loadingLayout = (LinearLayout) findViewById(R.id.iv_loading);
		backButton = (ImageButton) findViewById(R.id.header_back_btn);
		loadingLayout.setVisibility(View.GONE);
		backButton.setOnClickListener(backClickListener);
	}
	
	/**
	 *  内容容器创建后调用
	 */
	protected abstract void onContentCreated(View contentView);

	
	/**
	 * 设置没有数据时候的显示界面
	 */
	protected void initNoData(LayoutInflater inflater) {
		if (!noDataEnabled)
			return;
		
		final int NO_DATA_LAYOUT_ID = R.layout.layout_no_data_view;
		// Inflated without a parent, so its layout params may be null until it is added;
		// adjustNoDataHeight checks for that. contentLayout is created only here, so with
		// noDataEnabled off it stays null.
		noDataView = (LinearLayout) inflater.inflate(NO_DATA_LAYOUT_ID, null);
		if (noDataView != null) {
			noDataText = (TextView) noDataView.findViewById(R.id.no_data_desc);
			contentLayout = new FrameLayout(this);
			onContentCreated(contentLayout);
			// The global layout listener is added only while the observer is alive.
			if (noDataView.getViewTreeObserver().isAlive())
				noDataView.getViewTreeObserver().addOnGlobalLayoutListener(new SubActivityLayoutListener(this));
		}		
	}
	
	protected void adjustNoDataHeight() {
		if (noDataView == null)
			return;
		
		// The height fills the screen content below a visible header: with a 1200 px main view and
		// a visible 100 px header, the no-data view gets 1100 px; a hidden header counts as 0.
		int headerHeight = 0;
		if (headerView != null)
			headerHeight = (headerView.getVisibility() == View.VISIBLE ? headerView.getMeasuredHeight() : 0);
		ViewGroup mainContainer = ((ViewGroup)findViewById(android.R.id.content));
		View mainView = mainContainer.getChildAt(0);
		int mainHeight = mainView.getMeasuredHeight() - headerHeight;
		int noDataHeight = noDataView.getMeasuredHeight();
		Log.d(tag, "mMainView:" + mainView.getMeasuredHeight() + "  mHeaderView:" + headerHeight + "  noDataHeight" + noDataHeight);
		ViewGroup.LayoutParams param = noDataView.getLayoutParams();
		if (param != null) {
			param.height = mainHeight;
			noDataView.setLayoutParams(param);
		}
		noDataView.setVisibility(View.VISIBLE);
	}
	
	/**
	 * 初始化主视图的内容
	 */
	protected abstract void initContent();
	
	protected void showLoading() {
		loadingLayout.setVisibility(View.VISIBLE);
		// The inline loading layout takes the dialog's place, and the dialog is dismissed if it
		// exists.
		if (progressDialog != null) 
			progressDialog.dismiss();
	}
	
	protected void addNoDataView() {
		// Clears any other content so the no-data view is the only child.
		contentLayout.removeAllViews();
		contentLayout.addView(noDataView);
	}

}
