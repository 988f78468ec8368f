/*
 * Base for sub-fragments that switch between a loading animation, a no-network or empty layout,
 * and a content layout. Once rootView is set, initViews finds or inflates these three parts. The
 * send methods post message codes to handler, and FragmentMessageHandler then calls back into
 * showContent, showEmptyView, onLoadData and the like, mostly after 500 ms. The retry button
 * reaches onRetryClick, and a one-shot global layout listener resizes contentLayout through
 * adjustContentHeight. The flags showEmpty, contentEnabled and messageEnabled let subclasses
 * switch parts of this off.
 */
package com.nd.cosplay.ui.social.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.cosplay.R;
import com.nd.cosplay.common.utils.ImageUtil;
import com.nd.cosplay.common.utils.SystemStateUtils;
import com.nd.cosplay.ui.common.LoadingDialog;

/**
 * 子Fragment基类
 */
public abstract class BaseSubFragment  extends BaseMainSubFragment {

	/**
	 * Also used as the log tag by FragmentLayoutRunnable.
	 */
	public static final String TAG = BaseSubFragment.class.getSimpleName();
	
	public Context context;

	public View rootView = null;

	public View contentView = null;

	// 内容占位控件，需要在其中实例化内容视图
	protected View placeholderView = null;

	protected LinearLayout contentLayout;

	// 内容容器
	protected FrameLayout contentContainer = null;

	// 标题
	protected TextView titleView;
	
	public int pageSize = 10;
	
	protected boolean hasLoaded = false;
	
	
	// 是否需要显示空态
	protected boolean showEmpty = true;
	
	// 是否需要支持内容
	protected boolean contentEnabled = true;
	
	// 是否需要启用消息
	protected boolean messageEnabled = true;
	
    protected LoadingDialog loadingDialog = null;
	
	public static final int MSG_CLEAR_CONTENT = 202;
	
	public static final int MSG_SHOW_CONTENT = 203;
	
	public static final int MSG_SHOW_EMPTY = 204;
	
	public static final int MSG_HIDE_EMPTY = 205;
	
	public static final int MSG_SHOW_LOADING = 206;
	
	public static final int MSG_LOAD_DATA = 200;
	
	public static final int MSG_HIDE_LOADING = 100;

	/**
	 * Created during field initialisation, so it uses the looper of the thread that constructs the
	 * fragment. Every send method posts through it, and the resulting view changes run on that
	 * thread.
	 */
	protected Handler handler = new Handler(new FragmentMessageHandler(this));
	
	// 网络异常或无数据时的视图
	protected LinearLayout emptyLayout;

	// 重试按钮
	protected ImageButton retryButton;

	// 空视图内的人物
	protected ImageView emptyImageView;

	// 加载中背景
	public LinearLayout loadingLayout;
	
	/**
	 * 重试按钮事件监听器
	 */
	private View.OnClickListener retryListener = new FragmentClickListener(this);
    
	
	/**
	 * 判断是否联网
	 * @return
	 */
	protected boolean isNetworkConnected(){
	   return SystemStateUtils.isNetworkAvailable(getContext());
	}
	
	/**
	 * Posts MSG_LOAD_DATA after 500 ms; FragmentMessageHandler then calls onLoadData. Unlike the
	 * other send methods, it does not check messageEnabled.
	 */
	protected void sendLoadDelayed(){
		Message msg = handler.obtainMessage();
        msg.what = MSG_LOAD_DATA;
        handler.sendMessageDelayed(msg, 500);
	}
	
	/**
	 * 发送隐藏加载提示
	 */
	public void sendShowLoading() {
		if(messageEnabled){
	        Message msg = handler.obtainMessage();
	        msg.what = MSG_HIDE_LOADING;
	        handler.sendMessage(msg);
		}
    }
	
	/**
	 * 发送显示加载动画
	 */
	protected void sendShowLoadingAnimation() {
		// Posted with no delay, so the animation starts on the handler's next turn. Nothing is
		// sent when messageEnabled is false.
		if(messageEnabled){
	        Message msg = handler.obtainMessage();
	        msg.what = MSG_SHOW_LOADING;
	        handler.sendMessage(msg);
		}
    }
	
	/**
	 * 发送清空内容
	 */
	protected void sendClearContent(){
		// Skipped when content is disabled or initContentLayout has not built contentLayout yet.
		// Every content and empty message uses the same 500 ms delay, so they run in the order
		// they were sent.
		if(contentEnabled && contentLayout != null){
			Message msg = handler.obtainMessage();
            msg.what = MSG_CLEAR_CONTENT;
            handler.sendMessageDelayed(msg, 500);
		}
	}
	
	/**
	 * 发送显示内容
	 */
	protected void sendShowContent(){
		if(contentEnabled && contentLayout != null){
			Message msg = handler.obtainMessage();
            msg.what = MSG_SHOW_CONTENT;
            handler.sendMessageDelayed(msg, 500);
		}
	}
	
	/**
	 * 发送隐藏空内容提示
	 */
	protected void sendHideEmpty(){
		// Needs the empty layout found by initEmptyView; without it no message is sent.
		if(showEmpty && emptyLayout != null){
			Message msg = handler.obtainMessage();
	        msg.what = MSG_HIDE_EMPTY;
	        handler.sendMessageDelayed(msg, 500);
		}
	}
	
	/**
	 * 发送显示空内容提示
	 */
	protected void sendShowEmpty(){
		// The handler then calls showEmptyView, which also stops the loading animation and empties
		// the content container.
		if(showEmpty && emptyLayout != null){
			Message msg = handler.obtainMessage();
	        msg.what = MSG_SHOW_EMPTY;
	        handler.sendMessageDelayed(msg, 500);
		}
	}

	/**
	 * 根据显示内容调整高度，满屏
	 */
	protected void adjustContentHeight() {

		// Needs both views and a rootView that has already been measured. This is why it is called
		// from the global layout callback and not right after inflation.
		if (rootView != null && contentLayout != null) {
			int contentHeight = getContentHeight();
			//计算出图像可能所需要的最小高度
			Bitmap bitmap = BitmapFactory.decodeResource(
					this.getResources(), R.drawable.ic_nodata );
			float minContentHeight = getResources().getDimension(R.dimen.social_view_space_huge)
					+ bitmap.getHeight()
					+ getResources().getDimension(R.dimen.cos_text_size_60)
					+ getResources().getDimension(R.dimen.social_view_space_large);
			int rootViewHeight = rootView.getMeasuredHeight();
			// 需要判断空间是否会足够，如果不够则采用minContentHeight
			int height = rootViewHeight - contentHeight;
			if(minContentHeight>height)
			{
				height = (int) minContentHeight;
			}
			// 设置高度
			ViewGroup.LayoutParams params = contentLayout.getLayoutParams();
			if (params != null) {
				params.height = height;
				contentLayout.setLayoutParams(params);
			}
			ImageUtil.recycleBitmap(bitmap);
			contentLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 获取内容的总高度
	 */
	protected int getContentHeight() {
		int contentHeight = 0;
		// Returns 0 when no content view has been set, so contentLayout gets the full root height.
		if (this.contentView != null) {
			// 获取总高度
			contentHeight = this.contentView.getMeasuredHeight();
		}
		return contentHeight;
	}
	
	/**
	 * 获取内容视图
	 */
	public View getContentView() {
		return contentView;
	}

	/**
	 * 显示加载动画
	 */
	protected void showLoadingAnimation() {
		// Does nothing when initLoadingView found no ly_loading layout in rootView.
		if (loadingLayout != null) {
			loadingLayout.setVisibility(View.VISIBLE);
			loadingAnimation.start();
		}
	}

	public void setContentView(View contentView) {
		this.contentView = contentView;

	}

	protected boolean isNetworkAvailable(Context context) {
		return SystemStateUtils.isNetworkAvailable(context);
	}

	AnimationDrawable loadingAnimation;

	/**
	 * 隐藏加载动画
	 */
	public void hideLoadingAnimation() {
		// Same guard as showLoadingAnimation. loadingAnimation is set together with loadingLayout
		// in initLoadingView.
		if (loadingLayout != null) {
			loadingAnimation.stop();
			loadingLayout.setVisibility(View.GONE);
		}
	}

	public Context getContext() {
		return context;
	}

	public void setContext(Context context) {
		this.context = context;
	}

	/**
	 * 初始化内容布局
	 */
	protected void initContentLayout(LayoutInflater inflater){
		// The title and empty image fields are filled from the inflated layout before
		// onInitContentViews runs, so subclasses can use them there. Each call registers its own
		// layout listener.
		if(contentEnabled){
			contentLayout = (LinearLayout) inflater.inflate(
					2130903247, null);
			if(contentLayout!=null){
				this.titleView = (TextView) contentLayout
						.findViewById(R.id.tv_nodata);
				this.emptyImageView = (ImageView) this.contentLayout
						.findViewById(R.id.ib_nodata);
				contentContainer = new FrameLayout(getContext());
				onInitContentViews();
				// The listener removes itself on the first global layout, so each registration
				// runs adjustContentHeight only once.
				if (contentLayout.getViewTreeObserver().isAlive()) {
					contentLayout.getViewTreeObserver().addOnGlobalLayoutListener(new FragmentLayoutListener(this));
				}
			}
		}
	}

	/**
	 * 设置标题
	 */
	protected void setTitle(int titleID){
		if (this.titleView != null) {
			this.titleView.setText(titleID);
		}
	}
    

	protected void initViews(LayoutInflater inflater) {

		// Order matters. The loading and empty views are looked up in rootView first; then the
		// content layout is built and onInitContentViews runs, which may use the earlier fields.
		initLoadingView(inflater);
		
		initEmptyView( inflater );
		
		initContentLayout(inflater);
	}


	/**
	 * 初始化加载视图
	 */
	protected void initLoadingView(LayoutInflater inflater) {
		// rootView must be set before this call. Otherwise loadingLayout stays null and the show
		// and hide animation methods do nothing.
		if(this.rootView != null){
			this.loadingLayout = (LinearLayout) this.rootView.findViewById(R.id.ly_loading);
			if(loadingLayout != null){
				ImageView imgLoadingAnimation = (ImageView) loadingLayout
						.findViewById(R.id.loadingImageView);
				// The animation is the background drawable of loadingImageView. That background
				// must be an AnimationDrawable, or this cast fails.
				this.loadingAnimation = (AnimationDrawable) imgLoadingAnimation
					.getBackground();
				this.loadingLayout.setVisibility(View.GONE);
			}
		}
	}
	
	/**
	 * 设置标题
	 */
	protected void setTitle(String title){
		if (this.titleView != null) {
			this.titleView.setText(title);
		}
	}
	
	/**
	 * 初始化空态视图
	 */
	protected void initEmptyView( LayoutInflater inflater ){
		if(this.rootView != null){
			this.emptyLayout = (LinearLayout) this.rootView.findViewById(R.id.ly_noNetwork );
			if(this.emptyLayout!=null){
				// btn_retry must exist in rootView whenever ly_noNetwork does, because the
				// listener is attached without a null check. Clicks reach onRetryClick through
				// FragmentClickListener.
				this.retryButton = (ImageButton) this.rootView.findViewById(R.id.btn_retry);
				this.emptyLayout.setVisibility(View.GONE);
				this.retryButton.setOnClickListener(retryListener);
			}
		}
	}

	/**
	 * 初始化内容视图
	 */
	protected abstract void onInitContentViews();
	
	/**
	 * 监听点击重试
	 */
	protected abstract void onRetryClick();
	
	/**
	 * 监听加载数据
	 */
	protected abstract void onLoadData();
	
	/**
	 * 显示内容，原内容清空掉，并且显示默认的内容面板
	 */
	protected void showContent(){
		// Replaces whatever the container holds with contentLayout; clearContent only empties it.
		if(this.contentContainer != null){
			this.contentContainer.removeAllViews();
			this.contentContainer.addView(contentLayout);
		}
	}
	
	/**
	 * 清空内容
	 */
	protected void clearContent(){
		if(this.contentContainer != null){
			this.contentContainer.removeAllViews();
		}
	}
	
	/**
	 * 显示无数据
	 */
	protected void showEmptyView() {
		// The empty layout is shown first, then the loading animation stops and the content
		// container is emptied.
		if (emptyLayout != null) {
			emptyLayout.setVisibility(View.VISIBLE);
		}
		hideLoadingAnimation();
		clearContent();
	}
	
	/**
	 * 隐藏无数据
	 */
	protected void hideEmptyView(){
		if(emptyLayout != null ){
			emptyLayout.setVisibility(View.GONE);
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Created in onCreate because the dialog needs getActivity().
		loadingDialog = new LoadingDialog(getActivity());
	}
	
	@Override
	public void onDestroyView() {
		Log.d(TAG, "onDestroyView");
		// Detaches the kept rootView from its parent. Android refuses to add a view that still has
		// a parent, so this lets the same rootView be attached again later.
		if(rootView!=null && rootView.getParent()!=null){
			((ViewGroup)rootView.getParent()).removeView(rootView);
		}
		super.onDestroyView();
		
	}
}
