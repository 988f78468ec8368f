/*
 * When a follow state changes, forwards 0, the user id and the new value to the comment listener's
 * onCollectionUpdated if one is set.
 */
package com.nd.cosplay.ui.social.artwork;

import com.nd.cosplay.ui.social.customview.OnFollowChangeListener;

class ConcreteArtworkFollowListener implements OnFollowChangeListener {
    final ConcreteArtworkFragment fragment;

    ConcreteArtworkFollowListener(ConcreteArtworkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFollowChanged(long userId, int isFollow) {
        if (fragment.getCommentListener() != null) {
            fragment.getCommentListener().onCollectionUpdated(0, userId, isFollow);
        }
        // This runs even without a comment listener, so viewHolder and its headView must already
        // exist.
        fragment.viewHolder.headView.setIsFollow(isFollow);
        fragment.viewHolder.headView.refresh();
    }
}
