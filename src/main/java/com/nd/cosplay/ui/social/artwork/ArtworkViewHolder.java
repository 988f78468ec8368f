/*
 * Keeps references to the header, content, album strip, praise list and retry image views of one
 * artwork page, so they are looked up once and reused; the view fields are public and set by
 * callers.
 */
package com.nd.cosplay.ui.social.artwork;

import com.nd.cosplay.ui.social.customview.AlbumHorizontalListView;
import com.nd.cosplay.ui.social.customview.ContentView;
import com.nd.cosplay.ui.social.customview.HeadView;
import com.nd.cosplay.ui.social.customview.PraiseListView;
import com.nd.cosplay.ui.social.customview.RetryImageView;

/**
 * View的引用Holder，根据此对象访问View对象
 */
class ArtworkViewHolder {
    public HeadView headView;
    public ContentView contentView;
    public AlbumHorizontalListView albumListView;
    public PraiseListView praiseListView;
    public RetryImageView retryImageView;
    final ConcreteArtworkFragment fragment;

    ArtworkViewHolder(ConcreteArtworkFragment fragment) {
        this.fragment = fragment;
    }
}
