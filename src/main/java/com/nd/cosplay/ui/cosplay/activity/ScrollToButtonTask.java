/*
 * Scrolls the kind bar just far enough to show the whole button and stores the shift in the
 * owner's scrollOffset. Example: with scrollX 100 and button left 60, the offset is 40 and the bar
 * scrolls by -40. With scrollX 0, visible width 300 and button right 350, the offset is -50 and
 * the bar scrolls by 50.
 */
package com.nd.cosplay.ui.cosplay.activity;

import android.graphics.Rect;
import android.widget.RadioButton;

class ScrollToButtonTask implements Runnable {

    private final RadioButton button;
    CosplayThemeBar owner;
    
    ScrollToButtonTask(CosplayThemeBar owner, RadioButton button) {
        this.owner = owner;
        this.button =  button;
    }

    @Override
    public void run() {
        final int scrollX = owner.getBottomLayout().scrollView.getScrollX();
        Rect view = new Rect();
        
        owner.getBottomLayout().scrollView.getGlobalVisibleRect(view);
        final int w = view.width();
        owner.scrollOffset = 0;
        if (button.getLeft() < scrollX) {
            owner.scrollOffset = scrollX - button.getLeft();
        } else if (button.getRight() > scrollX + w) {
            owner.scrollOffset = (scrollX + w) - button.getRight();
        }
        owner.getBottomLayout().scrollView.smoothScrollBy(-owner.scrollOffset, 0);
    }
}
