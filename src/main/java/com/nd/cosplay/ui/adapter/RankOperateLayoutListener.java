/*
 * Computes ranked-user cell sizes after layout. The first callback from any cell derives the
 * avatar size from the screen width, then sets the grid to the measured grid width and the
 * computed cell height. Every callback sizes its own avatar to the shared square.
 */
package com.nd.cosplay.ui.adapter;

import android.view.ViewTreeObserver;

import com.nd.cosplay.R;
import com.nd.cosplay.app.MyApplication;

/**
 * 计算item尺寸
 */
class RankOperateLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final CreditRankOperateAdapter adapter;
    final RankOperateViewHolder holder;


    RankOperateLayoutListener(CreditRankOperateAdapter adapter, RankOperateViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onGlobalLayout() {
        // Removing the listener makes it run once per cell. The isAlive check avoids the
        // IllegalStateException that a dead observer throws.
        if (holder.avatar.getViewTreeObserver().isAlive()) {
            holder.avatar.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
        if (!CreditRankOperateAdapter.imageSizeReady) {
            CreditRankOperateAdapter.imageSizeReady = true;
            int tag = adapter.context.getResources().getDimensionPixelSize(R.dimen.card_spacing);
            int margin = adapter.context.getResources().getDimensionPixelSize(R.dimen.tab_image_left_right_distance);
            // Three avatars share the screen width minus two card spacings and three margins. For
            // example, a 1080 px screen with 24 px spacing and 12 px margin gives (1080-48-36)/3 =
            // 332, with integer division truncating.
            CreditRankOperateAdapter.imageSize = (MyApplication.getScreenWidth() - tag * 2 - margin * 3) / 3;
            int pointHeight = holder.pointsLayout.getMeasuredHeight();
            int nickHeight = holder.nickname.getMeasuredHeight();
            // The cell height is one card spacing plus the points row, avatar and nickname
            // heights, taken from this first cell.
            CreditRankOperateAdapter.itemHeight = tag + (pointHeight + CreditRankOperateAdapter.imageSize + nickHeight);
            CreditRankOperateAdapter.itemWidth = adapter.gridView.getMeasuredWidth();

            adapter.setViewSize(adapter.gridView, CreditRankOperateAdapter.itemWidth, CreditRankOperateAdapter.itemHeight);
            adapter.gridView.invalidate();
        }
        adapter.setViewSize(holder.avatar, CreditRankOperateAdapter.imageSize, CreditRankOperateAdapter.imageSize);
        holder.avatar.invalidate();
    }
}
