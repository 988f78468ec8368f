/*
 * Passes a click to the search fragment's listener as a selection confirmation, with the clicked
 * view as argument, and does nothing if no listener is set.
 */
package com.nd.cosplay.ui.topic;

import android.view.View;

class TopicSearchClickListener implements View.OnClickListener {
    final TopicSearchFragment fragment;

    TopicSearchClickListener(TopicSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.listener != null) {
            fragment.listener.onSelectionConfirmed(v);
        }
    }
}
