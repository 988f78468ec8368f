/*
 * PageIndexProvider for TopicArtworkListFragment whose getPageIndex returns the string resource id
 * R.string.artwork_tag_name.
 */
package com.nd.cosplay.ui.social.artwork;

import com.nd.cosplay.R;
import com.nd.cosplay.ui.social.common.PageIndexProvider;

class TopicArtworkListConfig implements PageIndexProvider {
    final TopicArtworkListFragment fragment;

    TopicArtworkListConfig(TopicArtworkListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getPageIndex() {
        return R.string.artwork_tag_name;
    }
}
