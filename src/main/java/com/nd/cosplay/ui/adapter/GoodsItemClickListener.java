/*
 * Handles a tap on a goods list row. It reads the row's position from the root view's tag, logs
 * the click with the item's id and name, and opens the goods detail screen. When the adapter has
 * an argument bundle, the optional RegionId, SizeType, DIYData and ButtonToHide entries are passed
 * on. Missing entries fall back to -1, -1, null and GoodsTypeSource.NONE.
 */
package com.nd.cosplay.ui.adapter;

import android.view.View;

import com.nd.cosplay.common.utils.EventLogger;
import com.nd.cosplay.ui.goods.GoodsConcreteMainActivity;
import com.nd.cosplay.ui.goods.GoodsTypeSource;
import com.nd.cosplay.ui.social.webapi.jsondata.GoodsInfo;

class GoodsItemClickListener implements View.OnClickListener {

    final GoodsListAdapter adapter;

    GoodsItemClickListener(GoodsListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        int position = (Integer) v.getTag();
        GoodsInfo info = adapter.getItem(position);
        EventLogger.logGoodsClick(adapter.context, info.getId(), info.getName());

        // A null bundle selects the plain launch, which takes only the item's id and status.
        if (adapter.args == null) {
            GoodsConcreteMainActivity.launch(adapter.context, info.getId(), info.getStatus());
        } else {
            long regionId = -1;
            long sizeType = -1;
            String dataString = null;
            GoodsTypeSource buttonToHide = GoodsTypeSource.NONE;
            if (null != adapter.args) {
                if (adapter.args.containsKey("RegionId"))
                    regionId = adapter.args.getLong("RegionId");
                if (adapter.args.containsKey("SizeType"))
                    sizeType = adapter.args.getLong("SizeType");
                if (adapter.args.containsKey("DIYData"))
                    dataString = adapter.args.getString("DIYData");
                if (adapter.args.containsKey("ButtonToHide"))
                    buttonToHide = (GoodsTypeSource) adapter.args.getSerializable("ButtonToHide");
            }
            GoodsConcreteMainActivity.launchWithOptions(adapter.context, info.getId(), info.getStatus(),
                    regionId, sizeType, dataString, buttonToHide, true);
        }
    }

}
