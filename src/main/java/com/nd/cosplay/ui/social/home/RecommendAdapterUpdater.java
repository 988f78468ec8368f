/*
 * Applies a new item list to every banner holder of the recommend fragment, then rebinds each
 * pager to its adapter and each indicator to its pager.
 */
package com.nd.cosplay.ui.social.home;

import java.util.List;

class RecommendAdapterUpdater implements Runnable {
    final List list;

    RecommendAdapterUpdater(SocialRecommendFragment fragment, List arr) {
        this.fragment = fragment;
        this.list = arr;
    }

    @Override
    public void run() {
        for (RecommendBannerHolder holder : fragment.bannerHolders) {
            // Null holders are skipped so one missing banner does not stop the others.
            if (holder != null) {
                // A null list keeps the adapter's old items, yet the rebinding below still runs.
                if (list != null) {
                    holder.adapter.setItems(list);
                }
                holder.viewPager.setAdapter(holder.adapter);
                holder.indicator.setViewPager(holder.viewPager);
                holder.indicator.notifyDataSetChanged();
            }
        }
    }

    final SocialRecommendFragment fragment;
}
