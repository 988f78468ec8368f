/*
 * Click handler that only shows the toast_text_interface_not_impl string in the fragment's context
 * and does nothing else.
 */
package com.nd.cosplay.ui.topic;

import android.view.View;

import com.nd.cosplay.R;
import com.nd.cosplay.common.utils.ToastUtils;

class TopicBuyToastClickListener implements View.OnClickListener {
    final TopicBuyFragment fragment;

    TopicBuyToastClickListener(TopicBuyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ToastUtils.showTextRes(fragment.getContext(), R.string.toast_text_interface_not_impl);
    }
}
