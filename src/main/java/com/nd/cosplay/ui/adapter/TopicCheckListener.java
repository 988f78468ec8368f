/*
 * Writes a checkbox change into the row's TopicInfo, found through the position tag on the box,
 * and tells the adapter's listener, if there is one.
 */
package com.nd.cosplay.ui.adapter;

import android.util.Log;
import android.widget.CompoundButton;

import com.nd.cosplay.ui.social.webapi.jsondata.TopicInfo;

class TopicCheckListener implements CompoundButton.OnCheckedChangeListener {
    final TopicAdapter adapter;

    TopicCheckListener(TopicAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only pressed changes count, so a setChecked call during binding neither rewrites the
        // item nor notifies the listener.
        if (!buttonView.isPressed()) {
            Log.d(TopicAdapter.TAG, "CheckBox:onCheckedChanged buttonChecked:" + isChecked);
            return;
        }

        int position = (Integer) buttonView.getTag();
        TopicInfo info = adapter.getItem(position);
        info.setChecked(isChecked);
        Log.d(TopicAdapter.TAG, "CheckBox:onCheckedChanged position:"+position+" id:"+info.getId()+" checked:"+info.isChecked()
                +" buttonChecked:"+isChecked);

        if (adapter.getListener() != null)
            adapter.getListener().onTopicChecked(position, isChecked);
    }
}
