/*
 * Handles a tap on a board's more button by looking up the board at the position tagged on the
 * button. A board with no entries gets a toast. Otherwise the tap is logged and the detailed
 * ranking screen opens for that board.
 */
package com.nd.cosplay.ui.adapter;

import android.view.View;

import com.nd.cosplay.common.utils.EventLogger;
import com.nd.cosplay.common.utils.ToastUtils;
import com.nd.cosplay.ui.credit.CreditRankConcreteActivity;
import com.nd.cosplay.ui.social.webapi.jsondata.CreditRankInfo;

class CreditRankMoreClickListener implements View.OnClickListener {
    final CreditRankAdapter adapter;

    CreditRankMoreClickListener(CreditRankAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        // The button's tag must be the Integer set in CreditRankAdapter.getView; a missing tag
        // throws NullPointerException when unboxed.
        int position = ((Integer) view.getTag()).intValue();
        CreditRankInfo info = adapter.getItem(position);


        if (info.getDataList().isEmpty()) {
            ToastUtils.showToast(adapter.context, "没有更多排行榜信息");
        } else {
            EventLogger.logRankMoreClick(adapter.context, adapter.getRankType(), info.getRankName());
            CreditRankConcreteActivity.start(adapter.context, adapter.getRankType(), info.getRankType(),
                    adapter.sourceType, info.getRankName());
        }
    }
}
