/*
 * Passes app event type 3 to the list fragment's onEditCancelled and ignores every other event
 * type.
 */
package com.nd.cosplay.ui.topic;

import com.nd.cosplay.app.EventListener;

class ListEventListener implements EventListener {
    final TopicListFragment fragment;

    ListEventListener(TopicListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(int eventType, Object extraData) {
        if (eventType == 3) {
            fragment.onEditCancelled();
        }
    }
}
