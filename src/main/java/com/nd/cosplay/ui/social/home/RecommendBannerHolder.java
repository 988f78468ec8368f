/*
 * Groups the parts of one recommend banner: an auto-scrolling pager, its icon indicator and the
 * goods adapter. The constructor sets only the fragment, leaving these three null until assigned.
 */
package com.nd.cosplay.ui.social.home;

import com.nd.cosplay.common.widget.InfiniteAutoScollViewPager;
import com.nd.cosplay.ui.social.adapter.RecommendGoodsAdapter;
import com.viewpagerindicator.IconPageIndicator;

class RecommendBannerHolder {
    final SocialRecommendFragment fragment;
    InfiniteAutoScollViewPager viewPager;
    IconPageIndicator indicator;
    RecommendGoodsAdapter adapter;

    RecommendBannerHolder(SocialRecommendFragment fragment) {
        this.fragment = fragment;
    }
}
