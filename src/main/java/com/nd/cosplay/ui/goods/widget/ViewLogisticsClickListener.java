/*
 * Click handler for the logistics button: it calls LoginGate.requireLogin with the receiving
 * view's context, passing a ReceivingCallback built on this listener.
 */
package com.nd.cosplay.ui.goods.widget;

import android.view.View;

import com.nd.cosplay.session.LoginGate;

// 查看物流
class ViewLogisticsClickListener implements View.OnClickListener {
	final GoodsOrderReceivingView receivingView;

	ViewLogisticsClickListener(GoodsOrderReceivingView view) {
		this.receivingView = view;
	}

	@Override
	public void onClick(View v) {
		// The receiving view's context is used, so the gate runs in the screen that hosts that
		// view.
		LoginGate.requireLogin(receivingView.getContext(), new ReceivingCallback(this));
	}
}
