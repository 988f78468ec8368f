/*
 * Sizes the firstButton and secondButton spacers so each spans half the scroll width minus half an
 * item, which lets end items reach the center. It then posts BMCenterDelayedRunnable 100 ms later
 * to center pendingView.
 */
package com.nd.cosplay.ui.cosplay.ui;

import android.view.View;
import android.widget.LinearLayout;

class BMWidthRunnable implements Runnable {
    final LayoutBottom_BMSubItems items;

    BMWidthRunnable(LayoutBottom_BMSubItems items) {
        this.items = items;
    }

    @Override
    public void run() {
        // Child index 1 is measured as the item width, so the group needs at least two measured
        // children.
        View view = items.radioGroup.getChildAt(1);
        int btnW = view.getMeasuredWidth();

        int centerSize = items.scrollView.getMeasuredWidth();
        // Example: scroll width 720 and item width 120 give 360 - 60 = 300 pixels per spacer.
        int padding = centerSize / 2 - btnW / 2;

        LinearLayout.LayoutParams p1 = (LinearLayout.LayoutParams) items.firstButton.getLayoutParams();
        p1.width = padding;
        items.firstButton.setLayoutParams(p1);

        LinearLayout.LayoutParams p2 = (LinearLayout.LayoutParams) items.secondButton.getLayoutParams();
        p2.width = padding;
        items.secondButton.setLayoutParams(p2);

        // The delay leaves time for the layout pass that the new widths request, since centering
        // reads item positions.
        items.scrollView.postDelayed(new BMCenterDelayedRunnable(this), 100);
    }
}
