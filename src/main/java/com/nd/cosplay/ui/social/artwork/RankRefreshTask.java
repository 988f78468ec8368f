/*
 * Runnable posted by ArtworkRankView that hands the view's rankList to its adapter and triggers a
 * redraw.
 */
package com.nd.cosplay.ui.social.artwork;

class RankRefreshTask implements Runnable {
    final ArtworkRankView owner;

    RankRefreshTask(ArtworkRankView owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.adapter.setItems(owner.rankList);
        owner.notifyDataChanged();
    }
}
