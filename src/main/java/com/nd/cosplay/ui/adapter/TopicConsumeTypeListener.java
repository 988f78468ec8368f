/*
 * Maps the selected radio button to a consume type, 2 for button_cash and 1 for any other id. It
 * stores the type as the item's current type and notifies the adapter's listener, if there is one.
 */
package com.nd.cosplay.ui.adapter;

import android.util.Log;
import android.widget.RadioGroup;

import com.nd.cosplay.R;
import com.nd.cosplay.ui.social.webapi.jsondata.TopicInfo;

class TopicConsumeTypeListener implements RadioGroup.OnCheckedChangeListener {
    final TopicAdapter adapter;

    TopicConsumeTypeListener(TopicAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // This default also covers a cleared group, where checkedId is -1.
        int type = 1;
        switch (checkedId) {
        case R.id.button_cash:
            type = 2;
            break;
        }

        int position = (Integer) group.getTag();
        TopicInfo info = adapter.getItem(position);
        info.setCurConsumeType(type);
        Log.d(TopicAdapter.TAG, "RadioGroup:onCheckedChanged: position:" + position
                + " consumeType:" + type);

        if (adapter.getListener() != null)
            adapter.getListener().onConsumeTypeChanged(position, type);
    }
}
