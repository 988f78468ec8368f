/*
 * One-shot layout listener: on the first global layout it unregisters itself, so later layouts do
 * not resize the list again. It then posts a ListHeightUpdater to the UI thread to set the list
 * height from the measured views.
 */
package com.nd.cosplay.ui.goods.cart;

import android.app.Activity;
import android.view.ViewTreeObserver;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

class ListLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final PullToRefreshListView listView;
    final GoodsCartFragment fragment;
    ListLayoutListener(GoodsCartFragment goodsCartFragment, PullToRefreshListView pullToRefreshListView) {
        fragment = goodsCartFragment;
        listView = pullToRefreshListView;
    }

    @Override
    public void onGlobalLayout() {
        if (listView.getViewTreeObserver().isAlive()){
            listView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }

        ((Activity)fragment.getContext()).runOnUiThread(new ListHeightUpdater(this));
    }
}
