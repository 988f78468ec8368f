/*
 * Runs on the UI thread: it shows the footer, if any, as a list header, then loads dataList into
 * the adapter and redraws it.
 */
package com.nd.cosplay.ui.goods;

import android.view.View;

class LogisticsResultUpdater implements Runnable {
	final LogisticsQueryThread task;

	LogisticsResultUpdater(LogisticsQueryThread task) {
		this.task = task;
	}
	public void run() {
		if (null != task.myPackage.footerView) {
			task.myPackage.footerView.setVisibility(View.VISIBLE);
			task.myPackage.innerListView.addHeaderView(task.myPackage.footerView);
		}
		task.myPackage.adapter.setItems(task.myPackage.dataList);
		task.myPackage.adapter.notifyDataSetChanged();
	}
}
