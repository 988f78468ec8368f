/*
 * Runnable posted by FaceTopicListLoadListener; it asks the fragment to update its header
 * visibility once contentView is laid out.
 */
package com.nd.cosplay.ui.social.facetopic;

class FaceTopicListLoadTask implements Runnable {
    final FaceTopicListLoadListener listener;
    FaceTopicListLoadTask(FaceTopicListLoadListener listener) {

        this.listener = listener;
    }

    @Override
    public void run() {
        listener.fragment.updateHeaderVisibility();
    }
}
