/*
 * Maps LogisticsQueryThread's what codes to screen changes. Code 0 shows loading and 1 refreshes.
 * Codes 2 and 10 clear the entries, set different no-data messages and refresh. Other codes change
 * nothing.
 */
package com.nd.cosplay.ui.goods;

import android.os.Handler;
import android.os.Message;

class PackageTrackingHandler extends Handler {
	final GoodsMyPackage myPackage;

	PackageTrackingHandler(GoodsMyPackage gmp) {
		this.myPackage = gmp;
	}
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 0:
				myPackage.showLoading();
				break;
			case 1:
				myPackage.onRefresh();
				break;
			case 2:
				myPackage.dataList.clear();
				myPackage.noDataText.setText("该单号暂无物流进展，请稍后再试!");
				myPackage.onRefresh();
				break;
			case 10:
				myPackage.dataList.clear();
				myPackage.noDataText.setText("未查询到相关信息，请核对运单号!");
				myPackage.onRefresh();
				break;
		}
		super.handleMessage(msg);
	}
}
