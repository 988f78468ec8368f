/*
 * Runnable that, when run, passes the fragment's current followState to updateFollowButtons so the
 * follow buttons show that state again.
 */
package com.nd.cosplay.ui.social.activity;

class CategoryAlbumRefreshRunnable implements Runnable {
    
    final CategoryAlbumListFragment fragment;

    /** 构造函数 **/
    CategoryAlbumRefreshRunnable(CategoryAlbumListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.updateFollowButtons(fragment.followState);
    }

}
