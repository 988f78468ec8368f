/*
 * Turns BaseSubFragment message codes into calls on the fragment. The calls hide or show the
 * loading animation, clear or show content, show or hide the empty view, and start onLoadData.
 */
package com.nd.cosplay.ui.social.common;

import android.os.Handler;
import android.os.Message;

/**
 * Fragment消息处理函数
 */
class FragmentMessageHandler implements Handler.Callback {
	final BaseSubFragment fragment;
	FragmentMessageHandler(BaseSubFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean handleMessage(Message msg) {

		switch (msg.what) {
		case BaseSubFragment.MSG_HIDE_LOADING:
			fragment.hideLoadingAnimation();
			break;
		case BaseSubFragment.MSG_CLEAR_CONTENT:
			fragment.clearContent();
			break;
		case BaseSubFragment.MSG_SHOW_CONTENT:
			fragment.showContent();
			break;
		case BaseSubFragment.MSG_SHOW_EMPTY:
			fragment.showEmptyView();
			break;
		case BaseSubFragment.MSG_HIDE_EMPTY:
			fragment.hideEmptyView();
			break;
		case BaseSubFragment.MSG_SHOW_LOADING:
			fragment.showLoadingAnimation();
			break;
		case BaseSubFragment.MSG_LOAD_DATA:
			fragment.onLoadData();
			break;
		}

		// Returning false means the Handler still runs its own handleMessage after this callback.
		return false;
	}
}
