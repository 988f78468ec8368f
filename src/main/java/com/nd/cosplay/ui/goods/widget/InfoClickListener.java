package com.nd.cosplay.ui.goods.widget;

import android.view.View;

import com.nd.cosplay.R;
import com.nd.cosplay.ui.goods.action.GoodsUtils;

/**
 * One handler serves several child views, telling them apart by view id.
 */
class InfoClickListener implements View.OnClickListener{
    final GoodsOrderInfoView view;

    InfoClickListener(GoodsOrderInfoView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The name block and the image both report the whole info view to its listener, if
            // one is set.
            case R.id.goods_blj_order_info_container_name:
            case R.id.goods_blj_order_info_image:
                if (view.getOnViewClickListener() != null) {
                    view.getOnViewClickListener().onViewClick(view);
                }
                break;
            case R.id.button_view_diy:
                GoodsUtils.launchReview(view.getContext(), view.getDataInfo(), view.getDiyType());
                break;
        }
    }
}
