/*
 * Sizes a grid row once its views have been laid out. The first call anywhere measures the shared
 * sizes into GoodsGridAdapter's static fields. It uses the screen width, dimension resources and
 * the measured heights of the name view and bottom layout. Every call then applies those sizes to
 * its own row.
 */
package com.nd.cosplay.ui.adapter;

import android.view.View;
import android.view.ViewTreeObserver;

import com.nd.cosplay.R;
import com.nd.cosplay.app.MyApplication;

class GridItemLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final GoodsGridAdapter adapter;
    final GoodsViewHolder holder;
    final View rootView;

    GridItemLayoutListener(GoodsGridAdapter adapter, GoodsViewHolder holder, View rootView) {
        this.adapter = adapter;
        this.holder = holder;
        this.rootView = rootView;
    }

    @Override
    public void onGlobalLayout() {

        // Removed on the first call so that a row is sized only once; isAlive is checked first
        // because using a dead observer throws.
        if (holder.image.getViewTreeObserver().isAlive()) {
            holder.image.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }

        // The item sizes are measured once and shared by all grid items.
        if (!GoodsGridAdapter.sizeMeasured) {
            GoodsGridAdapter.sizeMeasured = true;

            int rightPadding = adapter.getContext().getResources().getDimensionPixelSize(R.dimen.list_layout_right_padding);

            int dividerSize = adapter.getContext().getResources().getDimensionPixelSize(R.dimen.picture_layout_separator_size);

            int commonDivderSize = adapter.getContext().getResources().getDimensionPixelSize(R.dimen.common_divider_size);

            // The width left after 2*columnCount-1 common dividers, the right padding and one
            // separator is split across the columns. For example, a 1080 px screen with a 10 px
            // common divider, 20 px padding and a 10 px separator gives (1080 - 50 - 20 - 10) / 3
            // = 333 px, with the integer division dropping the remainder.
            GoodsGridAdapter.itemWidth = (MyApplication.getScreenWidth() -
                    ((GoodsGridAdapter.columnCount << 1) - 1) * commonDivderSize - rightPadding - dividerSize) / GoodsGridAdapter.columnCount;

            GoodsGridAdapter.imageHeight = holder.nameView.getMeasuredHeight();

            GoodsGridAdapter.bottomHeight = holder.infoLayout.getMeasuredHeight();

            GoodsGridAdapter.squareSize = GoodsGridAdapter.itemWidth;

            // A row's height is the square picture plus the name height and the bottom height.
            GoodsGridAdapter.totalHeight = GoodsGridAdapter.itemWidth + GoodsGridAdapter.imageHeight + GoodsGridAdapter.bottomHeight;
        }

        adapter.setViewSize(holder.nameView, GoodsGridAdapter.itemWidth, GoodsGridAdapter.imageHeight);
        adapter.setViewSize(holder.infoLayout, GoodsGridAdapter.itemWidth, GoodsGridAdapter.bottomHeight);
        adapter.setViewSize(holder.container, GoodsGridAdapter.itemWidth, GoodsGridAdapter.itemWidth);
        adapter.setViewSize(holder.image, GoodsGridAdapter.itemWidth, GoodsGridAdapter.itemWidth);
        adapter.setViewSize(rootView, GoodsGridAdapter.squareSize, GoodsGridAdapter.totalHeight);

        rootView.invalidate();
        holder.image.invalidate();
    }

}
