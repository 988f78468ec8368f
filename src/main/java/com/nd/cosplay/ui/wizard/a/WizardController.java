/*
 * Base for guides shown in a popup over an activity's decor view. The constructor posts
 * DelayedShowTask on the first anchor view and registers GlobalLayoutListener on the decor view.
 * The task has the subclass compute anchorPoints and then opens a WizardPopup; the listener
 * refreshes an open popup on later layout passes. popup, popupType, decorView and anchorPoints are
 * shared with those helper classes in this package.
 */
package com.nd.cosplay.ui.wizard.a;

import android.app.Activity;
import android.content.Context;
import android.graphics.PointF;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;

public abstract  class WizardController {

	protected Context context;

	/** 显示的效果的类型 */
	int popupType;

	protected View decorView;

	/** 窗口 */
	WizardPopup popup;

	/** 需要标注的对象 */
	protected SparseArray<View> anchorViews;

	/** 标注的坐标 */
	protected SparseArray<PointF> anchorPoints;

	public WizardController(Context context, int wizardType,long delayTime, SparseArray<View> anchorViews) {
		this.context = context;
		this.anchorViews = anchorViews;
		this.popupType = wizardType;
		// The context must be an Activity, because it is cast to reach the window.
		decorView = ((Activity)this.context).getWindow().getDecorView();
		// Posting rather than calling computeAnchor directly defers it until after this
		// constructor and the subclass's have returned.
		showDelayed(delayTime);
		observeLayout();
	}

	/** 在一段时间干显示 */
	private void showDelayed(long delayTime) {
		// With no anchor views the popup is never scheduled, but the layout listener is still
		// registered.
		if (anchorViews == null || anchorViews.size() <= 0) {
			return;
		}
		// valueAt(0) is the entry with the smallest key; only this view is used to post the task.
		View anchorView = anchorViews.valueAt(0);
		anchorView.postDelayed(new DelayedShowTask(WizardController.this), delayTime);// 延时任务
	}

	final void showPopup(View parent, SparseArray<PointF> anchorPoints) {
		// Any popup already open is dismissed first, so one controller keeps at most one popup
		// open.
		if (popup != null) {
			popup.dismiss();
			popup = null;
		}
		popup = new WizardPopup(context, popupType, anchorPoints);
		popup.setTouchInterceptor(new DismissTouchListener(WizardController.this));//触摸当前页面内部
		// Gravity.LEFT with zero offsets places the full-window popup against the parent's left
		// edge.
		popup.showAtLocation(parent, Gravity.LEFT, 0, 0);
	}

	private void observeLayout() {
		decorView.getViewTreeObserver().addOnGlobalLayoutListener(
				new GlobalLayoutListener(WizardController.this));// 观察layout，配合视图
	}

	protected abstract boolean computeAnchor();

}
