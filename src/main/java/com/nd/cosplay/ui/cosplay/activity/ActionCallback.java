package com.nd.cosplay.ui.cosplay.activity;

/**
 * 点击蒙版上确定或取消按钮的操作
 *
 */
public interface ActionCallback {
	/**
	 * 点击确定时的回调
	 */
	void onConfirm();
	/**
	 * 点击取消时的回调
	 */
	void onCancel();
}
