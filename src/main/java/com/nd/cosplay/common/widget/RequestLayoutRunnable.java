/*
 * Wraps a requestLayout call on a HorizontalListViewEx in a Runnable, so a layout pass can be
 * handed to code that runs it later.
 */
package com.nd.cosplay.common.widget;

class RequestLayoutRunnable implements Runnable {

	/**
	 * 缺省时引用的视图。
	 */
	final HorizontalListViewEx listView;

	/**
	 * 创建一个请求布局的运行对象。
	 *
	 * @param listView
	 *            引用的视图。
	 */
	RequestLayoutRunnable(HorizontalListViewEx listView) {
		this.listView = listView;
	}

	@Override
	public void run() {
		listView.requestLayout();
	}
}
