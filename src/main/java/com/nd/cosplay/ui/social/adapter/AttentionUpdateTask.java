/*
 * Flips a praiser's follow flag after a successful request, 0 becoming 1 and any non-zero value
 * becoming 0, then writes the item back at its position and refreshes the list.
 */
package com.nd.cosplay.ui.social.adapter;

import com.nd.cosplay.ui.social.webapi.jsondata.PraiserInfo;

class AttentionUpdateTask implements Runnable {

    final AttentionResponseListener2 listener;
    final PraiserInfo praiser;
    final int position;


    AttentionUpdateTask(AttentionResponseListener2 listener, PraiserInfo praiser, int position) {
        this.listener = listener;
        this.praiser = praiser;
        this.position = position;
    }

    @Override
    public void run() {
        int action = praiser.getIsFollow() == 0 ? 1 : 0;
        praiser.setIsFollow(action);

        listener.adapter.self.setItem(position, praiser);
        listener.adapter.self.notifyDataSetChanged();
    }
}
