/*
 * Opens the home page of a ranked user when that user's avatar or nickname is tapped, finding the
 * user through the position tagged on the tapped view. Taps on any other view id are ignored.
 */
package com.nd.cosplay.ui.adapter;

import android.view.View;

import com.nd.cosplay.R;
import com.nd.cosplay.ui.social.common.ActivityUtil;
import com.nd.cosplay.ui.social.webapi.jsondata.CreditRankOperateInfo;

/**
 * 图像点击处理
 */
class RankOperateClickListener implements View.OnClickListener {
    final CreditRankOperateAdapter adapter;

    RankOperateClickListener(CreditRankOperateAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ItemImage:
            case R.id.RankNickname: {
                // The tag must be the Integer set in CreditRankOperateAdapter.getView; a missing
                // tag throws NullPointerException when unboxed.
                int position = ((Integer) view.getTag()).intValue();
                CreditRankOperateInfo info = adapter.getItem(position);
                ActivityUtil.startUserHomeActivity(adapter.context, info.getAccountId());
                break;
            }

            default: {
                break;
            }
        }
    }
}
