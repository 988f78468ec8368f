/*
 * Retries a failed topic image load when its error text is tapped, using the holder and position
 * that CreditMallTopicAdapter.getView tags on the error view.
 */
package com.nd.cosplay.ui.adapter;

import android.view.View;

import com.nd.cosplay.R;
import com.nd.cosplay.ui.social.webapi.jsondata.CreditMallTopicInfo;

/**
 * 点击加载失败提示后重新加载图像
 */
class MallPreviewClickListener implements View.OnClickListener {

    final CreditMallTopicAdapter adapter;

    MallPreviewClickListener(CreditMallTopicAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        MallTopicViewHolder holder = (MallTopicViewHolder) view.getTag(R.id.TagViewHolder);
        // getView rewrites this tag on every bind, so a recycled cell retries the item it
        // currently shows.
        int position = ((Integer) view.getTag()).intValue();
        CreditMallTopicInfo item = adapter.getItem(position);
        adapter.loadImage(holder.image, item.getSrcPath());
    }
}
