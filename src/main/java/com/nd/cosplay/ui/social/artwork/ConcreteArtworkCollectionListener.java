/*
 * On a change reported through OnPraiseChangedListener, stores isCollection on the fragment's
 * artwork info. If a comment listener is set, it then passes 0, the id and that value to the
 * listener's onFollowUpdated.
 */
package com.nd.cosplay.ui.social.artwork;

import com.nd.cosplay.ui.social.customview.OnPraiseChangedListener;

class ConcreteArtworkCollectionListener implements OnPraiseChangedListener {
    final ConcreteArtworkFragment fragment;

    ConcreteArtworkCollectionListener(ConcreteArtworkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPraiseChanged(int id, int isCollection, Object obj) {
        fragment.getArtworkInfo().setIsCollection(isCollection);
        if (fragment.getCommentListener() != null) {
            fragment.getCommentListener().onFollowUpdated(0, id, isCollection);
        }
    }
}
