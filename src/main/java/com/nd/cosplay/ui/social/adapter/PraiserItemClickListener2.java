/*
 * Opens the home page of the praiser whose row was tapped, ignoring taps when the list is empty.
 */
package com.nd.cosplay.ui.social.adapter;

import android.view.View;
import android.widget.AdapterView;

import com.nd.cosplay.ui.social.common.ActivityUtil;
import com.nd.cosplay.ui.social.webapi.jsondata.PraiserInfo;

class PraiserItemClickListener2 implements AdapterView.OnItemClickListener {
    final PraiserListAdapter2 adapter;

    PraiserItemClickListener2(PraiserListAdapter2 adapter) {
        this.adapter = adapter;
    }

    //-----------------------------------------------------------------------------------------------------
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (adapter.getCount() == 0) {
            return;
        }
        // Header views take the first list positions, so with two headers position 2 is item 0; a
        // tap on a header gives a negative index and does nothing.
        int index = position - adapter.listView.getHeaderViewsCount();
        if (index >= 0) {
            PraiserInfo item = adapter.getItem(index);
            ActivityUtil.startUserHomeActivity(adapter.context, item.getUin());
        }
    }
}
