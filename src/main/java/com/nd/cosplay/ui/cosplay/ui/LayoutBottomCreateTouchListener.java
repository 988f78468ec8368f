/*
 * Touch listener that LayoutBottomCreate registers with the fragment's gesture handler. In
 * onPostTouch it acts only on ACTION_DOWN while the fragment's share helper reports the cz module.
 * A press outside a visible bottom bar calls hideLoading. With the bar not visible, a press
 * outside the cancel layout and cancel images that lands on a face's blur image selects that face
 * and opens editing.
 */
package com.nd.cosplay.ui.cosplay.ui;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import com.nd.cosplay.ui.common.TouchEventListener;

class LayoutBottomCreateTouchListener implements TouchEventListener {
    final LayoutBottomCreate owner;

    LayoutBottomCreateTouchListener(LayoutBottomCreate owner) {
        this.owner = owner;
    }

    @Override
    public void onPreTouch(MotionEvent event) {
    }

    @Override
    public void onPostTouch(MotionEvent event) {
        if (!owner.mFragment.shareHelper.isCzModule()) {
            return;
        }
        // Raw screen coordinates match the global visible rects used by the hit tests.
        int x = (int) event.getRawX();
        int y = (int) event.getRawY();
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
        }

        int action2 = event.getActionMasked();
        if (action2 == MotionEvent.ACTION_DOWN) {
            if (owner.mFragment.bottomLinearLayout.getVisibility() == View.VISIBLE) {
                Rect rect = new Rect();
                owner.mFragment.bottomLinearLayout.getGlobalVisibleRect(rect);
                if (!rect.contains(x, y)) {
                    owner.mFragment.hideLoading();
                }
            } else if (!owner.isInCancelLayout(x, y) && !owner.isInCancelImageViews(x, y)) {
                // findBlurImageAt has already set the fragment's currentIndex when it finds a hit.
                boolean isFind = owner.findBlurImageAt(x, y);
                if (isFind) {
                    // 点击切换Panel
                    owner.updateSelection(false);
                }
            }

        }
    }
}
